package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.google.common.base.Optional;

public final class ScanErrorHandler implements ScanCallback {
    final Uri fileUri;
    public final SoundPickerFragment2 owner;

    public ScanErrorHandler(SoundPickerFragment2 fragment, Uri uri) {
        this.fileUri = uri;
        this.owner = fragment;
    }

    @Override
    public final void onScanFailed() {
        Log.e("SoundPicker", "Could not scan selected file ".concat(fileUri.toString()));

        Activity activity = owner.getActivity();
        // When there is no activity, only the log line is written and no UI work is scheduled.
        if (activity != null) {
            // The runnable is posted to the UI thread so its view changes run there.
            activity.runOnUiThread(new ActionTask(this, 9));
        }
    }

    /**
     * Reloads the collection with the added sound as the selection to show, and says it was added.
     */
    @Override
    public final void onScanned(Uri uri) {
        Activity activity = owner.getActivity();
        if (activity != null) {
            // The reload selects by the chosen track first, so the old choice is let go for the new sound.
            activity.runOnUiThread(() -> owner.pickerModel.setTrack(null));
            activity.runOnUiThread(new ActionTask(this, 10));
            TrackLoaderViewModel loader = owner.trackLoader;
            owner.selectedUri = Optional.of(uri);
            owner.showCurrentSelection = true;
            loader.loadTracks(loader.collectionId, loader.ringtoneType, loader.selectedUri, loader.showSilent);
        }
    }
}
