/*
 * Adapts the DownloadCallback2 shape to ScanCallback: success forwards the canonical URI to
 * onScanned and failure calls onScanFailed.
 */
package unnamed;

import android.net.Uri;

/** Passes the media scan of an added sound file on to its ScanCallback. */
final class ScanCompletedListener implements DownloadCallback2 {
    private final ScanCallback callback;

    public ScanCompletedListener(ScanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Uri canonicalUri) {
        callback.onScanned(canonicalUri);
    }

    @Override
    public void onFailure() {
        callback.onScanFailed();
    }
}
