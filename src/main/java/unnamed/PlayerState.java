/*
 * Back-stack listener for the sound picker activity: each push or pop of a page refreshes the
 * activity's buttons and then rebuilds its options menu.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import com.google.android.apps.soundpicker.activity2.SoundPickerActivity;

/** After each page change, shows the buttons and the menu that fit the new page. */
public final class PlayerState implements FragmentManager.OnBackStackChangedListener {
    private final SoundPickerActivity activity;

    public PlayerState(SoundPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        activity.refreshButtons();
        // Invalidating makes the activity build its options menu again before it next shows.
        activity.invalidateOptionsMenu();
    }
}
