package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

final public class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    final Object target;
    final private int mode;

    public MediaScanListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }


    public void onMediaScannerConnected() {
        // Both modes request the same scan; the mode matters only in onScanCompleted.
        switch (mode) {
            case 0:
                File file = ((MediaScanner) target).file;
                MediaScannerConnection scanner = ((MediaScanner) target).scanner;
                String path = file.getAbsolutePath();
                String mimeType = "audio/*";
                scanner.scanFile(path, mimeType);
                break;
            default:
                File file_ = ((MediaScanner) target).file;
                MediaScannerConnection scanner_ = ((MediaScanner) target).scanner;
                String path_ = file_.getAbsolutePath();
                String mimeType_ = "audio/*";
                scanner_.scanFile(path_, mimeType_);
                break;
        }
    }

    public void onScanCompleted(String s, Uri uri) {
        switch (mode) {
            case 0:
                MediaScannerConnection scanner = ((MediaScanner) target).scanner;
                scanner.disconnect();
                break;
            default:
                Uri maybeResolved;
                String path;
                // A null URI skips canonicalization and always ends in the failure branch.
                if (uri != null) {
                    maybeResolved = HapticUtils.canonicalizeUri(((MediaScanner) target).resolver, uri);
                } else {
                    maybeResolved = null;
                }

                if (maybeResolved == null) {
                    path = null;
                } else {
                    path = maybeResolved.getPath();
                }

                // Success needs a canonical URI whose path contains /audio/media/. For example,
                // /external/audio/media/42 passes, while a null path or another collection fails.
                if (maybeResolved == null || path == null || !path.contains("/audio/media/")) {
                    File file = ((MediaScanner) target).file;
                    // The file is removed before onFailure runs, and the delete result is not
                    // checked.
                    file.delete();
                    MediaScanner job = (MediaScanner) target;
                    DownloadCallback2 callback = job.callback;
                    callback.onFailure();
                } else {
                    MediaScanner job = (MediaScanner) target;
                    DownloadCallback2 callback = job.callback;
                    callback.onSuccess(maybeResolved);
                }

                // Disconnecting after either callback closes the connection in every non-zero
                // mode.
                MediaScannerConnection scanner_ = ((MediaScanner) target).scanner;
                scanner_.disconnect();
                break;
        }
    }
}
