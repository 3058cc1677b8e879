/*
 * Copies the event logger's blocked flag onto every PickerItem in the fragment's adapter list on
 * each broadcast, then calls the adapter's d(). The intent's action is not checked, so any
 * broadcast delivered here does this.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.List;

final class DndStateReceiver extends BroadcastReceiver {
  final SoundPickerFragment2 fragment;

  public DndStateReceiver(SoundPickerFragment2 fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    SoundPickerFragment2 fragment = this.fragment;
    VibrationAdapter adapter = fragment.adapter;
    boolean blocked = fragment.eventLogger.isBlocked();
    List items = adapter.items;
    // Only PickerItem entries carry the flag; other ListItem kinds are left as they are. All
    // tracks receive the same value, so no row can differ from the rest.
    for (Iterator it = items.iterator(); it.hasNext(); ) {
      ListItem item = (ListItem) it.next();
      if (item instanceof PickerItem) {
    	  PickerItem track = (PickerItem) item;
    	  track.blocked = blocked;
      }
    }
    fragment.adapter.d();
  }
}
