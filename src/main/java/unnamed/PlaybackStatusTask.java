package unnamed;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;

/**
 * Stops current playback and, unless the call only toggles playback off, starts the track with
 * matching audio attributes.
 */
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
      RingtoneItem menuTrack = this.ringtone;

      // Without force, a request while playing acts as stop: release and nothing else.
      if (!force && manager.player.isPlaying2()) {
         manager.release();
      } else {
         manager.release();
         int volume = menuTrack.status;
         // Only items with volume 0 or 4 are played; any other value just stops playback.
         if (volume == 0 || volume == 4) {
            Uri uri = menuTrack.ringtoneUri;
            String.valueOf(uri);
            Uri playbackUri = HapticUtils.resolveDefaultSound(manager.context, uri);
            RingtonePlayer player = manager.player;
            // An unresolvable URI is still handed to the player, as Uri.EMPTY.
            if (playbackUri == null) {
               playbackUri = Uri.EMPTY;
            }

            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder = builder.setContentType(4);
            int ringtoneManagerType = manager.ringtoneManagerType;
            // Types 4 and 2 get their own usages; type 2 switches to the default usage when
            // haptics are enabled and the ringer is silent.
            if (ringtoneManagerType == 4) {
               builder.setUsage(4);
            } else if (ringtoneManagerType == 2) {
               if (manager.hapticsEnabled && player.isRingerSilent()) {
                  builder.setUsage(6);
               } else {
                  builder.setUsage(5);
               }
            } else {
               builder.setUsage(6);
            }

            Delegate vibrationSource = manager.vibrationSource;
            if (AudioManager.isHapticPlaybackSupported()) {
               boolean muted;
               // Haptic channels are muted when device vibration is off, or when
               // updatePlaybackStatus signals a separate vibration through muteHaptics.
               if (!vibrationSource.isVibrateOn()) {
                  muted = true;
               } else {
                  muted = this.muteHaptics;
               }

               builder.setHapticChannelsMuted(muted);

            }

            player.play2(playbackUri, builder.build());
         }
      }

   }
}
