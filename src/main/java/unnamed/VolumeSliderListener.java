/*
 * Writes slider changes made by the user to the holder's stream volume and ignores changes made in
 * code. The value is truncated to an int, so 3.7 sets volume 3, and flags 0 shows no system UI.
 */
package unnamed;

import android.media.AudioManager;

public final class VolumeSliderListener implements SliderChangeListener {
  public final VolumeViewHolder viewHolder;

  public VolumeSliderListener(VolumeViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override
  public void onValueChange(Object slider, float value, boolean fromUser) {
    if (fromUser) {
      VolumeViewHolder holder = this.viewHolder;
      AudioManager manager = holder.audioManager;
      if (manager != null) {
        int streamType = holder.streamType;
        manager.setStreamVolume(streamType, (int) value, 0);
      }
    }
  }
}
