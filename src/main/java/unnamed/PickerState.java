package unnamed;

import android.net.Uri;

/**
 * Immutable snapshot of the picker selection. Every field is final, so a change means building a
 * new instance.
 */
public final class PickerState {
  public final RingtoneItem selectedTrack;

  public final int selectedCollectionId;

  public final VibrationItem selectedVibrationItem;

  public final Uri currentlySetSound;

  public final Uri currentlySetVibration;

  public final int ringtoneManagerType;

  public final int ringerMode;

  /**
   * Always throws a NullPointerException, so instances come only from the seven-argument
   * constructor.
   */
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
    this.selectedTrack = selectedTrack;
    this.selectedCollectionId = selectedCollectionId;
    this.selectedVibrationItem = selectedVibrationItem;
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
      // Only selectedTrack is compared null-safely. The vibration item and both URIs must be
      // non-null or this throws.
      if ((selectedTrack == null ? other.selectedTrack == null : selectedTrack.equals(other.selectedTrack))
          && selectedCollectionId == other.selectedCollectionId
          && selectedVibrationItem.equals(other.selectedVibrationItem)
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
    // Multiply-xor over the fields in declaration order; int overflow wraps. A null track starts
    // from (0 ^ 1000003) * 1000003. It must use the same fields as equals.
    int h = ((selectedTrack == null ? 0 : selectedTrack.hashCode()) ^ 1000003) * 1000003;
    h = (((((h ^ selectedCollectionId) * 1000003 ^ selectedVibrationItem.hashCode()) * 1000003
        ^ currentlySetSound.hashCode()) * 1000003 ^ currentlySetVibration.hashCode()) * 1000003
        ^ ringtoneManagerType) * 1000003;
    return ringerMode ^ h;
  }

  @Override
  public final String toString() {
    // String.valueOf prints "null" for an unset track rather than throwing.
    return "PickerState{selectedTrack=" + String.valueOf(selectedTrack)
        + ", selectedCollectionId=" + selectedCollectionId
        + ", selectedVibrationItem=" + String.valueOf(selectedVibrationItem)
        + ", currentlySetSound=" + String.valueOf(currentlySetSound)
        + ", currentlySetVibration=" + String.valueOf(currentlySetVibration)
        + ", ringtoneManagerType=" + ringtoneManagerType
        + ", ringerMode=" + ringerMode + "}";
  }
}
