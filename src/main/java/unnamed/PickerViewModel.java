/*
 * Holds the picker's current PickerState in one MutableValue. Each setter copies the current state
 * into a RingtoneSettingsBuilder, replaces one field and stores the newly built instance. The
 * previous object is never changed. Every setter does nothing while the stored value is null.
 */
package unnamed;

import android.net.Uri;

public final class PickerViewModel extends ViewModel {
  public final MutableValue state;

  public PickerViewModel() {
    // EMPTY values stand for "none" because PickerState.equals and hashCode dereference both URIs
    // and the vibration item.
    state =
        new MutableValue(new RingtoneSettingsBuilder()
            .setSelectedCollectionId(-1)
            .setSelectedVibrationItem(VibrationItem.EMPTY)
            .setCurrentlySetSound(Uri.EMPTY)
            .setCurrentlySetVibration(Uri.EMPTY)
            .setRingtoneManagerType(1) // RingtoneManager.TYPE_RINGTONE
            .setRingerMode(2) // AudioManager.RINGER_MODE_NORMAL
            .build());
  }

  /**
   * Assigns the builder field directly; a null track is allowed, since PickerState compares and
   * hashes track null-safely.
   */
  public void setTrack(RingtoneItem track) {
    PickerState current = (PickerState) state.getValue();
    if (current != null) {
      RingtoneSettingsBuilder builder = new RingtoneSettingsBuilder(current);
      builder.track = track;
      state.setValue(builder.build());
    }
  }

  /**
   * Same copy-replace-store pattern as setTrack; the remaining setters differ only in the field
   * they replace.
   */
  public void setRingtoneManagerType(int type) {
    PickerState current = (PickerState) state.getValue();
    if (current != null) {
      PickerState updated = new RingtoneSettingsBuilder(current)
          .setRingtoneManagerType(type)
          .build();
      state.setValue(updated);
    }
  }

  public void setRingerMode(int ringerMode) {
    PickerState current = (PickerState) state.getValue();
    if (current != null) {
      PickerState updated = new RingtoneSettingsBuilder(current)
          .setRingerMode(ringerMode)
          .build();
      state.setValue(updated);
    }
  }

  public void setCollectionId(int collectionId) {
    PickerState current = (PickerState) state.getValue();
    if (current != null) {
      PickerState updated = new RingtoneSettingsBuilder(current)
          .setSelectedCollectionId(collectionId)
          .build();
      state.setValue(updated);
    }
  }

  public void setVibrationItem(VibrationItem item) {
    PickerState current = (PickerState) state.getValue();
    if (current != null) {
      PickerState updated = new RingtoneSettingsBuilder(current)
          .setSelectedVibrationItem(item)
          .build();
      state.setValue(updated);
    }
  }

  /**
   * Replaces the currently set vibration URI, not the selected vibration item.
   */
  public void setVibrationUri(Uri uri) {
    PickerState current = (PickerState) state.getValue();
    if (current != null) {
      PickerState updated = new RingtoneSettingsBuilder(current)
          .setCurrentlySetVibration(uri)
          .build();
      state.setValue(updated);
    }
  }
}
