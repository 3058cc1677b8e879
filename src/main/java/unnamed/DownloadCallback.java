/*
 * Callback contract that reports a finished result as a Uri, or a failure with no details.
 */
package unnamed;

import android.net.Uri;

public interface DownloadCallback {
   void onComplete(Uri uri);

   void onFailure();
}
