package unnamed;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Object playTask;

    public PlaybackCompletionListener(PlaybackTask playTask) {
        this.playTask = playTask;
    }

    public PlaybackCompletionListener(PlayRequest playRequest) {
        this.playTask = playRequest;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        // Reset to idle before onComplete so the next request can set a new source.
        player.reset();
        if (playTask instanceof PlayRequest) {
            ((PlayRequest) playTask).onFinished();
        } else {
            ((PlaybackTask) playTask).onComplete();
        }
    }
}
