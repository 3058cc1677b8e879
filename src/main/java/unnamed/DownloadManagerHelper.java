/*
 * Keeps a local downloads table in step with the system DownloadManager and with files kept on
 * external media. Row writes run under the shared lock, then read the affected row back and post
 * it to the main looper through DelayedRunnable, so listeners receive the state just written.
 * getStatus and refreshDownload query DownloadManager by id, and cancelDownload removes the system
 * download before marking its row. makePermanent moves a track's file into its collection folder
 * and hands it to moveTask, whose PermanentSaveCallback records the new location under the same
 * lock.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.common.base.Optional;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

public final class DownloadManagerHelper {
   public final Context context;
   public final Handler handler;
   public final DownloadDatabase database;
   public final DownloadManager downloadManager;
   public final Analytics analytics;
   public final Delegate moveTask;
   public final Delegate copyTask;
   private final CollectionRepository mediaPaths;
   /**
    * Guards every read and write of the downloads table in this class; PermanentSaveCallback takes
    * it too, so its update cannot interleave with these.
    */
   public final Object lock;
   public Optional lastTrack;

   public DownloadManagerHelper(Context context, Handler main, DownloadDatabase database, DownloadManager manager, Analytics analytics, Delegate moveTask, Delegate copyTask, CollectionRepository mediaPaths) {
      this.lock = new Object();
      this.lastTrack = Optional.absent();
      this.context = context;
      this.handler = main;
      this.database = database;
      this.downloadManager = manager;
      this.analytics = analytics;
      this.moveTask = moveTask;
      this.copyTask = copyTask;
      this.mediaPaths = mediaPaths;
      DownloadCompleteReceiver receiver = new DownloadCompleteReceiver(this);
      // From here on, every DOWNLOAD_COMPLETE broadcast goes to DownloadCompleteReceiver with this
      // helper.
      // The receiver of an earlier helper is unregistered, so each download completes once.
      IntentFilter intentFilter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
      DownloadCompleteReceiver.register(context, receiver, intentFilter);
   }

   /**
    * Builds a Handler on the main looper instead of using the injected handler field, so the
    * result is delivered on the main thread whichever thread called.
    */
   private final void postResult(Optional result) {
      DelayedRunnable task = new DelayedRunnable(this, result, 17, (byte[])null);
      Handler handler = new Handler(Looper.getMainLooper());
      handler.post(task);
   }

   /**
    * Overwrites the row matching downloadId with the new status, URI and path and clears
    * permanent, then reads the row back and posts it. A failed update is only logged, so the
    * posted row may still hold the old values; an id with no row posts Absent.
    */
   private final void updateDownloadRow(long downloadId, int status, String mediaUri, String filePath) {
      synchronized(this.lock) {
         DownloadDatabase database = this.database;
         ContentValues values = new ContentValues(5);
         values.put("download_id", downloadId);
         values.put("download_status", status);
         values.put("media_uri", mediaUri);
         values.put("file_path", filePath);
         values.put("permanent", false);

         try {
            database.getWritableDatabase().update("downloads", values, "download_id = ?", new String[]{String.valueOf(downloadId)});
         } catch (SQLiteException e) {
            Log.e("SoundPicker.DB", "Failed to update download status.", e);
         }

         Optional result = Optional.absent();
         try (Cursor cursor = this.database.getWritableDatabase().query("downloads", DownloadDatabase.columns, "download_id = ?", new String[]{String.valueOf(downloadId)}, null, null, null)) {
            if (cursor != null && cursor.getCount() > 0) {
               cursor.moveToFirst();
               result = Optional.of(DownloadDatabase.fromCursor(cursor));
            }
         } catch (SQLiteException e) {
            Log.e("SoundPicker.DB", "Failed to query download status.", e);
            result = Optional.absent();
         }

         // The post is queued while the lock is held, but the queued task runs later on the main
         // looper, after the lock is released.
         this.postResult(result);
      }
   }

   /**
    * Any case outside the switch returns 2: an unknown id, a null cursor or a query that matches
    * more than one row. For example, STATUS_PAUSED gives 0 and STATUS_FAILED gives 2.
    */
   public final int getStatus(long downloadId) {
      DownloadManager.Query query = new DownloadManager.Query();
      DownloadManager.Query filtered = query.setFilterById(downloadId);
      try (Cursor cursor = this.downloadManager.query(filtered)) {
         if (cursor != null && cursor.getCount() == 1 && cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            // Pending, running or paused map to 0, successful to 1, anything else to 2.
            switch (status) {
               case DownloadManager.STATUS_PENDING:
               case DownloadManager.STATUS_RUNNING:
               case DownloadManager.STATUS_PAUSED:
                  return 0;
               case DownloadManager.STATUS_SUCCESSFUL:
                  return 1;
               default:
                  return 2;
            }
         }
      }

      return 2;
   }

   /**
    * Prefers a folder named collection under the first external media directory and creates it if
    * it is missing. If there is no media directory or mkdir fails, it falls back to the app's
    * external files directory for that name, which Android returns as null when external storage
    * is unavailable.
    */
   public final File getDownloadDir(String collection) {
      Context context = this.context;
      File[] mediaDirs = context.getExternalMediaDirs();
      if (mediaDirs != null && mediaDirs.length > 0) {
         File dir = new File(mediaDirs[0], collection);
         if (dir.exists()) {
            return dir;
         }

         if (dir.mkdir()) {
            return dir;
         }
      }

      return context.getExternalFilesDir(collection);
   }

   /**
    * Maps the int in column 0 of each row with this collection_id to its record; no rows or a
    * failed query give an empty map. The same map object is both posted to the injected handler
    * and returned, so the posted task and the caller share one instance.
    */
   public final Map getTrackDownloads(int collectionId) {
      HashMap downloads;
      synchronized(this.lock) {
         DownloadDatabase database = this.database;
         try (Cursor cursor = database.getWritableDatabase().query("downloads", DownloadDatabase.columns, "collection_id = ?", new String[]{String.valueOf(collectionId)}, null, null, null)) {
            if (cursor != null && cursor.getCount() > 0) {
               downloads = new HashMap(cursor.getCount());
               cursor.moveToFirst();

               while(!cursor.isAfterLast()) {
                  DownloadRecord record = DownloadDatabase.fromCursor(cursor);
                  // A later row with the same key replaces an earlier one in the map.
                  downloads.put(cursor.getInt(0), record);
                  cursor.moveToNext();
               }
            } else {
               downloads = new HashMap(0);
            }
         } catch (SQLiteException e) {
            Log.e("SoundPicker.DB", "Failed to query download status.", e);
            downloads = new HashMap(0);
         }

         this.handler.post(new DelayedRunnable(this, downloads, 16, (byte[])null));
      }

      return downloads;
   }

   /**
    * The row whose media_uri is the given URI; no row or a failed query gives Absent.
    */
   public final Optional find(Uri uri) {
      synchronized(this.lock) {
         try (Cursor cursor = this.database.getWritableDatabase().query("downloads", DownloadDatabase.columns, "media_uri = ?", new String[]{uri.toString()}, null, null, null)) {
            // Only the first matching row is read, even if several rows share the URI.
            if (cursor != null && cursor.getCount() > 0) {
               cursor.moveToFirst();
               return Optional.of(DownloadDatabase.fromCursor(cursor));
            }
         } catch (SQLiteException e) {
            Log.e("SoundPicker.DB", "Failed to query download status.", e);
         }
         return Optional.absent();
      }
   }

   /**
    * Reads local_uri for the download and writes status 4 with that URI string and its path. When
    * DownloadManager does not know the id, the row still gets status 4, with a null URI and path.
    */
   public final void refreshDownload(long downloadId) {
      Uri localUri = null;
      DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
      try (Cursor cursor = this.downloadManager.query(query)) {
         if (cursor != null && cursor.getCount() == 1 && cursor.moveToFirst()) {
            localUri = Uri.parse(cursor.getString(cursor.getColumnIndex("local_uri")));
         }
      }

      this.updateDownloadRow(downloadId, 4, localUri != null ? localUri.toString() : null, localUri != null ? localUri.getPath() : null);
   }

   /**
    * Removes the download from DownloadManager first, then sets the row to status 3 and clears its
    * URI and path.
    */
   public final void cancelDownload(long downloadId) {
      long[] ids = new long[]{downloadId};
      this.downloadManager.remove(ids);
      this.updateDownloadRow(downloadId, 3, null, null);
   }

   /**
    * Sets the track's row to status 1 with download id -1, and clears its URI, path and permanent
    * flag.
    */
   public final void resetTrack(int trackId) {
      this.updateTrackStatus(trackId, 1, -1L);
   }

   /**
    * Moves the track's file to sound_picker_track_<trackId>.ogg inside its collection folder and
    * starts moveTask on the moved file. The listener is reached only through
    * PermanentSaveCallback. For trackId 7 the target is sound_picker_track_7.ogg. Nothing happens
    * when the track has no row or its file is missing, and a failed move is only logged.
    */
   public final void makePermanent(int trackId, SaveListener listener) {
      synchronized(this.lock) {
         Optional track = this.database.findByTrackId(trackId);
         if (!track.isPresent()) {
            return;
         }

         File source = ((DownloadRecord)track.get()).filePath;
         if (source != null && source.exists()) {
            String folder = this.mediaPaths.getCollection(((DownloadRecord)track.get()).collectionId).folder;
            String fileName = "sound_picker_track_" + trackId + ".ogg";
            File destination;
            // Re-entering the same lock does not block, because Java monitors are reentrant for
            // the thread that already holds them.
            synchronized(this.lock) {
               destination = new File(this.getDownloadDir(folder), fileName);
            }

            try {
               // REPLACE_EXISTING lets a repeated save of the same track overwrite the earlier
               // file of that name.
               Path path = Files.move(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
               this.moveTask.createFileCache(path.toFile(), new PermanentSaveCallback(this, trackId, destination, listener)).start();
            } catch (IOException | SecurityException | UnsupportedOperationException e) {
               Log.e("SoundPicker", "Rename from " + source.getAbsolutePath() + " to " + destination.getAbsolutePath() + " was unsuccessful; could not save permanently", e);
            }
         }
      }
   }

   /**
    * Matches on track_id rather than download id. Writes the given status and id, clears URI, path
    * and permanent, then posts the row as read back by findByTrackId.
    */
   public final void updateTrackStatus(int trackId, int status, long downloadId) {
      synchronized(this.lock) {
         DownloadDatabase database = this.database;
         ContentValues values = new ContentValues(5);
         values.put("download_id", downloadId);
         values.put("download_status", status);
         values.put("media_uri", (String)null);
         values.put("file_path", (String)null);
         values.put("permanent", false);

         try {
            database.getWritableDatabase().update("downloads", values, "track_id = ?", new String[]{String.valueOf(trackId)});
         } catch (SQLiteException e) {
            Log.e("SoundPicker.DB", "Failed to update download status.", e);
         }

         Optional track = this.database.findByTrackId(trackId);
         this.postResult(track);
      }
   }
}
