/*
 * Immutable pair of a media URI and its display title.
 */
package unnamed;

import android.net.Uri;

public final class RingtoneEntry {
    public final Uri uri;
    public final String title;

    public RingtoneEntry(Uri uri, String title) {
        this.uri = uri;
        this.title = title;
    }
}
