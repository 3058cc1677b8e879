/*
 * Shows a long Snackbar over the given view when the audio stream is muted, and does nothing
 * otherwise.
 */
package unnamed;

import android.media.AudioManager;
import android.view.View;

import com.google.android.apps.soundpicker.R;
import com.google.android.material.snackbar.Snackbar;

import dagger.Lazy;

/**
 * Tells the user, over the given view, that the stream the screen plays on is muted.
 */
public final class MuteNotifier {
    /**
     * Lazy, so the AudioManager is fetched on the first bind, not at construction.
     */
    private final Lazy audioManager;

    public MuteNotifier(Lazy audioManager) {
        this.audioManager = audioManager;
    }

    /**
     * stream is an AudioManager stream constant such as STREAM_RING; every call checks again, so
     * the message appears each time the stream is found muted.
     */
    public final void bind(View view, int stream) {
        if (((AudioManager) audioManager.get()).isStreamMute(stream)) {
            Snackbar.make(view, R.string.stream_muted, Snackbar.LENGTH_LONG).show();
        }
    }
}
