/*
 * Plays one alert at a time, either as a system Ringtone (URIs whose authority is "settings") or
 * through the shared MediaPlayer via a UriPlayRequest, and tells registered PlaybackListeners when
 * playback changes. Work on the MediaPlayer and on audio focus runs directly when the caller is
 * already on the handler's looper and is otherwise posted to that handler in order. Listeners are
 * reference counted through acquire and release. ringtoneHandle and focusRequestHandle hold the
 * current ringtone and focus request and are cleared when that alert is stopped or the focus
 * abandoned. Losing focus, except a loss where ducking is allowed, stops playback and notifies
 * listeners.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.common.base.Optional;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Manages the playing and stopping of the current alert. Also provides functionality for accepting
 * a lightweight callback to register for playback updates.
 */
public final class AlertPlayer implements AudioManager.OnAudioFocusChangeListener {

  /**
   * Used only as the token of postDebounced messages, so removeCallbacksAndMessages with it
   * cancels just those pending runnables and leaves other posts alone.
   */
  private final Object focusLock = new Object();
  public final Context context;
  public final Handler handler;
  public final ContentResolver settingsReader;
  public final MediaPlayer mediaPlayer;
  private final AudioManager audioManager;
  /**
   * Cleared by stopMediaPlayer when it stops a playing player.
   */
  public Optional mediaPlaybackHandle = Optional.absent();
  private Optional ringtoneHandle = Optional.absent();
  private Optional focusRequestHandle = Optional.absent();
  /**
   * A listener is in listeners exactly while its count here is positive; its entry is removed when
   * the count returns to zero.
   */
  private final Map usageCounts = new HashMap<>();
  private final Set listeners = new HashSet<>();

  public AlertPlayer(
      Context context,
      MediaPlayer mediaPlayer,
      Handler handler,
      AudioManager audioManager,
      ContentResolver settingsReader) {
    this.context = context;
    this.handler = handler;
    this.mediaPlayer = mediaPlayer;
    this.audioManager = audioManager;
    this.settingsReader = settingsReader;
  }

  /** Registers a callback to receive updates on playback state. */
  public synchronized void acquire(PlaybackListener listener) {
    // Only the first acquire adds the listener. Acquiring twice and releasing once keeps it
    // registered; the second release removes it.
    int previousUsage = (Integer) usageCounts.getOrDefault(listener, 0);
    if (previousUsage == 0) {
      listeners.add(listener);
    }

    int currentUsage = previousUsage + 1;
    usageCounts.put(listener, currentUsage);
  }

  /** Unregisters a callback from receiving updates on playback state. */
  public synchronized void release(PlaybackListener listener) {
    // Releasing a listener that was never acquired finds 0 and does nothing, so counts never go
    // negative.
    int previousUsage = (Integer) usageCounts.getOrDefault(listener, 0);
    if (previousUsage > 0) {
      int currentUsage = previousUsage - 1;
      usageCounts.put(listener, currentUsage);
      if (currentUsage == 0) {
        listeners.remove(listener);
        usageCounts.remove(listener);
      }
    }
  }

  public synchronized void play(Uri uri, AudioAttributes audioAttributes) {
    // Uri.EMPTY means silence: the current alert stops, listeners hear false and nothing new
    // plays.
    if (Uri.EMPTY.equals(uri)) {
      stop(true);
      return;
    }
    // Settings URIs stop the current alert and then play a Ringtone at once on the calling thread,
    // while the posted task runs later on the handler's thread.
    if (Objects.equals(uri.getAuthority(), "settings")) {
      stop(true);
      handler.post(new TaskRunnable(this, audioAttributes, 4));
      ringtoneHandle = Optional.of(RingtoneManager.getRingtone(context, uri));
      ((Ringtone) ringtoneHandle.get()).play();
      return;
    }
    PlayRequest playRequest = new UriPlayRequest(this, uri, audioAttributes);
    // On the handler's thread, focus is requested and the request runs synchronously. Otherwise
    // both are posted, and a Handler runs its posts in order, so the task runs before the request.
    if (Looper.myLooper() == handler.getLooper()) {
      requestAudioFocus(audioAttributes);
      playRequest.run();
    } else {
      handler.post(new TaskRunnable(this, audioAttributes, 5));
      handler.post(playRequest);
    }
  }

  /** Stops the current alert if there is one playing. */
  public synchronized void stop(boolean notifyListeners) {
    // The ringtone is stopped on the calling thread, as it was started there; the handle is
    // cleared even if the ringtone had already finished.
    if (ringtoneHandle.isPresent()) {
      Ringtone ringtone = (Ringtone) ringtoneHandle.get();
      if (ringtone.isPlaying()) {
        ringtone.stop();
      }
      ringtoneHandle = Optional.absent();
    }
    // Off the handler's thread the two tasks are posted in this order, so they run after any play
    // work already queued.
    if (Looper.myLooper() == handler.getLooper()) {
      stopMediaPlayer();
      abandonFocus();
    } else {
      handler.post(new ActionTask(this, 12));
      handler.post(new ActionTask(this, 13));
    }

    // play passes true here, so replacing an alert also reports false to listeners.
    if (notifyListeners) {
      notifyListeners(false);
    }
  }

  /** Queries if the alert player is actively playing an alert. */
  public boolean isPlaying() {
    // True when either of the two backends is playing.
    return mediaPlayer.isPlaying()
        || (ringtoneHandle.isPresent() && ((Ringtone) ringtoneHandle.get()).isPlaying());
  }

  /** Whether the ringer settings are set to "silent" (ringer mode is RINGER_MODE_SILENT). */
  public boolean isRingerSilent() {
    return audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
  }

  @Override
  public void onAudioFocusChange(int focusChange) {
    // A loss that allows ducking is ignored so the alert keeps sounding; transient and permanent
    // losses stop it and notify listeners; gains and other codes fall through and do nothing.
    switch (focusChange) {
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
        return;
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
      case AudioManager.AUDIOFOCUS_LOSS:
        stop(true /* notify listeners */);
        return;
      default: // fall out
    }
  }

  /**
   * The request is kept so that abandonFocus can release exactly the request that was made.
   */
  public void requestAudioFocus(AudioAttributes audioAttributes) {
    focusRequestHandle =
        Optional.of(
            new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                .setAudioAttributes(audioAttributes)
                .setOnAudioFocusChangeListener(this)
                .build());
    audioManager.requestAudioFocus((AudioFocusRequest) focusRequestHandle.get());
  }

  public void postDebounced(Runnable runnable) {
    // Removing earlier messages with the same token before posting means that of several calls
    // within 300 ms only the last runnable runs; postDelayed below has no token, so each of its
    // calls runs.
    handler.removeCallbacksAndMessages(focusLock);
    handler.postDelayed(runnable, focusLock, 300L);
  }

  public void postDelayed(Runnable runnable) {
    handler.postDelayed(runnable, 300L);
  }

  public void stopMediaPlayer() {
    // A player that is not playing is left as it is; reset returns a stopped player to the idle
    // state, where a new data source can be set.
    if (mediaPlayer.isPlaying()) {
      mediaPlayer.stop();
      mediaPlayer.reset();
      mediaPlaybackHandle = Optional.absent();
    }
  }

  public void abandonFocus() {
    // Does nothing when no focus request is held.
    if (focusRequestHandle.isPresent()) {
      audioManager.abandonAudioFocusRequest((AudioFocusRequest) focusRequestHandle.get());
      focusRequestHandle = Optional.absent();
    }
  }

  public void notifyListeners(boolean isPlaying) {
    // Iterates over a copy, so a callback that acquires or releases listeners does not change the
    // set being walked.
    for (Iterator iterator = new HashSet(listeners).iterator(); iterator.hasNext(); ) {
      PlaybackListener callback = (PlaybackListener) iterator.next();
      callback.onChanged(isPlaying);
    }
  }
}
