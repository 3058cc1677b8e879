/*
 * Adds preview playback and matching vibration to the ringtone repository. updatePlaybackStatus
 * reads the picker state, posts a PlaybackStatusTask to the player and, when the vibration feature
 * is present, picks a vibration URI and calls vibrate. requestCancel, postPlay and postStop queue
 * other tasks on the same player. vibrate fetches a VibrationEffect through a ContentResolver call
 * and plays it with a usage chosen from ringtoneManagerType.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class SoundAndVibrationDataSourceManager extends RingtoneRepository {
   /**
    * Starts at 1, which is RingtoneManager.TYPE_RINGTONE. Both the audio usage in
    * PlaybackStatusTask and the vibration usage in vibrate read it.
    */
   public int ringtoneManagerType;
   public final Context context;
   private final MediaStoreHelper mediaStoreHelper;
   public final RingtonePlayer player;
   public final Delegate vibrationSource;
   public final Optional vibrationFeature;
   public final boolean hapticsEnabled;
   public final Vibrator vibrator;

   public SoundAndVibrationDataSourceManager(Context context, MediaStoreHelper mediaStoreHelper, Delegate channelSource, DownloadManagerHelper downloadManagerHelper, Delegate paginatedSource, RingtonePlayer player, CollectionRepository mediaPaths, Delegate vibrationSource, Optional vibrationFeature, boolean hapticsEnabled) {
      super(context, mediaStoreHelper, channelSource, downloadManagerHelper, paginatedSource, player, mediaPaths, hapticsEnabled);
      this.ringtoneManagerType = 1;
      this.context = context;
      this.mediaStoreHelper = mediaStoreHelper;
      this.player = player;
      this.vibrationSource = vibrationSource;
      this.vibrationFeature = vibrationFeature;
      this.hapticsEnabled = hapticsEnabled;
      this.vibrator = this.context.getSystemService(Vibrator.class);
   }

   /**
    * Unless forced, plays the effect only while the player is idle; otherwise it cancels the
    * vibrator. Types 1, 2 and 4 map to the ringtone, notification and alarm usages, and any other
    * type leaves the usage unset. A missing bundle or effect means no vibration.
    */
   private final void vibrate(Uri vibrationUri, boolean force) {
      if (force || !this.player.isPlaying()) {
         Bundle bundle = this.context.getContentResolver().call("com.google.android.apps.haptics.provider", "get_vibration_effect", vibrationUri.toString(), null);
         if (bundle != null) {
            VibrationEffect effect = (VibrationEffect)bundle.getParcelable("extra_vibration_effect");
            if (effect != null) {
               VibrationAttributes.Builder builder = new VibrationAttributes.Builder();
               int type = this.ringtoneManagerType;

               if (type != 1) {
                  if (type != 2) {
                     if (type == 4) {
                        builder.setUsage(VibrationAttributes.USAGE_ALARM);
                     }
                  } else {
                     builder.setUsage(VibrationAttributes.USAGE_NOTIFICATION);
                  }
               } else {
                  builder.setUsage(VibrationAttributes.USAGE_RINGTONE);
               }

               VibrationAttributes attributes = builder.build();
               this.vibrator.vibrate(effect, attributes);
            }
         }
      } else {
         this.vibrator.cancel();
      }

   }

   @Override
   public final RingtoneItem silentTrack() {
      if (this.vibrationFeature.isPresent()) {
         Map tracks = this.mediaStoreHelper.queryInternalRingtones(this.ringtoneManagerType);
         RingtoneEntry silentEntry = (RingtoneEntry)tracks.get("None.ogg");

         if (silentEntry != null) {
            return new RingtoneItem(0, null, 2131952173, "None.ogg", silentEntry.uri, null, 0, false, false, false);
         } else {
            return null;
         }
      } else {
         return new RingtoneItem(0, null, 2131952285, null, Uri.EMPTY, null, 0, false, false, false);
      }
   }

   /**
    * postStop and postPlay both queue a DelayedRunnable for the callback through the player's
    * delayed post, and differ only in the code passed to it.
    */
   public final void postStop(PlaybackListener callback) {
      DelayedRunnable stopTask = new DelayedRunnable(this, callback, 15, (byte[])null);
      this.player.postWithDelay(stopTask);
   }

   public final void postPlay(PlaybackListener callback) {
      DelayedRunnable playTask = new DelayedRunnable(this, callback, 14, (byte[])null);
      this.player.postWithDelay(playTask);
   }

   /**
    * Stops the preview and, where vibration is supported, the vibration too.
    */
   public final void requestCancel() {
      this.player.postCancellable(new ActionTask(this, 11));
   }

   /**
    * Posts the audio task and starts or stops vibration for the current picker state. When
    * force is true, both audio and vibration start even if something is already playing.
    */
   public final void updatePlaybackStatus(LiveData trackLiveData, List vibrationItems, boolean force) {
      PickerState pickerState = (PickerState)trackLiveData.getValue();
      if (pickerState == null) {
         Log.w("SoundAndVibrationDataSourceManager", "updatePlaybackStatus, pickerState = null");
      } else {
         RingtoneItem trackItem = pickerState.track;
         if (trackItem == null) {
            Uri ringtoneUri = pickerState.currentlySetSound;
            // With no selected track, a placeholder RingtoneItem built from the currently set
            // sound is previewed instead.
            trackItem = new RingtoneItem(-1, null, 2131951839, null, ringtoneUri, null, 0, false, false, false);
         }

         Uri vibrationUri = pickerState.vibrationItem.vibrationUri;
         // An empty selected vibration falls back to the currently set vibration.
         if (vibrationUri.equals(Uri.EMPTY)) {
            vibrationUri = pickerState.currentlySetVibration;
         }

         boolean muteHaptics;
         // Haptic channels in the audio are muted when an explicit vibration URI will drive the
         // vibrator. The value synchronized is treated like no explicit vibration, leaving those
         // channels on.
         if (this.vibrationFeature.isPresent() && !vibrationUri.equals(Uri.EMPTY) && !vibrationUri.toString().equals("synchronized")) {
            muteHaptics = true;
         } else {
            muteHaptics = false;
         }

         PlaybackStatusTask task = new PlaybackStatusTask(this, force, trackItem, muteHaptics);
         this.player.postCancellable(task);
         if (!this.vibrationFeature.isPresent()) {
            Log.w("SoundAndVibrationDataSourceManager", "updatePlaybackStatus, vibration feature is not enabled, ringtoneManagerType = " + this.ringtoneManagerType);
         } else {
            // If the sound carries its own haptic channels, an explicit vibration URI is still
            // played alongside it, but empty or synchronized adds nothing. Without haptic
            // channels, any non-empty URI is vibrated, and an empty one falls back to the first
            // vibration item when the list is non-empty.
            if (HapticUtils.hasHapticChannels(this.context, trackItem.ringtoneUri)) {
               if (vibrationUri.equals(Uri.EMPTY) || vibrationUri.toString().equals("synchronized")) {
                  return;
               }

               this.vibrate(vibrationUri, force);
            } else if (!vibrationUri.equals(Uri.EMPTY)) {
               this.vibrate(vibrationUri, force);
            } else {
               if (vibrationItems != null && !vibrationItems.isEmpty()) {
                  Uri defaultUri = ((VibrationItem)vibrationItems.get(0)).vibrationUri;
                  this.vibrate(defaultUri, force);
               }

            }
         }
      }
   }
}
