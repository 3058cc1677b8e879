/*
 * Reports a scan result: onSuccess with the canonical media URI, or onFailure.
 */
package unnamed;

import android.net.Uri;

public interface DownloadCallback2 {
    void onSuccess(Uri canonicalUri);

    void onFailure();
}
