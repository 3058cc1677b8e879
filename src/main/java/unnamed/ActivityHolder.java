package unnamed;

import com.google.android.apps.soundpicker.activity.PickerActivity;

/**
 * Wraps the picker activity so callbacks can reach its adapter.
 */
public final class ActivityHolder {
  public final PickerActivity activity;

  public ActivityHolder(PickerActivity activity) {
    this.activity = activity;
  }
}
