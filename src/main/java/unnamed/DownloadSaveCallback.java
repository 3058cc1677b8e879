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
    String tag = "SoundPicker";
    String content = String.valueOf(((ItemCallback) this.listener).item.uri);
    Log.e(tag, new StringBuilder(content.length() + 13).append("Save failed: ").append(content).toString());
  }

  @Override
  public final void onSuccess(Uri uri) {
    DownloadTracker tracker = this.tracker;
    int trackId = this.trackId;
    File file = this.file;
    // Points the record at the scanned media URI and the moved file, and marks it permanent. The
    // row is matched by track id.
    synchronized (tracker.lock) {
      DownloadDatabase helper = tracker.database;
      String newUri = uri.toString();
      String newPath = file.getPath();
      ContentValues values = new ContentValues(3);
      values.put("media_uri", newUri);
      values.put("file_path", newPath);
      values.put("permanent", Integer.valueOf((int) 1));
      SQLiteDatabase database = helper.getWritableDatabase();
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
