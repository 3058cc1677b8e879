/*
 * Refreshes a VolumeViewHolder when system audio state changes. A volume change refreshes only
 * when its stream extra equals the holder's streamType. Ringer mode and interruption filter
 * changes always refresh, and any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import j$.util.Objects;

final class VolumeReceiver extends BroadcastReceiver {
  final VolumeViewHolder holder;

  public VolumeReceiver(VolumeViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    boolean isVolumeChanged = Objects.equals(action, "android.media.VOLUME_CHANGED_ACTION");
    if (isVolumeChanged) {
      String key = "android.media.EXTRA_VOLUME_STREAM_TYPE";
      // A missing stream extra reads as -1, which no stream set by bind matches, so such
      // broadcasts are skipped.
      int defaultValue = -1;
      int extraStream = intent.getIntExtra(key, defaultValue);
      VolumeViewHolder holder = this.holder;
      int streamType = holder.streamType;
      if (extraStream == streamType) {
        holder.refreshVolume();
      }
    } else {
      boolean isRingerChanged = Objects.equals(action, "android.media.RINGER_MODE_CHANGED");
      if (!isRingerChanged) {
        boolean isFilterChanged = Objects.equals(action, "android.app.action.INTERRUPTION_FILTER_CHANGED");
        if (!isFilterChanged) {
          return;
        }
      }
      this.holder.refreshVolume();
    }
  }
}
