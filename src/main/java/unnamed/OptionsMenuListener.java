/*
 * Passes the id of a clicked popup menu item to the activity's handleMenuItem and returns that
 * result as whether the click was handled.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.android.apps.soundpicker.activity2.SoundPickerActivity;

public final class OptionsMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SoundPickerActivity activity;

    public OptionsMenuListener(SoundPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem mi) {
        return activity.handleMenuItem(mi.getItemId());
    }
}
