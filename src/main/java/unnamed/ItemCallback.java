package unnamed;

import com.google.android.apps.soundpicker.activity.PickerActivity;

/**
 * Pairs the picker activity with the track that a permanent save concerns.
 */
public final class ItemCallback implements SaveListener {
  public final PickerActivity activity;
  public final TrackItem item;

  public ItemCallback(PickerActivity activity, TrackItem item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public final void onFailure() {
  }
}
