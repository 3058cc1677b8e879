/*
 * Shows a confirm dialog and, on the positive button, clears the track's download through the
 * activity's DownloadTracker. The work is posted to the tracker's handler and done under
 * tracker.lock.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.apps.soundpicker.R;
import com.google.android.apps.soundpicker.activity.PickerActivity;
import com.google.common.base.Optional;

import java.io.File;

/**
 * Asks before deleting the downloaded sound of the track in argument "track_id". On confirm the
 * file is deleted and the record reset to "not downloaded", which clears the row.
 */
public final class DeletionWarningDialog extends DialogFragment implements DialogInterface.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancel has no listener, so it only dismisses the dialog with no change.
        return new AlertDialog.Builder(requireContext())
            .setTitle(R.string.deletion_warning_title)
            .setMessage(R.string.deletion_warning_message)
            .setPositiveButton(R.string.track_action_delete, this)
            .setNegativeButton(android.R.string.cancel, null)
            .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The host must be a PickerActivity whose helper supplies a RingtoneManagerHelper; the
        // tracker and the track id are read now, before the posted work runs.
        DownloadTracker tracker = ((RingtoneManagerHelper) ((PickerActivity) requireActivity()).helper.get()).downloadTracker;
        int trackId = requireArguments().getInt("track_id");
        tracker.handler.post(() -> {
            // Holding tracker.lock makes the lookup, the delete and the reset one step for other
            // code that takes the same lock.
            synchronized (tracker.lock) {
                Optional record = tracker.database.findByTrackId(trackId);
                // No record, or one without a file, skips the delete but still resets the record.
                File file = record.isPresent() ? ((DownloadRecord) record.get()).filePath : null;
                if (file != null) {
                    file.delete();
                }
                tracker.markFailed(trackId);
            }
        });
    }
}
