/*
 * Each get creates a new AlertPlayer with its own MediaPlayer and its own handler thread named
 * Player, together with the context, the audio manager and the content resolver.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;

import javax.inject.Provider;

/**
 * Builds the preview player. It runs on a handler thread of its own and asks the audio manager for
 * focus.
 */
public final class SoundPlayerProvider implements Provider {
    private final AudioManagerProvider audioManagerProvider;

    public SoundPlayerProvider(AudioManagerProvider audioManagerProvider) {
        this.audioManagerProvider = audioManagerProvider;
    }

    @Override
    public AlertPlayer get() {
        Context context = (Context) audioManagerProvider.contextProvider.get();
        HandlerThread handlerThread = new HandlerThread("Player");
        // getLooper returns null until the thread runs.
        handlerThread.start();
        // The context and the audio manager come from the same provider, the context through its
        // contextProvider field.
        AudioManager audioManager = audioManagerProvider.get();
        // The Handler is bound to the new thread's looper, so work posted to it runs off the main
        // thread.
        return new AlertPlayer(context, new MediaPlayer(), new Handler(handlerThread.getLooper()), audioManager, context.getContentResolver());
    }
}
