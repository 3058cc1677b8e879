/*
 * Builder for PickerState. It tracks its three int properties with bits in setFlags (1 collection
 * id, 2 ringtone manager type, 4 ringer mode) and its three object properties by null checks.
 * build succeeds only when all six are set; otherwise it throws IllegalStateException naming each
 * missing one. The copy constructor sets all three bits, so a state read from a PickerState can be
 * rebuilt after changing any subset of properties.
 */
package unnamed;

import android.net.Uri;

public final class RingtoneSettingsBuilder {
    public RingtoneItem track;
    private VibrationItem selectedVibrationItem;
    private Uri currentlySetSound;
    private Uri currentlySetVibration;
    private int selectedCollectionId;
    private int ringtoneManagerType;
    private int ringerMode;
    private byte setFlags;

    public RingtoneSettingsBuilder() {}

    public final PickerState build() {
        // All three bits (7) and the three object fields are required. track is not checked and
        // may be null.
        if (this.setFlags == 7 && this.selectedVibrationItem != null && this.currentlySetSound != null && this.currentlySetVibration != null) {
            return new PickerState(this.track, this.selectedCollectionId, this.selectedVibrationItem, this.currentlySetSound, this.currentlySetVibration, this.ringtoneManagerType, this.ringerMode);
        }
        // For example, if only setRingerMode and setCurrentlySetSound were called, setFlags is 4
        // and the message lists selectedCollectionId, selectedVibrationItem, currentlySetVibration
        // and ringtoneManagerType, in that order.
        StringBuilder sb = new StringBuilder();
        if ((this.setFlags & 1) == 0) {
            sb.append(" selectedCollectionId");
        }
        if (this.selectedVibrationItem == null) {
            sb.append(" selectedVibrationItem");
        }
        if (this.currentlySetSound == null) {
            sb.append(" currentlySetSound");
        }
        if (this.currentlySetVibration == null) {
            sb.append(" currentlySetVibration");
        }
        if ((this.setFlags & 2) == 0) {
            sb.append(" ringtoneManagerType");
        }
        if ((this.setFlags & 4) == 0) {
            sb.append(" ringerMode");
        }
        throw new IllegalStateException("Missing required properties:" + sb.toString());
    }

    public final void setCurrentlySetSound(Uri uri) {
        // Rejecting null here means build's null checks only catch fields that were never set.
        if (uri == null) {
            throw new NullPointerException("Null currentlySetSound");
        }
        this.currentlySetSound = uri;
    }

    public final void setCurrentlySetVibration(Uri uri) {
        if (uri == null) {
            throw new NullPointerException("Null currentlySetVibration");
        }
        this.currentlySetVibration = uri;
    }

    public final void setRingerMode(int ringerMode) {
        this.ringerMode = ringerMode;
        // OR-ing the bit keeps repeat calls harmless: the value is overwritten and the bit stays
        // set.
        this.setFlags |= 4;
    }

    public final void setRingtoneManagerType(int ringtoneManagerType) {
        this.ringtoneManagerType = ringtoneManagerType;
        this.setFlags |= 2;
    }

    public final void setSelectedCollectionId(int selectedCollectionId) {
        this.selectedCollectionId = selectedCollectionId;
        this.setFlags |= 1;
    }

    public final void setSelectedVibrationItem(VibrationItem vibrationItem) {
        if (vibrationItem == null) {
            throw new NullPointerException("Null selectedVibrationItem");
        }
        this.selectedVibrationItem = vibrationItem;
    }

    public RingtoneSettingsBuilder(PickerState pickerState) {
        // Copies the fields directly, without the null checks the setters apply.
        this.track = pickerState.track;
        this.selectedCollectionId = pickerState.collectionId;
        this.selectedVibrationItem = pickerState.vibrationItem;
        this.currentlySetSound = pickerState.currentlySetSound;
        this.currentlySetVibration = pickerState.currentlySetVibration;
        this.ringtoneManagerType = pickerState.ringtoneManagerType;
        this.ringerMode = pickerState.ringerMode;
        this.setFlags = (byte) 7;
    }
}
