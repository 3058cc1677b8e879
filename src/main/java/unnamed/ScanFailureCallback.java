package unnamed;

import android.net.Uri;
import android.util.Log;

import com.google.android.apps.soundpicker.activity.PickerActivity;

public final class ScanFailureCallback implements SaveListener {
  public final PickerActivity activity;
  final Uri uri;

  @Override
  public void onFailure() {
    String uri = String.valueOf((Uri) this.uri);
    int length = String.valueOf(uri).length();

    // 29 is the length of the fixed message prefix, so the builder is sized exactly.
    Log.e("SoundPicker",
        new StringBuilder(length + 29).append("Could not scan selected file ").append(uri).toString());

    activity.runOnUiThread(new ErrorToastRunnable(this));
  }

  public ScanFailureCallback(PickerActivity activity, Uri uri) {
    this.activity = activity;
    this.uri = uri;
  }
}
