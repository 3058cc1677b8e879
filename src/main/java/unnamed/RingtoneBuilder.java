/*
 * Mutable holder of every RingtoneItem field. RingtoneItem.toBuilder fills it, and build makes a
 * new item from it.
 */
package unnamed;

import android.net.Uri;

public final class RingtoneBuilder {
    public int id;
    public String title;
    public int titleRes;
    public String summary;
    public Uri ringtoneUri;
    public String key;
    public int status;
    public boolean enabled;
    public boolean permanent;
    public boolean playing;

    public RingtoneItem build() {
        return new RingtoneItem(id, title, titleRes, summary, ringtoneUri, key, status, enabled, permanent, playing);
    }
}
