/*
 * The newer track page's confirm dialog: on the positive button it removes the track's downloaded
 * file and media entry and resets its record in the activity's download store. Everything happens
 * in the click callback itself, under helper.lock.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.apps.soundpicker.R;
import com.google.common.base.Optional;

/**
 * Asks before deleting the downloaded sound of the track in argument "track_id". On confirm the
 * file (and its media entry once saved) is deleted and the record reset to "not downloaded"; the
 * reset record reaches the track page through the status events, which updates the row.
 */
public final class DeletionWarningFragment extends DialogFragment implements DialogInterface.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The negative button has no listener, so it only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.deletion_warning_title)
                .setMessage(R.string.deletion_warning_message)
                .setPositiveButton(R.string.track_action_delete, this)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The view model is scoped to the activity, so the instance is shared with anything else
        // in that activity that asks for it.
        TrackLoaderViewModel loader = new ViewModelProvider(requireActivity()).get(TrackLoaderViewModel.class);
        DownloadManagerHelper helper = ((SoundAndVibrationDataSourceManager) loader.provider.get()).downloadsStore;
        int trackId = requireArguments().getInt("track_id");
        // Holding helper.lock keeps the lookup, the deletions and the reset together for other
        // code that takes the same lock.
        synchronized (helper.lock) {
            Optional record = helper.database.findByTrackId(trackId);
            if (record.isPresent()) {
                DownloadRecord download = (DownloadRecord) record.get();
                // The media store entry is deleted only for a permanent record that has a media
                // URI; otherwise only the file is removed.
                if (download.permanent && download.mediaUri != null) {
                    requireContext().getContentResolver().delete(download.mediaUri, null, null);
                }
                if (download.filePath != null) {
                    download.filePath.delete();
                }
            }
            // The reset runs even when no record was found.
            helper.resetTrack(trackId);
        }
    }
}
