/*
 * Broadcast receiver that, for any received intent, reads the network state once and sets it on
 * every track in the adapter. It then redraws the whole list so that rows match current
 * connectivity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.soundpicker.activity.PickerActivity;

import java.util.List;

public final class SettingsChangeReceiver extends BroadcastReceiver {
  final PickerActivity activity;

  public SettingsChangeReceiver(PickerActivity activity) {
    super();
    this.activity = activity;
  }
  @Override
  public final void onReceive(Context context, Intent intent) {
    ItemAdapter adapter = activity.adapter;
    boolean hasDeviceNetwork = activity.networkChecker.isConnected();
    // Items that are not TrackItem are left unchanged.
    for (ListItem item : (List<ListItem>) adapter.items) {
      if (item instanceof TrackItem) {
        TrackItem track = (TrackItem) item;
        track.networkAvailable = hasDeviceNetwork;
      }
    }
    activity.adapter.notifyDataSetChanged();
  }
}
