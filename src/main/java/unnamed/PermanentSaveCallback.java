/*
 * Completion handler for the file move started by DownloadManagerHelper.makePermanent. On success
 * it stores the new media URI and destination path for the track, sets permanent to 1 under the
 * helper's lock, then notifies the listener. On failure it only forwards to the listener and
 * leaves the table untouched.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import java.io.File;

final class PermanentSaveCallback implements DownloadCallback2 {
   final int trackId;
   final File destination;
   final SaveListener callback;
   final DownloadManagerHelper manager;

   public PermanentSaveCallback(DownloadManagerHelper manager, int trackId, File destination, SaveListener callback) {
      this.trackId = trackId;
      this.destination = destination;
      this.callback = callback;
      this.manager = manager;
   }

   @Override
   public final void onSuccess(Uri uri) {
      // Holding the helper's lock keeps this write from interleaving with the helper's own row
      // updates; a failed update is only logged, and the listener is still told of success.
      synchronized(manager.lock) {
         DownloadDatabase database = manager.database;
         String mediaUri = uri.toString();
         String filePath = destination.getPath();
         ContentValues values = new ContentValues(3);
         values.put("media_uri", mediaUri);
         values.put("file_path", filePath);
         values.put("permanent", 1);

         try {
            database.getWritableDatabase().update("downloads", values, "track_id = ?", new String[]{String.valueOf(trackId)});
         } catch (SQLiteException e) {
            Log.e("SoundPicker.DB", "Failed to update download status.", e);
         }
      }

      // The listener must be a TrackSaveCallback; it is notified outside the lock.
      TrackSaveCallback callbackDelegate = (TrackSaveCallback)this.callback;
      callbackDelegate.onComplete(uri);
   }

   @Override
   public final void onFailure() {
      // The listener logs the failed track.
      this.callback.onFailure();
   }
}
