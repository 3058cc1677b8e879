/*
 * Immutable value holding the chosen track, collection and vibration, plus the currently set sound
 * and vibration and two int modes. Objects with equal fields compare equal, so observers can tell
 * a real change from a copy.
 */
package unnamed;

import android.net.Uri;

public final class PickerState {
  public final RingtoneItem track;

  public final int collectionId;

  public final VibrationItem vibrationItem;

  public final Uri currentlySetSound;

  public final Uri currentlySetVibration;

  public final int ringtoneManagerType;

  public final int ringerMode;

  public PickerState() {
    throw null;
  }

  public PickerState(
      RingtoneItem selectedTrack,
      int selectedCollectionId,
      VibrationItem selectedVibrationItem,
      Uri currentlySetSound,
      Uri currentlySetVibration,
      int ringtoneManagerType,
      int ringerMode) {
    this.track = selectedTrack;
    this.collectionId = selectedCollectionId;
    this.vibrationItem = selectedVibrationItem;
    this.currentlySetSound = currentlySetSound;
    this.currentlySetVibration = currentlySetVibration;
    this.ringtoneManagerType = ringtoneManagerType;
    this.ringerMode = ringerMode;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PickerState) {
      PickerState other = (PickerState) o;
      // Only track is compared null-safely; the vibration item and both URIs are dereferenced, so
      // they must be non-null.
      if ((track == null ? other.track == null : track.equals(other.track))
          && collectionId == other.collectionId
          && vibrationItem.equals(other.vibrationItem)
          && currentlySetSound.equals(other.currentlySetSound)
          && currentlySetVibration.equals(other.currentlySetVibration)
          && ringtoneManagerType == other.ringtoneManagerType
          && ringerMode == other.ringerMode) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each field in declaration order is XOR-ed in and multiplied by 1000003, with a null track
    // counting as 0. Fields compared by equals therefore hash the same.
    int h = ((track == null ? 0 : track.hashCode()) ^ 1000003) * 1000003;
    h = (((((h ^ collectionId) * 1000003 ^ vibrationItem.hashCode()) * 1000003
        ^ currentlySetSound.hashCode()) * 1000003 ^ currentlySetVibration.hashCode()) * 1000003
        ^ ringtoneManagerType) * 1000003;
    return ringerMode ^ h;
  }

  @Override
  public final String toString() {
    // String.valueOf prints a null track as "null" instead of throwing.
    return "PickerState{selectedTrack=" + String.valueOf(track)
        + ", selectedCollectionId=" + collectionId
        + ", selectedVibrationItem=" + String.valueOf(vibrationItem)
        + ", currentlySetSound=" + String.valueOf(currentlySetSound)
        + ", currentlySetVibration=" + String.valueOf(currentlySetVibration)
        + ", ringtoneManagerType=" + ringtoneManagerType
        + ", ringerMode=" + ringerMode + "}";
  }
}
