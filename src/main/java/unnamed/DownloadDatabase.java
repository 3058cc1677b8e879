/*
 * Keeps a SQLite table named downloads in sounds.db that maps a track ID to its download state,
 * media URI, file path and permanent flag. findByTrackId queries with the shared columns array,
 * and fromCursor reads the row back by position. onCreate builds the version 2 schema directly,
 * while onUpgrade adds the two later columns to version 1 databases.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.common.base.Optional;

import java.io.File;

/** Associates downloads with MediaStore URIs. */
public final class DownloadDatabase extends SQLiteOpenHelper {
  /**
   * The order here is fixed because fromCursor reads these columns by index 0 to 6. Reordering or
   * inserting a name shifts every field.
   */
  static final String[] columns =
      new String[] {
        "track_id",
        "collection_id",
        "download_status",
        "download_id",
        "media_uri",
        "file_path",
        "permanent"
      };

  public DownloadDatabase(Context context) {
    // This is version 2, so opening a database created at version 1 runs onUpgrade.
    super(context, "sounds.db", null, 2);
  }

  /**
   * The cursor must sit on a row laid out in columns order. A NULL media_uri or file_path becomes
   * null, and permanent is true only when the stored value is 1.
   */
  public static final DownloadRecord fromCursor(Cursor cursor) {
    return new DownloadRecord(
        cursor.getInt(0),
        cursor.getInt(1),
        cursor.getInt(2),
        cursor.getLong(3),
        cursor.isNull(4) ? null : cursor.getString(4),
        cursor.isNull(5) ? null : new File(cursor.getString(5)),
        cursor.getInt(6) == 1);
  }

  /**
   * Looks up the stored download record of a track.
   *
   * @param trackId A sound's track ID
   * @return Information about the download or {@link Optional#absent()}
   */
  public Optional findByTrackId(int trackId) {
    try (Cursor cursor =
        getWritableDatabase()
            .query(
                "downloads",
                columns,
                "track_id = ?",
                new String[] {String.valueOf(trackId)},
                null,
                null,
                null)) {
      // If several rows match, only the first is returned. An empty result falls through to
      // absent.
      if (cursor != null && cursor.getCount() > 0) {
        cursor.moveToFirst();
        return Optional.of(fromCursor(cursor));
      }
    } catch (SQLiteException e) {
      // A query error is logged and then reported as absent, the same as finding no row.
      Log.e("SoundPicker.DB", "Failed to query download status.", e);
    }
    return Optional.absent();
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(
        "CREATE TABLE downloads"
            + " (_id INTEGER PRIMARY KEY,track_id TEXT NOT NULL,"
            + " collection_id INTEGER NOT NULL,"
            + " download_status INTEGER NOT NULL,"
            + " download_id INTEGER,"
            + " media_uri TEXT,"
            + " file_path TEXT,"
            + " permanent INTEGER);");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Version 2 added the permanent and file_path columns.
    if (oldVersion <= 1) {
      // Both ALTERs run in one transaction, so a failure adds neither column. Existing rows get
      // permanent 0 and file_path NULL.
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
