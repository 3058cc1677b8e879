package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * One play request. Subclasses supply the data source and the start, complete and duplicate
 * checks.
 */
abstract class PlaybackTask implements Runnable {
    final RingtonePlayer player;

    public PlaybackTask(RingtonePlayer player) {
        this.player = player;
    }

    @Override
    public final synchronized void run() {
        if (isAlreadyPlaying()) {
            return;
        }
        MediaPlayer mediaPlayer = player.mediaPlayer;
        // A playing player is stopped and reset to idle. Otherwise configureDataSource must bring
        // the player to idle itself.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        try {
            configureDataSource();
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            mediaPlayer.prepare();
            mediaPlayer.start();
            onStart();
            return;
        } catch (IOException | IllegalStateException e) {
            Log.e("SoundPicker", "Play request could not be completed; unrecoverable error", e);
            return;
        }
    }

    public abstract void onComplete();

    public abstract void onStart();

    public abstract void configureDataSource() throws IOException;

    public abstract boolean isAlreadyPlaying();
}
