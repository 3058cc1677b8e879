/*
 * Shows the short scan-failure toast on the callback's activity; ScanFailureCallback posts it with
 * runOnUiThread, so the toast is made on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import com.google.android.apps.soundpicker.R;

final class ErrorToastRunnable implements Runnable {
  private final ScanFailureCallback callback;

  public ErrorToastRunnable(ScanFailureCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    Toast.makeText(callback.activity, R.string.error_scan_failed, Toast.LENGTH_SHORT).show();
  }
}
