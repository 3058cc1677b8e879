/*
 * Base for a Runnable that starts a sound on the AlertPlayer's shared MediaPlayer. run skips a
 * request that is already current and stops any sound that is playing. It then has the subclass
 * set the source, prepares synchronously and starts playback before calling onReady.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

abstract class PlayRequest implements Runnable {
  final AlertPlayer player;

  public PlayRequest(AlertPlayer player) {
    this.player = player;
  }

  @Override
  public synchronized void run() {
    if (isCurrent()) {
      return;
    }

    MediaPlayer mediaPlayer = player.mediaPlayer;
    if (mediaPlayer.isPlaying()) {
      mediaPlayer.stop();
      mediaPlayer.reset();
    }
    try {
      setSource();
      mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
      mediaPlayer.prepare();
      mediaPlayer.start();
      onReady();
    } catch (IOException | IllegalStateException e) {
      Log.e("SoundPicker", "Play request could not be completed; unrecoverable error", e);
    }
  }

  public abstract boolean isCurrent();

  public abstract void setSource() throws IOException;

  public abstract void onFinished();

  public abstract void onReady();
}
