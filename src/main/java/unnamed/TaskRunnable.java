package unnamed;

import android.database.Cursor;
import android.media.AudioAttributes;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;

/**
 * Runs one of many unrelated tasks on two stored objects chosen by kind. Each kind casts first and
 * second to its own types, so the objects must match what that kind expects or run throws
 * ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    private final int kind;
    public final Object first;
    public final Object second;

    // Each kind runs a different task on the two objects passed to the constructor.
    @Override
    public final void run() {
        // Ending with break or return has the same effect, because nothing follows the switch.
        int kind = this.kind;
        Uri uri = null;
        switch (kind) {
            case 4:
                {
                    Object attributes = this.first;
                    ((AlertPlayer) this.second).requestAudioFocus((AudioAttributes) attributes);
                    return;
                }
            case 5:
                {
                    Object attributes = this.first;
                    ((AlertPlayer) this.second).requestAudioFocus((AudioAttributes) attributes);
                    return;
                }
            case 6:
                {
                    // The state may be null. Then there is no track, no current sound, and the
                    // list is queried as ringtone type 1.
                    PickerState pickerState = (PickerState) ((LiveData) this.first).getValue();
                    RingtoneItem track;
                    if (pickerState != null) {
                        track = pickerState.track;
                    } else {
                        track = null;
                    }
                    if (pickerState != null) {
                        uri = pickerState.currentlySetSound;
                    }
                    int ringtoneType = pickerState != null ? pickerState.ringtoneManagerType : 1;
                    // A selected track's sound URI takes precedence over the currently set sound.
                    if (track != null) {
                        uri = track.ringtoneUri;
                    }
                    Object model = this.second;
                    ImmutableList.Builder resultBuilder = ImmutableList.builder();
                    // The sync item is only offered for type 1 and a URI the haptics check
                    // accepts. It always comes before the stored items, and it is disabled while
                    // ringerMode is 1.
                    if (pickerState != null && pickerState.ringtoneManagerType == 1) {
                        VibrationViewModel viewModel = (VibrationViewModel) model;
                        if (HapticUtils.hasHapticChannels(viewModel.context, uri)) {
                            VibrationItem syncItem = viewModel.syncItem;
                            VibrationItemBuilder itemBuilder = new VibrationItemBuilder(syncItem);
                            itemBuilder.setEnabled(pickerState.ringerMode != 1);
                            resultBuilder.add(itemBuilder.build());
                        }
                    }
                    VibrationViewModel viewModel = (VibrationViewModel) model;
                    VibrationListStore store = viewModel.repository;
                    ImmutableList.Builder cursorBuilder = ImmutableList.builder();
                    // Type 2 reads the notification list; every other type reads the ringtone
                    // list.
                    Cursor cursor = store.contentResolver.query(
                            ringtoneType == 2 ? VibrationListStore.notificationListUri : VibrationListStore.ringtoneListUri,
                            VibrationListStore.columnNames, null, null, null);
                    if (cursor != null) {
                        try {
                            cursor.moveToFirst();
                            while (!cursor.isAfterLast()) {
                                String uriString = cursor.getString(2);
                                // Column 0 is read as a long and narrowed to int. A null name
                                // becomes empty and a null URI becomes Uri.EMPTY, so no item holds
                                // a null.
                                cursorBuilder.add(VibrationItem.create((int) cursor.getLong(0), Strings.nullToEmpty(cursor.getString(1)),
                                        uriString != null ? Uri.parse(uriString) : Uri.EMPTY));
                                cursor.moveToNext();
                            }
                        } catch (Throwable error) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                            throw error;
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    resultBuilder.addAll(cursorBuilder.build());
                    // The combined list is posted once, with the sync item (if any) followed by
                    // the cursor rows.
                    viewModel.itemsData.postValue(resultBuilder.build());
                    return;
                }
        }
    }

    /**
     * Argument order is swapped: the first parameter is stored as second.
     */
    public TaskRunnable(Object second, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * The byte array is never read. It only selects this overload, which stores arguments in the
     * same order as the one above.
     */
    public TaskRunnable(Object second, Object first, int kind, byte[] bytes) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The char array is never read. Arguments keep their order: first to first.
     */
    public TaskRunnable(Object first, Object second, int kind, char[] chars) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}
