package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;

import com.google.android.apps.soundpicker.activity2.SoundPickerActivity;

import java.util.Optional;

public final class RingerModeReceiver extends BroadcastReceiver {
	final SoundPickerActivity activity;

	  public RingerModeReceiver(SoundPickerActivity activity) {
		    super();
		    this.activity = activity;
		  }

	@Override
	public final void onReceive(Context context, Intent intent) {
	    String action;
	    if (intent != null) {
			action = intent.getAction();
		} else {
			action = null;
		}
	    if (action != null && action.equals("android.media.RINGER_MODE_CHANGED")) {
	    	SoundPickerActivity activity = this.activity;
    		int ringerMode = activity.audioManager.getRingerMode();
    		// The view model gets the new mode first, before any vibration is swapped, in every
    		// branch.
    		activity.viewModel.setRingerMode(ringerMode);
	      if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
	        PickerState uiState = activity.uiState;
	        final Uri sound = uiState.currentlySetSound;
	        final Uri vibration = uiState.currentlySetVibration;
	        final boolean synced = vibration.equals(Uri.parse("synchronized"));
	        final boolean defaultWithSound = HapticUtils.hasHapticChannels(activity, sound)
	            && vibration.equals(Uri.EMPTY);
	        // In vibrate-only mode, a synchronized vibration, or an unset one while the sound has
	        // haptic channels, is replaced by the fixed classic vibration. vibrationSwapped records the swap
	        // so it can be undone.
	        if (synced || defaultWithSound) {
	          activity.viewModel.setCurrentlySetVibration(
	              Uri.parse("file:/product%2Fmedia%2Fvibration/ringtone/Classic_ringtone.xml"));
	          activity.vibrationSwapped = true;
	        }
	        // uiState is read again after setVibration. If the item is still synchronized, the
	        // first vibration item passing filter 7 is selected, and selectionSwapped records that.
	        if (activity.uiState.vibrationItem.vibrationUri.equals(Uri.parse("synchronized"))) {
	          Optional optional = activity.vibrationItems.stream().filter(
	                  new PredicateFilter(7)).findFirst();
	          if (optional.isPresent()) {
	        	  activity.viewModel.setSelectedVibrationItem((VibrationItem) optional.get());
	        	  activity.selectionSwapped = true;
	        	  return;
	          }
	        }
	      } else {
	        // When leaving vibrate-only mode, synchronized is restored only if this receiver made
	        // the swap above.
	        if (activity.vibrationSwapped) {
	          activity.viewModel.setCurrentlySetVibration(Uri.parse("synchronized"));
	          activity.vibrationSwapped = false;
	        }
	        if (activity.selectionSwapped) {
	        	final Optional filteredOptional = activity.vibrationItems.stream().filter(
                        new PredicateFilter(8)).findFirst();
                	  if (filteredOptional.isPresent()) {
                		  activity.viewModel.setSelectedVibrationItem((VibrationItem) filteredOptional.get());
	        }
	        // selectionSwapped is cleared whether or not a match was found, so this restore runs once per
	        // vibrate-only episode.
	        activity.selectionSwapped = false;
	      }
	    }
	  }
	}
}
