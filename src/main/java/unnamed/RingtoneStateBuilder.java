package unnamed;

import android.net.Uri;

/// Builder for {@link PickerState} instances.
///
/// Allows incremental construction of state properties before producing
/// a finalized {@link PickerState}.
public final class RingtoneStateBuilder {
  /// Bitfield tracking which primitive properties have been set.
  private byte initBits;
  private int collectionId;
  private VibrationItem vibrationItem;
  private Uri currentlySetSound;
  private Uri currentlySetVibration;
  /// Ringtone manager type identifier.
  private int ringtoneManagerType;
  /// Current ringer mode.
  private int ringerMode;
  /**
   * Public with no setter; callers assign it directly, and null is allowed because build() never
   * checks it.
   */
  public RingtoneItem track;

  /// Creates a builder initialized from an existing picker state.
  ///
  /// @param state The state to initialize this builder from.
  public RingtoneStateBuilder(PickerState state) {
    track = state.track;
    collectionId = state.collectionId;
    vibrationItem = state.vibrationItem;
    currentlySetSound = state.currentlySetSound;
    currentlySetVibration = state.currentlySetVibration;
    ringtoneManagerType = state.ringtoneManagerType;
    ringerMode = state.ringerMode;
    // A copied state already has every value, so all three primitive bits are set.
    initBits = 7;
  }

  /// Constructs a new {@link PickerState} from the builder values.
  ///
  /// @return The new immutable picker state.
  public PickerState build() {
    // 7 means bits 1, 2 and 4: collection id, ringtone manager type and ringer mode. Reference
    // fields are checked for null instead of having bits.
    if (initBits == 7) {
      if (vibrationItem != null) {
        if (currentlySetSound != null) {
          if (currentlySetVibration != null) {
            return new PickerState(
                track,
                collectionId,
                vibrationItem,
                currentlySetSound,
                currentlySetVibration,
                ringtoneManagerType,
                ringerMode
            );
          }
        }
      }
    }
    // Lists every missing property, e.g. "Missing required properties: selectedCollectionId
    // ringerMode" when setCollectionId and setRingerMode were never called.
    var stringBuilder = new StringBuilder();
    if ((initBits & 1) == 0) {
      stringBuilder.append(" selectedCollectionId");
    }
    if (vibrationItem == null) {
      stringBuilder.append(" selectedVibrationItem");
    }
    if (currentlySetSound == null) {
      stringBuilder.append(" currentlySetSound");
    }
    if (currentlySetVibration == null) {
      stringBuilder.append(" currentlySetVibration");
    }
    if ((initBits & 2) == 0) {
      stringBuilder.append(" ringtoneManagerType");
    }
    if ((initBits & 4) == 0) {
      stringBuilder.append(" ringerMode");
    }
    throw new IllegalStateException("Missing required properties:" + stringBuilder);
  }

  /// Sets the currently set sound URI.
  public void setCurrentlySetSound(Uri uri) {
    // Setters reject null at once, so build() only reports reference fields that were never set.
    if (uri == null) {
      throw new NullPointerException("Null currentlySetSound");
    }
    currentlySetSound = uri;
  }

  /// Sets the currently set vibration URI.
  public void setCurrentlySetVibration(Uri uri) {
    if (uri == null) {
      throw new NullPointerException("Null currentlySetVibration");
    }
    currentlySetVibration = uri;
  }

  /// Sets the ringer mode value.
  public void setRingerMode(int mode) {
    ringerMode = mode;
    initBits |= (byte) 4;
  }

  /// Sets the ringtone manager type.
  public void setRingtoneManagerType(int type) {
    ringtoneManagerType = type;
    initBits |= (byte) 2;
  }

  /// Sets the selected collection identifier.
  public void setCollectionId(int id) {
    collectionId = id;
    initBits |= (byte) 1;
  }

  /// Sets the selected vibration item.
  public void setSelectedVibrationItem(VibrationItem item) {
    if (item == null) {
      throw new NullPointerException("Null selectedVibrationItem");
    }
    vibrationItem = item;
  }

  /**
   * Starts with no bits set and null references; all six setters must run before build() succeeds.
   */
  public RingtoneStateBuilder() {
  }
}
