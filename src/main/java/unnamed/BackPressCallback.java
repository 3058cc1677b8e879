/*
 * A back-press callback, enabled from construction by super(true), that passes every back press it
 * receives to the activity's navigateBack.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.google.android.apps.soundpicker.activity2.SoundPickerActivity;

public final class BackPressCallback extends OnBackPressedCallback {
    final SoundPickerActivity activity;

    public BackPressCallback(SoundPickerActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.navigateBack();
    }
}
