/*
 * Completes moveToPermanent. On success it records the saved file's URI and path, sets permanent
 * to 1 for the track, and then tells the picker activity. On failure it only forwards to the
 * callback.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import java.io.File;

final class PermanentSaveListener implements DownloadCallback2 {
    final int trackId;
    final File file;
    final DownloadCallback callback;
    final DownloadStore store;

    public PermanentSaveListener(DownloadStore store, int trackId, File file, DownloadCallback callback) {
        this.trackId = trackId;
        this.file = file;
        this.callback = callback;
        this.store = store;
    }

    @Override
    public final void onFailure() {
        callback.onFailure();
    }

    /**
     * Only media_uri, file_path and permanent change; the status and download id stay as they
     * were. The write holds the store's lock, but the activity call below runs after the lock is
     * released.
     */
    @Override
    public final void onSuccess(Uri uri) {
        DownloadStore store = this.store;
        Object lock = store.lock;
        int trackId = this.trackId;
        File file = this.file;
        synchronized (lock) {
            DownloadDatabase database = store.database;
            String uriString = uri.toString();
            String path = file.getPath();
            ContentValues values = new ContentValues(3);
            values.put("media_uri", uriString);
            values.put("file_path", path);
            values.put("permanent", Integer.valueOf(1));
            try {
                database.getWritableDatabase().update("downloads", values, "track_id = ?", new String[]{String.valueOf(trackId)});
            } catch (SQLiteException e) {
                Log.e("SoundPicker.DB", "Failed to update download status.", e);
            }
        }
        // The callback must be a TrackSaveCallback. Any other DownloadCallback would make this
        // cast throw ClassCastException after the row has already been updated.
        TrackSaveCallback saveCallback = (TrackSaveCallback) this.callback;
        int position = saveCallback.vibrationId;
        Uri savedUri = saveCallback.vibrationUri;
        saveCallback.activity.onSoundSaved(uri, savedUri, position);
    }
}
