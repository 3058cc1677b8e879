/*
 * Wraps a DownloadCallback as a DownloadCallback2 and passes each failure and success straight
 * through to it. The Uri that onSuccess receives is dropped, so the wrapped callback never learns
 * where the download landed.
 */
package unnamed;

import android.net.Uri;

public final class CallbackAdapter implements DownloadCallback2 {
    private final int kind;
    final DownloadCallback callback;

    public CallbackAdapter(DownloadCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onFailure() {
        if (kind != 0) {
            callback.onFailure();
            return;
        }
        callback.onFailure();
    }

    @Override
    public final void onSuccess(Uri uri) {
        if (kind != 0) {
            callback.onSuccess();
            return;
        }
        callback.onSuccess();
    }
}
