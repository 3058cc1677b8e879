/*
 * Opens the system document picker for local, openable files, accepting any audio type or Ogg. The
 * result returns under request code 100, which the activity's result handling has to match.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.apps.soundpicker.activity.PickerActivity;

public final class PickAudioClickListener implements View.OnClickListener {
  private final PickerActivity activity;

  public PickAudioClickListener(PickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.startActivityForResult(
        new Intent("android.intent.action.GET_CONTENT")
            .setType("audio/*")
            .addCategory("android.intent.category.OPENABLE")
            .putExtra("android.intent.extra.LOCAL_ONLY", true)
            .putExtra(
                "android.intent.extra.MIME_TYPES",
                new String[]{"audio/*", "application/ogg"}),
        100);
  }
}
