/*
 * Save listener for a chosen file. A failed scan logs the URI under the SoundPicker tag and shows
 * an error toast on the activity's UI thread.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import com.google.android.apps.soundpicker.activity.PickerActivity;

public final class ScanFailureCallback implements SaveListener {
  public final PickerActivity activity;
  final Uri uri;

  @Override
  public void onFailure() {
    Log.e("SoundPicker", "Could not scan selected file " + uri);

    activity.runOnUiThread(new ErrorToastRunnable(this));
  }

  public ScanFailureCallback(PickerActivity activity, Uri uri) {
    this.activity = activity;
    this.uri = uri;
  }
}
