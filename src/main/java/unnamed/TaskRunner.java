package unnamed;

import android.database.Cursor;
import android.media.AudioAttributes;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;

/**
 * Runs one of several unrelated actions chosen by taskId. Target and argument are cast inside each
 * case, so a wrong pair fails with ClassCastException only when run, not when built.
 */
public final class TaskRunner implements Runnable {
    private final int taskId;
    public final Object target;
    public final Object argument;

    /**
     * Stores the values unchanged. The overloads further down take the same three values, some
     * with argument first.
     */
    public TaskRunner(Object target, Object argument, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        Uri uri = null;
        // Each taskId selects one action on target and argument.
        switch (taskId) {
            // Cases 0 and 2 do the same thing: request audio focus on the player with the given
            // attributes.
            case 0: {
                Object argument = this.argument;
                ((RingtonePlayer) this.target).requestFocus((AudioAttributes) argument);
                return;
            }
            case 1: {
                // The index is read from the target and applied to the argument.
                int index = ((DownloadRecord) this.target).trackId;
                ((DownloadManagerHelper) this.argument).resetTrack(index);
                return;
            }
            case 2: {
                Object argument = this.argument;
                ((RingtonePlayer) this.target).requestFocus((AudioAttributes) argument);
                return;
            }
            case 3: {
                // Case 3 runs on the view model's single-thread executor, so this query runs off
                // the caller's thread. The picker may be null; then uri stays null and the type
                // defaults to 1.
                PickerState picker = (PickerState) ((LiveData) this.argument).getValue();
                RingtoneItem track;
                if (picker != null) {
                    track = picker.track;
                } else {
                    track = null;
                }
                if (picker != null) {
                    uri = picker.currentlySetSound;
                }
                int ringtoneManagerType = picker != null ? picker.ringtoneManagerType : 1;
                // A track's URI takes precedence over the picker's current sound when both are
                // present.
                if (track != null) {
                    uri = track.ringtoneUri;
                }
                Object target = this.target;
                ImmutableList.Builder builder = ImmutableList.builder();
                // The default item is listed first, and only for type 1 pickers where
                // hasHapticChannels returns true. It is enabled unless ringerMode is 1.
                if (picker != null && picker.ringtoneManagerType == 1) {
                    VibrationViewModel viewModel = (VibrationViewModel) target;
                    if (HapticUtils.hasHapticChannels(viewModel.context, uri)) {
                        VibrationItem defaultItem = viewModel.syncItem;
                        VibrationItemBuilder itemBuilder = new VibrationItemBuilder(defaultItem);
                        itemBuilder.setEnabled(picker.ringerMode != 1);
                        builder.add(itemBuilder.build());
                    }
                }
                VibrationViewModel viewModel = (VibrationViewModel) target;
                VibrationListStore provider = viewModel.repository;
                ImmutableList.Builder items = ImmutableList.builder();
                // Type 2 reads the notification list. Every other type, including the default 1,
                // reads the ringtone list.
                Uri queryUri = ringtoneManagerType == 2
                    ? VibrationListStore.notificationListUri
                    : VibrationListStore.ringtoneListUri;
                // A null cursor leaves the list empty, so only the default item, if added, is
                // published.
                Cursor cursor = provider.contentResolver.query(queryUri, VibrationListStore.columnNames, null, null, null);
                if (cursor != null) {
                    try {
                        // On an empty cursor moveToFirst leaves isAfterLast true and the loop body
                        // never runs.
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            // Indexes follow VibrationListStore.columnNames: 0 id, 1 title, 2
                            // path. A null path becomes Uri.EMPTY so that create's null check does
                            // not throw.
                            String uriString = cursor.getString(2);
                            items.add(VibrationItem.create(
                                (int) cursor.getLong(0),
                                Strings.nullToEmpty(cursor.getString(1)),
                                uriString != null ? Uri.parse(uriString) : Uri.EMPTY
                            ));
                            cursor.moveToNext();
                        }
                    } catch (Throwable e) {
                        // The cursor is closed before rethrowing. A failure to close is attached
                        // as suppressed so the original error still propagates.
                        try {
                            cursor.close();
                        } catch (Throwable e1) {
                            e.addSuppressed(e1);
                        }
                        throw e;
                    }
                }
                // Close on the normal path only; the error path closed the cursor and rethrew
                // above.
                if (cursor != null) {
                    cursor.close();
                }
                // The default item, if any, comes first, then the queried items in cursor order.
                builder.addAll(items.build());
                viewModel.itemsData.postValue(builder.build());
                return;
            }
        }
    }

    // The trailing array parameters only select the order of target and argument.
    public TaskRunner(Object target, Object argument, int taskId, char[] marker) {
        this.taskId = taskId;
        this.argument = argument;
        this.target = target;
    }

    /**
     * The marker array is ignored.
     */
    public TaskRunner(Object argument, Object target, int taskId, short[] marker) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    public TaskRunner(Object argument, Object target, int taskId, byte[] marker) {
        this.taskId = taskId;
        this.argument = argument;
        this.target = target;
    }
}
