/*
 * Holds the file, resolver and callback for one scan, and a MediaScannerConnection whose listener
 * refers back to this object to reach them.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Scans one file into the media store. MediaScanListener does the scan and hands the media URI,
 * or the failure, to the callback.
 */
public final class MediaScanner {
    final File file;
    final ContentResolver resolver;
    final DownloadCallback2 callback;
    final MediaScannerConnection scanner;

    public MediaScanner(Context context, File file, DownloadCallback2 callback) {
        this.file = file;
        this.resolver = context.getContentResolver();
        this.callback = callback;
        this.scanner = new MediaScannerConnection(context, new MediaScanListener(this, 1));
    }

    public void start() {
        // The connection is built in the constructor but only connects here; nothing is scanned
        // until start is called.
        scanner.connect();
    }
}
