/*
 * Owns the sounds.db SQLite file at schema version 2, which holds one downloads table. onCreate
 * builds the full schema, and onUpgrade adds the permanent and file_path columns to version-1
 * databases. fromCursor turns a row read with COLUMNS into an AudioRequest.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;

public final class SoundsDatabaseHelper extends SQLiteOpenHelper {
   /**
    * fromCursor reads these columns by position, so their order must match the indexes it uses.
    */
   public static final String[] COLUMNS = new String[]{"track_id", "collection_id", "download_status", "download_id", "media_uri", "file_path", "permanent"};

   public SoundsDatabaseHelper(Context context) {
      super(context, "sounds.db", null, 2);
   }

   /**
    * A NULL media_uri or file_path becomes a null field. permanent is true only when the stored
    * value is exactly 1, so 0 or NULL give false.
    */
   public static final AudioRequest fromCursor(Cursor cursor) {
      int trackId = cursor.getInt(0);
      int collectionId = cursor.getInt(1);
      int status = cursor.getInt(2);
      long downloadId = cursor.getLong(3);
      boolean noMediaUri = cursor.isNull(4);
      String mediaUri = null;
      if (!noMediaUri) {
         mediaUri = cursor.getString(4);
      }

      File file = null;
      if (!cursor.isNull(5)) {
         file = new File(cursor.getString(5));
      }

      boolean permanent = false;
      if (cursor.getInt(6) == 1) {
         permanent = true;
      }

      AudioRequest audioRequest = new AudioRequest(trackId, collectionId, status, downloadId, mediaUri, file, permanent);
      return audioRequest;

   }

   /**
    * Returns the first row for track_id, or Absent when no row exists or the query fails.
    */
   public final Optional2 getTrack(int track_id) {
      try (Cursor cursor = this.getWritableDatabase().query("downloads", COLUMNS, "track_id = ?", new String[]{String.valueOf(track_id)}, null, null, null)) {
         if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            return Optional2.of(fromCursor(cursor));
         }
      } catch (SQLiteException e) {
         Log.e("SoundPicker.DB", "Failed to query download status.", e);
      }

      return Absent.INSTANCE;
   }

   @Override
   public final void onCreate(SQLiteDatabase db) {
      db.execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY,track_id TEXT NOT NULL, collection_id INTEGER NOT NULL, download_status INTEGER NOT NULL, download_id INTEGER, media_uri TEXT, file_path TEXT, permanent INTEGER);");
   }

   @Override
   public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Both ALTERs run in one transaction, so a version-1 database gains either both columns or
      // neither.
      if (oldVersion <= 1) {
         db.beginTransaction();

         try {
            db.execSQL("ALTER TABLE downloads ADD COLUMN permanent INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE downloads ADD COLUMN file_path TEXT DEFAULT NULL;");
            db.setTransactionSuccessful();
         } finally {
            db.endTransaction();
         }
      }
   }
}
