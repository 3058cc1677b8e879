/*
 * Reacts to three broadcast actions for one view holder. A vibration change reloads the view
 * model's defaults, but only while vibration is available.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

final class VibrationReceiver extends BroadcastReceiver {
  final VibrationViewHolder holder;

  public VibrationReceiver(VibrationViewHolder holder) {
    super();
    this.holder = holder;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (Objects.equals(
        action,
        "com.google.android.apps.haptics.VIBRATION_CHANGED_ACTION")) {
      if (holder.isVibrationAvailable()) {
        holder.viewModel.loadDefaults();
      }
    } else {
      // A ringer mode or interruption filter change refreshes the holder's slider and banner; any
      // other action is ignored.
      if (!Objects.equals(action, "android.media.RINGER_MODE_CHANGED")
          && !Objects.equals(action, "android.app.action.INTERRUPTION_FILTER_CHANGED")) {
        return;
      }
      this.holder.refreshState();
    }
  }
}
