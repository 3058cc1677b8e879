/*
 * Keeps the picker's current PickerState in a MutableLiveData and changes it only by replacement.
 * Each setter copies the current value into a RingtoneStateBuilder, changes one property, builds a
 * new state and sets it, so observers get a new object per change. If the value is null, the
 * setters do nothing and hasTrackChanged returns false. setValue must be called on the main
 * thread.
 */
package unnamed;

import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Objects;

/// ViewModel for the ringtone picker screen.
///
/// Holds the picker state and replaces it on each change.
public final class RingtonePickerViewModel extends ViewModel {
  public final MutableLiveData state;

  /// Constructs the view model with the default picker state.
  public RingtonePickerViewModel() {
    // The initial state has no track, collection -1 and the default vibration. Both current URIs
    // are Uri.EMPTY because the builder rejects null. The type is the ringtone and the ringer mode
    // normal.
    var builder = new RingtoneStateBuilder();
    // The no-argument builder starts empty, so all three int setters and all three object setters
    // must run here, or build() throws IllegalStateException naming the missing ones.
    builder.setCollectionId(-1);
    builder.setSelectedVibrationItem(VibrationItem.EMPTY);
    builder.setCurrentlySetSound(Uri.EMPTY);
    builder.setCurrentlySetVibration(Uri.EMPTY);
    builder.setRingtoneManagerType(RingtoneManager.TYPE_RINGTONE);
    builder.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
    PickerState pickerState = builder.build();
    this.state = new MutableLiveData(pickerState);
  }

  /**
   * True only when a track is selected and its ringtoneUri differs from the currently set sound,
   * the same test PickerItemLoader uses for its sound highlight.
   */
  public boolean hasTrackChanged() {
    var pickerState = (PickerState) state.getValue();
    if (pickerState == null) {
      return false;
    }
    RingtoneItem track = pickerState.track;
    if (track == null) {
      return false;
    }
    Uri currentlySetSound = pickerState.currentlySetSound;
    return !Objects.equals(track.ringtoneUri, currentlySetSound);
  }

  /// Updates the selected track.
  ///
  /// @param track The new track to select.
  public void setTrack(RingtoneItem track) {
    var pickerState = (PickerState) state.getValue();
    if (pickerState != null) {
      var stateBuilder = new RingtoneStateBuilder(pickerState);
      // Set through the public field because the builder has no setter for it; passing null clears
      // the selection without error.
      stateBuilder.track = track;
      PickerState newState = stateBuilder.build();
      state.setValue(newState);
    }
  }

  public void setSelectedVibrationItem(VibrationItem selectedVibrationItem) {
    var pickerState = (PickerState) state.getValue();
    if (pickerState != null) {
      var stateBuilder = new RingtoneStateBuilder(pickerState);
      // A null item makes the builder throw NullPointerException, leaving the stored state
      // unchanged.
      stateBuilder.setSelectedVibrationItem(selectedVibrationItem);
      PickerState newState = stateBuilder.build();
      state.setValue(newState);
    }
  }

  public void setRingerMode(int ringerMode) {
    var pickerState = (PickerState) state.getValue();
    if (pickerState != null) {
      var stateBuilder = new RingtoneStateBuilder(pickerState);
      // Any int is accepted; the builder does no range check.
      stateBuilder.setRingerMode(ringerMode);
      PickerState newState = stateBuilder.build();
      state.setValue(newState);
    }
  }

  public void setRingtoneManagerType(int ringtoneManagerType) {
    var pickerState = (PickerState) state.getValue();
    if (pickerState != null) {
      var stateBuilder = new RingtoneStateBuilder(pickerState);
      stateBuilder.setRingtoneManagerType(ringtoneManagerType);
      PickerState newState = stateBuilder.build();
      state.setValue(newState);
    }
  }

  public void setCurrentlySetVibration(Uri currentlySetVibration) {
    var pickerState = (PickerState) state.getValue();
    if (pickerState != null) {
      var stateBuilder = new RingtoneStateBuilder(pickerState);
      // A null URI throws here as well, before any state is replaced.
      stateBuilder.setCurrentlySetVibration(currentlySetVibration);
      PickerState newState = stateBuilder.build();
      state.setValue(newState);
    }
  }

  public void setCollectionId(int collectionId) {
    var pickerState = (PickerState) state.getValue();
    if (pickerState != null) {
      var stateBuilder = new RingtoneStateBuilder(pickerState);
      stateBuilder.setCollectionId(collectionId);
      PickerState newState = stateBuilder.build();
      state.setValue(newState);
    }
  }
}
