package unnamed;

import android.widget.Toast;

import com.google.android.apps.soundpicker.R;

/**
 * Shows the scan-failure toast; it is posted through runOnUiThread.
 */
final class ErrorToastRunnable implements Runnable {
  private final ScanFailureCallback holder;

  public ErrorToastRunnable(ScanFailureCallback holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    Toast.makeText(holder.activity, R.string.error_scan_failed, Toast.LENGTH_SHORT).show();
  }
}
