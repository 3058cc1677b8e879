/*
 * Builds an AlertPlayer from its suppliers. Each get creates a new MediaPlayer and starts a new
 * HandlerThread named "Player", whose looper runs the player's posted work.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;

public final class AlertPlayerFactory implements InstanceFactory {
  private final ContextSupplier contextProvider;
  private final ContextSupplier audioManagerProvider;
  private final ContextSupplier settingsProvider;

  public AlertPlayerFactory(
      ContextSupplier contextProvider,
      ContextSupplier audioManagerProvider,
      ContextSupplier settingsProvider) {
    this.contextProvider = contextProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public final AlertPlayer get() {
    Context context = ((ContextProvider) contextProvider).get();
    MediaPlayer mediaPlayer = new MediaPlayer();
    HandlerThread handlerThread = new HandlerThread("Player");
    // The thread must be started first; HandlerThread.getLooper returns null for a thread that has
    // not started.
    handlerThread.start();
    Handler handler = new Handler(handlerThread.getLooper());
    AudioManager audioManager = ((AudioManagerProvider) audioManagerProvider).get();
    // This object is passed where AlertPlayer expects a ContentResolver.
    ScanJob settings = (ScanJob) settingsProvider.get();
    return new AlertPlayer(context, mediaPlayer, handler, audioManager, settings);
  }
}
