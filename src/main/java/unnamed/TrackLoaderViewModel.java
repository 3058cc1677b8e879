/*
 * Keeps the picker's track list and download status events in an activity-scoped model that
 * survives configuration changes. Loads run one at a time on a private single-thread executor and
 * post into tracks. statusEvents is handed to trackSource when the model is built. Downloads and
 * release go through the object provider yields, which must be a
 * SoundAndVibrationDataSourceManager, or the casts throw.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.common.base.Optional;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Provider;

public final class TrackLoaderViewModel extends ViewModel {
    /**
     * Starts as null, which the fragment reads as "not loaded yet". onPause sets it to absent when
     * the page is left for good.
     */
    public final MutableLiveData<Optional<List<ListItem>>> tracks = new MutableLiveData();
    public final MutableLiveData<DownloadRecord> statusEvents = new MutableLiveData();
    public int collectionId;
    public final TrackSource trackSource = new TrackSource(this.statusEvents);
    /**
     * One thread runs loads in submission order, so the last request's list is the last one
     * posted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    final PlaybackListener listener = new BooleanCallbackAdapter(this, 1);
    public int ringtoneType;
    public final Provider provider;
    public Optional<Uri> selectedUri;
    public boolean showSilent;

    public TrackLoaderViewModel(Provider provider) {
        this.provider = provider;
    }

    public final void loadTracks(int collectionId, int ringtoneType, Optional<Uri> selectedUri, boolean showSilent) {
        LoadTracksTask task = new LoadTracksTask(this, collectionId, ringtoneType, selectedUri, showSilent);
        executor.submit(task);
    }

    public final void requestDownload(RingtoneItem track) {
        String sourceUrl = track.key;
        // A null or empty key ends the request after a log line, before any download is set up.
        if (TextUtils.isEmpty(sourceUrl)) {
            Log.e("SoundPicker", "Could not request download for a null source url");
            return;
        }
        RingtoneRepository repository = (SoundAndVibrationDataSourceManager) provider.get();
        int trackId = track.id;
        if (TextUtils.isEmpty(sourceUrl)) {
            return;
        }
        DownloadManagerHelper helper = repository.downloadsStore;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(sourceUrl));
        // Example: track 7 downloads to "sound_picker_track_7.ogg" in the app's external cache
        // directory, with no notification and no entry in the Downloads UI.
        String fileName = "sound_picker_track_" + trackId + ".ogg";
        Context context = helper.context;
        DownloadManager.Request request1 = request.setDestinationUri(Uri.fromFile(new File(context.getExternalCacheDir(), fileName)))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN).setVisibleInDownloadsUi(false);
        try {
            // enqueue returns the DownloadManager id, which is stored with status 2 for the track.
            // A SecurityException skips both the status update and the "download_sound" event.
            helper.updateTrackStatus(trackId, 2, helper.downloadManager.enqueue(request1));
        } catch (SecurityException error) {
            Log.e("SoundPicker", "Failed to get download id", error);
            return;
        }
        helper.analytics.logEvent("download_sound", trackId);
    }

    public final void release() {
        SoundAndVibrationDataSourceManager manager = (SoundAndVibrationDataSourceManager) provider.get();
        // The release work is posted to the player's handler instead of running on the calling
        // thread.
        manager.player.handler.post(new PostedRunnable(manager, 12));
    }

    /** The load thread ends with the view model, after the loads already submitted. */
    @Override
    protected final void onCleared() {
        executor.shutdown();
    }
}
