/*
 * Performs member injection of a SoundPickerActivity through its generated PickerComponent.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.google.android.apps.soundpicker.activity2.SoundPickerActivity;

/**
 * Runs when the activity's context becomes available, before the body of its onCreate. Kind 3 is
 * the only kind: it injects the activity once.
 */
public final class ContextListener implements OnContextAvailableListener {
    private final InjectedActivity activity;
    private final int kind;

    public ContextListener(InjectedActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag makes a repeated callback a no-op; the casts require the component to
        // be a PickerComponent and the activity a SoundPickerActivity, or a ClassCastException is
        // thrown.
        if (!activity.injected) {
            activity.injected = true;
            ((PickerComponent) activity.generatedComponent()).injectSoundPicker((SoundPickerActivity) activity);
        }
    }
}
