package unnamed;

import android.content.ContentResolver;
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
        switch (mode) {
            case 0:
                File file = (File) ((ScanJob) target).file;
                MediaScannerConnection scanner = (MediaScannerConnection) ((ScanJob) target).scanner;
                String path = file.getAbsolutePath();
                String mimeType = "audio/*";
                scanner.scanFile(path, mimeType);
                break;
            default:
                File file_ = (File) ((DownloadJob) target).file;
                MediaScannerConnection scanner_ = (MediaScannerConnection) ((DownloadJob) target).scanner;
                String path_ = file_.getAbsolutePath();
                String mimeType_ = "audio/*";
                scanner_.scanFile(path_, mimeType_);
                break;
        }
    }

    public void onScanCompleted(String s, Uri uri) {
        switch (mode) {
            case 0:
                MediaScannerConnection scanner = (MediaScannerConnection) ((ScanJob) target).scanner;
                scanner.disconnect();
                break;
            default:
                Uri maybeResolved;
                String path;
                if (uri != null) {
                    maybeResolved = HapticUtils.canonicalizeUri((ContentResolver)(((DownloadJob) target).resolver), uri);
                } else {
                    maybeResolved = null;
                }

                if (maybeResolved == null) {
                    path = null;
                } else {
                    path = maybeResolved.getPath();
                }

                if (maybeResolved == null || path == null || path.contains("/audio/media/") == false) {
                    File file = (File) ((DownloadJob) target).file;
                    file.delete();
                    DownloadJob job = (DownloadJob)target;
                    DownloadCallback2 callback = (DownloadCallback2) job.callback;
                    callback.onFailure();
                } else {
                    DownloadJob job = (DownloadJob)target;
                    DownloadCallback2 callback = (DownloadCallback2) job.callback;
                    callback.onSuccess(maybeResolved);
                }

                MediaScannerConnection scanner = (MediaScannerConnection) ((DownloadJob) target).scanner;
                scanner.disconnect();
                break;
        }
    }
}
