/*
 * Carries one track-list request from TrackLoaderViewModel.loadTracks to that model's
 * single-thread executor. run() asks the model's data-source manager for the tracks matching the
 * stored collection, type, selected URI and silent flag, and publishes a copy through the model's
 * tracks LiveData.
 */
package unnamed;

import android.net.Uri;

import com.google.common.base.Optional;

import java.util.ArrayList;

public final class LoadTracksTask implements Runnable {
    public final int collectionId;
    public final int ringtoneType;
    public final Optional<Uri> selectedUri;
    public final boolean includeSilent;
    public final TrackLoaderViewModel viewModel;

    public LoadTracksTask(TrackLoaderViewModel viewModel, int collectionId, int ringtoneType, Optional<Uri> selectedUri, boolean includeSilent) {
        this.viewModel = viewModel;
        this.collectionId = collectionId;
        this.ringtoneType = ringtoneType;
        this.selectedUri = selectedUri;
        this.includeSilent = includeSilent;
    }

    @Override
    public final void run() {
        // postValue is needed because run executes on the executor thread, not the main thread.
        // The result is copied into a new ArrayList before it is posted.
        viewModel.tracks.postValue(Optional.of(new ArrayList(((SoundAndVibrationDataSourceManager) viewModel.provider.get())
                .getTracks(collectionId, ringtoneType, selectedUri, includeSilent))));
    }
}
