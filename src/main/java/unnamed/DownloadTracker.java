/*
 * Keeps the app's download records in a SQLite table alongside the system DownloadManager.
 * getDownloads reads the records of a collection and posts a DownloadStatusSync onto a private
 * HandlerThread. That sync posts tasks that call markCompleted, remove and markFailed, which write
 * the table through updateRecord or updateStatus. Each of those writes holds lock, re-reads the
 * row and pushes it to the activity in currentHolder, if one is set, on its UI thread.
 * savePermanently moves a finished file into a media directory and starts a scan whose callback
 * marks the row permanent.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import com.google.common.base.Optional;

public final class DownloadTracker {
  /**
   * Monitor for table access. DownloadStatusSync and DownloadSaveCallback also lock it, and nested
   * synchronized blocks on it simply re-enter.
   */
  public final Object lock = new Object();
  /**
   * While absent, notifyResult drops every update, but the database writes still happen.
   */
  public Optional currentHolder = Optional.absent();
  public final Context context;
  public final DownloadDatabase database;
  public final DownloadManager downloadManager;
  /**
   * Runs on the AudioDownloadManager thread. Status syncs and the tasks they post execute here.
   */
  public final Handler handler;

  /** Queries the {@code DownloadManager} to determine the current status of a download. */
  final int queryStatus(long downloadId) {
    // Starts at 2, so a null cursor or a missing or duplicate row is treated the same as a failed
    // download.
    int status = 2;
    DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);

    try (Cursor cursor = downloadManager.query(query);) {
      if (cursor != null && cursor.getCount() == 1 && cursor.moveToFirst()) {
        int downloadStatus = cursor.getInt(cursor.getColumnIndex("status"));
        // Example: PAUSED, PENDING or RUNNING give 0, SUCCESSFUL gives 1, and any other code, such
        // as FAILED, gives 2.
        status = downloadStatus == DownloadManager.STATUS_PAUSED || downloadStatus == DownloadManager
            .STATUS_PENDING || downloadStatus == DownloadManager.STATUS_RUNNING ? 0 :
            downloadStatus == DownloadManager.STATUS_SUCCESSFUL ? 1 : 2;
      }
    }
    return status;
  }

  /**
   * Returns a map of all the downloads for a collection keyed by their track ID and checks the
   * status of the downloads in the background.
   */
  public final Map getDownloads(int collectionId) {
    HashMap downloads;
    // The read is done under lock, so it does not interleave with the locked writes.
    synchronized (lock) {
      Cursor cursor =
          database
              .getWritableDatabase()
              .query(
                  "downloads",
                  DownloadDatabase.columns,

                  "collection_id = ?",
                  new String[] { String.valueOf(collectionId) },
                  null,
                  null,
                  null);
      try {
        if (cursor != null && cursor.getCount() > 0) {
          downloads = new HashMap(cursor.getCount());
          cursor.moveToFirst();
          while (!cursor.isAfterLast()) {
            DownloadRecord record =
                DownloadDatabase.fromCursor(cursor);
            // Column 0 of DownloadDatabase.columns supplies the key, the track id, boxed as an
            // Integer.
            int trackId = cursor.getInt(0);
            downloads.put(trackId, record);
            cursor.moveToNext();
          }
        } else {
          downloads = new HashMap(0);
        }
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
      // The sync gets the same map instance that is returned. It runs later on the handler thread,
      // so the caller sees the rows as read, before any correction.
      handler.post(new DownloadStatusSync(this, downloads));
    }
    return downloads;
  }

  /**
   * Returns the directory named after the collection in the first external media directory,
   * or else the external files directory of that name.
   */
  public final File getPermanentDir(String collectionName) {
    // Only the first external media directory is tried. If it is absent or mkdir fails, the result
    // comes from getExternalFilesDir, which can be null.
    File[] files = context.getExternalMediaDirs();
    if (files != null && files.length > 0) {
      File dir = new File(files[0], collectionName);
      if (dir.exists() || dir.mkdir()) {
        return dir;
      }
    }
    return context.getExternalFilesDir(collectionName);
  }

  /**
   * Called when a download succeeds. Stores the URI and file path for the download in its database
   * entry.
   */
  public final void markCompleted(long downloadId) {
    // The DownloadManager is queried without lock. Only the later table write in updateRecord
    // takes it.
    Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
    Uri uri = null;
    try {
      if (cursor != null && cursor.getCount() == 1 && cursor.moveToFirst()) {
        String uriString = cursor.getString(cursor.getColumnIndex("local_uri"));
        uri = Uri.parse(uriString);
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    // Status becomes 4 in every case. If no single row was found, the URI and path are written as
    // null.
    updateRecord(downloadId, 0x4, uri != null ? uri.toString() : null,
        uri != null ? uri.getPath() : null);
  }

  /** Removes the download both from the {@code DownloadManager} and the internal database. */
  public final void remove(long downloadId) {
    // Cancels or deletes the download in the system, then sets status 3 with the URI and path
    // cleared.
    downloadManager.remove(downloadId);
    updateRecord(downloadId, 3, null, null);
  }

  /** Clears the download of a track in the internal database. */
  public final void markFailed(int trackId) {
    // Status 1 with download id -1. updateStatus also clears the URI, path and permanent flag.
    updateStatus(trackId, 0x1, -1);
  }

  /**
   * The update reaches the UI thread only when both an activity holder and a re-read row exist.
   */
  private final void notifyResult(Optional result) {
    if (!currentHolder.isPresent() || !result.isPresent()) {
      return;
    }
    ActivityHolder activityHolder = (ActivityHolder) this.currentHolder.get();
    DownloadRecord record = (DownloadRecord) result.get();
    activityHolder.activity.runOnUiThread(new ItemUpdateRunnable(activityHolder, record));
  }

  public final void savePermanently(int trackId, SaveListener listener) {
    synchronized (lock) {
      Optional record = database.findByTrackId(trackId);
      // A missing record or file ends the call silently, and the listener is never called.
      if (!record.isPresent()) {
        return;
      }
      File filePath = ((DownloadRecord) record.get()).filePath;
      if (filePath == null || !filePath.exists()) {
        return;
      }
      // Example: track 42 gives "sound_picker_track_42.ogg". RingtoneQuery looks for this name to
      // skip saved tracks.
      String fileName = "sound_picker_track_" + trackId + ".ogg";
      File permanentFile;
      synchronized (lock) {
        // The record is looked up again for its collection id. The inner synchronized re-enters
        // the lock already held.
        String collectionDir = CollectionCatalog.getDirectory(((DownloadRecord) database.findByTrackId(trackId).get()).collectionId);
        File permanentDir = getPermanentDir(collectionDir);
        permanentFile = new File(permanentDir, fileName);
      }
      try {
        Path renamedFile =
            Files.move(
                filePath.toPath(), permanentFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        MediaScanner mediaScanner =
            new MediaScanner(
                context.getApplicationContext(),
                renamedFile.toFile(),
                new DownloadSaveCallback(this, trackId, permanentFile, listener));
        // The result arrives through DownloadSaveCallback, which marks the row permanent and
        // returns the URI to the activity.
        mediaScanner.start();
        return;
      } catch (IOException | SecurityException | UnsupportedOperationException e) {
        Log.e("SoundPicker", "Rename from " + filePath.getAbsolutePath() + " to " + permanentFile.getAbsolutePath() + " was unsuccessful; could not save permanently", e);
        return;
      }
    }
  }

  /**
   * Updates a download's status for a track in the database and notifies listeners.
   *
   * @param status the download's status
   */
  public final void updateStatus(int trackId, int status, long downloadId) {
    synchronized (lock) {
      // Clears media_uri, file_path and permanent, so after this change the row no longer points
      // at a file.
      ContentValues values = new ContentValues(5);
      values.put("download_id", Long.valueOf(downloadId));
      values.put("download_status", Integer.valueOf(status));
      values.put("media_uri", (String) null);
      values.put("file_path", (String) null);
      values.put("permanent", Boolean.valueOf(false));
      SQLiteDatabase db = database.getWritableDatabase();
      // Matched by track_id, while updateRecord matches by download_id.
      db.update("downloads", values, "track_id = ?", new String[]{String.valueOf(trackId)});
      notifyResult(this.database.findByTrackId(trackId));
    }
  }

  /** Updates a download's record after it has finished or been removed. */
  private final void updateRecord(long downloadId, int status, String mediaUri, String filePath) {
    synchronized (lock) {
      ContentValues values = new ContentValues(5);
      values.put("download_id", Long.valueOf(downloadId));
      values.put("download_status", Integer.valueOf(status));
      values.put("media_uri", mediaUri);
      values.put("file_path", filePath);
      values.put("permanent", Boolean.valueOf(false));
      SQLiteDatabase db = database.getWritableDatabase();
      // Every row with this download id is updated; the re-read below reports only the first.
      db.update("downloads", values, "download_id = ?", new String[]{String.valueOf(downloadId)});
      Cursor cursor =
          this.database
              .getWritableDatabase()
              .query(
                  "downloads",
                  DownloadDatabase.columns, "download_id = ?",
                  new String[] {String.valueOf(downloadId)}, null, null, null);

      Optional newValues;
      try {
        if (cursor != null && cursor.getCount() > 0) {
          cursor.moveToFirst();
          DownloadRecord record =
              DownloadDatabase.fromCursor(cursor);
          newValues = Optional.of(record);
        } else {
          newValues = Optional.absent();
        }
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
      notifyResult(newValues);
    }
  }

  public DownloadTracker(Context context, DownloadManager downloadManager) {
    // The tracker keeps a device-protected context, creating one when the given context is not
    // already one.
    if (context.isDeviceProtectedStorage()) {
      this.context = context;
    } else {
      this.context = context.createDeviceProtectedStorageContext();
    }
    database = new DownloadDatabase(context);
    this.downloadManager = downloadManager;
    // Dedicated looper thread that backs handler.
    HandlerThread thread = new HandlerThread("AudioDownloadManager");
    thread.start();
    handler = new Handler(thread.getLooper());
  }
}
