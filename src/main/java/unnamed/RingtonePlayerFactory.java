package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;

import javax.inject.Provider;

public final class RingtonePlayerFactory implements Provider {
    private final Provider contextProvider;
    private final Provider audioManagerProvider;

    public RingtonePlayerFactory(
        Provider contextProvider,
        Provider audioManagerProvider
    ) {
        this.contextProvider = contextProvider;
        this.audioManagerProvider = audioManagerProvider;
    }

    @Override
    public final RingtonePlayer get() {
        Context context = (Context) contextProvider.get();
        MediaPlayer player = new MediaPlayer();
        HandlerThread thread = new HandlerThread("Player");
        // Started first, because getLooper returns null for a thread that is not alive.
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        AudioManager manager = (AudioManager) audioManagerProvider.get();
        return new RingtonePlayer(
            context, player, handler, manager
        );
    }
}
