package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;

public final class RingtonePlayerFactory implements cxz {
    private final cyc contextProvider;
    private final cyc audioManagerProvider;

    public RingtonePlayerFactory(
        cyc contextProvider,
        cyc audioManagerProvider
    ) {
        this.contextProvider = contextProvider;
        this.audioManagerProvider = audioManagerProvider;
    }

    @Override
    public final RingtonePlayer a() {
        cxq contextSource = (cxq) contextProvider;
        Context context = contextSource.a();
        MediaPlayer player = new MediaPlayer();
        HandlerThread thread = new HandlerThread("Player");
        // Started first, because getLooper returns null for a thread that is not alive.
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        AudioManagerSource audioManagerSource = (AudioManagerSource) audioManagerProvider;
        AudioManager manager = audioManagerSource.a();
        return new RingtonePlayer(
            context, player, handler, manager
        );
    }
}
