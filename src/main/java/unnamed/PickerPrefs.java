/*
 * Bundles what the picker's warnings need, the audio file store and a provider of the audio
 * manager, with a static helper that shows a message over a view.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import javax.inject.Provider;

/** What the picker checks before its warnings (audio file access, the audio manager) and how it shows them. */
public final class PickerPrefs {
    public final AudioFileStore audioFileStore;
    public final Provider audioManagerProvider;

    public PickerPrefs(AudioFileStore audioFileStore, Provider audioManagerProvider) {
        this.audioFileStore = audioFileStore;
        this.audioManagerProvider = audioManagerProvider;
    }

    /**
     * resId is a string resource; static, so showing a message needs no PickerPrefs instance.
     */
    public static void showMessage(View view, int resId) {
        Snackbar.make(view, resId, Snackbar.LENGTH_LONG).show();
    }
}
