/*
 * Receives the result of the media scan that DownloadTracker.savePermanently starts. On success it
 * holds the tracker's lock while it stores the scanned URI and new file path for the track and
 * sets permanent. It then passes the URI to the listener's activity. On failure it only logs the
 * listener item's URI. The listener must be an ItemCallback.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import java.io.File;

final class DownloadSaveCallback implements DownloadCallback2 {
  final DownloadTracker tracker;
  final int trackId;
  final File file;
  final SaveListener listener;

  @Override
  public final void onFailure() {
    Log.e("SoundPicker", "Save failed: " + ((ItemCallback) this.listener).item.uri);
  }

  @Override
  public final void onSuccess(Uri uri) {
    synchronized (tracker.lock) {
      ContentValues values = new ContentValues(3);
      values.put("media_uri", uri.toString());
      values.put("file_path", file.getPath());
      values.put("permanent", Integer.valueOf(1));
      SQLiteDatabase database = tracker.database.getWritableDatabase();
      // Matched by track_id, so every row for this track is marked permanent.
      database.update("downloads", values, "track_id = ?", new String[]{String.valueOf(trackId)});
    }
    ((ItemCallback) this.listener).activity.returnPickedUri(uri);
  }

  public DownloadSaveCallback(DownloadTracker tracker, int trackId, File file, SaveListener listener) {
    this.tracker = tracker;
    this.trackId = trackId;
    this.file = file;
    this.listener = listener;
  }
}
