/*
 * Listens for content changes, delivered on the given handler, and answers each by trimming the
 * media-store helper's cache to size -1, so cached media lists are requeried on next use.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

final class MediaStoreObserver extends ContentObserver {
    final MediaStoreHelper helper;

    public MediaStoreObserver(MediaStoreHelper helper, Handler handler) {
        super(handler);
        this.helper = helper;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        this.helper.cache.trimToSize(-1);
    }
}
