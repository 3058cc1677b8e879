package unnamed;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PlaybackTask playTask;

    public PlaybackCompletionListener(PlaybackTask playTask) {
        this.playTask = playTask;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        // Reset to idle before onComplete so the next request can set a new source.
        player.reset();
        playTask.onComplete();
    }
}
