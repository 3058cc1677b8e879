/*
 * onScanned receives the added row's URI; onScanFailed receives nothing.
 */
package unnamed;

import android.net.Uri;

/** The result of adding a sound file to the media store. */
public interface ScanCallback {
    void onScanFailed();

    void onScanned(Uri uri);
}
