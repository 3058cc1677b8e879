/*
 * Content observer that, on any change notification, evicts every entry from its owning
 * MediaStoreHelper's cache (trimToSize(-1) empties an LruCache), so the next lookup queries again.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

final class MediaChangeObserver extends ContentObserver {
    final MediaStoreHelper owner;

    public MediaChangeObserver(MediaStoreHelper mediaStoreHelper, Handler handler) {
        super(handler);
        this.owner = mediaStoreHelper;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        this.owner.cache.trimToSize(-1);
    }
}
