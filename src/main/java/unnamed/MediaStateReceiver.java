/*
 * On any broadcast, sets each RingtoneItem in the owner's adapter list enabled exactly when
 * connectivity reports a network, leaves other item types as they are, then redraws the whole
 * list.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class MediaStateReceiver extends BroadcastReceiver {
    final SoundPickerFragment2 owner;

    public MediaStateReceiver(SoundPickerFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ItemAdapter itemAdapter = owner.adapter;
        boolean enabled = owner.connectivity.isNetworkConnected();

        for (ListItem item : (List<ListItem>) itemAdapter.items) {
            if (item instanceof RingtoneItem) {
                ((RingtoneItem) item).enabled = enabled;
            }
        }

        owner.adapter.notifyDataSetChanged();
    }
}
