/*
 * Runnable that toggles the sound preview. It always releases the current player, then starts the
 * given item unless something was playing and force is false. The audio usage comes from the
 * manager's ringtone type, and haptic channels are muted when vibration is off or the caller asked
 * for it.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;

public final class PlaybackStatusTask implements Runnable {
   public final SoundAndVibrationDataSourceManager playback;
   public final boolean force;
   public final RingtoneItem ringtone;
   public final boolean muteHaptics;

   public PlaybackStatusTask(SoundAndVibrationDataSourceManager playback, boolean force, RingtoneItem ringtone, boolean muteHaptics) {
      this.playback = playback;
      this.force = force;
      this.ringtone = ringtone;
      this.muteHaptics = muteHaptics;
   }

   @Override
   public final void run() {
      SoundAndVibrationDataSourceManager manager = this.playback;
      boolean force = this.force;
      RingtoneItem track = this.ringtone;

      // Without force, running while audio plays only stops it, so repeated unforced runs
      // alternate between stop and play.
      if (!force && manager.player.isPlaying()) {
         manager.release();
      } else {
         manager.release();
         int status = track.status;
         // Only items with status 0 or 4 are played; any other value just stops playback.
         if (status == 0 || status == 4) {
            Uri uri = track.ringtoneUri;
            Uri playbackUri = HapticUtils.resolveDefaultSound(manager.context, uri);
            RingtonePlayer player = manager.player;
            // When the default sound cannot be resolved, the null becomes Uri.EMPTY so play always
            // receives a non-null URI.
            if (playbackUri == null) {
               playbackUri = Uri.EMPTY;
            }

            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder = builder.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
            int ringtoneManagerType = manager.ringtoneManagerType;
            // Alarms and notifications get their own usages; a notification switches to the
            // ringtone usage when haptics are enabled and the ringer is silent.
            if (ringtoneManagerType == RingtoneManager.TYPE_ALARM) {
               builder.setUsage(AudioAttributes.USAGE_ALARM);
            } else if (ringtoneManagerType == RingtoneManager.TYPE_NOTIFICATION) {
               if (manager.hapticsEnabled && player.isRingerSilent()) {
                  builder.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE);
               } else {
                  builder.setUsage(AudioAttributes.USAGE_NOTIFICATION);
               }
            } else {
               builder.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE);
            }

            Delegate vibrationSource = manager.vibrationSource;
            // The haptic mute flag is set only on devices that support haptic playback; elsewhere
            // the builder leaves it at its default.
            if (AudioManager.isHapticPlaybackSupported()) {
               boolean muted;
               if (!vibrationSource.isVibrateOn()) {
                  muted = true;
               } else {
                  muted = this.muteHaptics;
               }

               builder.setHapticChannelsMuted(muted);

            }

            player.play(playbackUri, builder.build());
         }
      }

   }
}
