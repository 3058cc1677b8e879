/*
 * Queries MediaStore audio rows into RingtoneEntry values. query reads any content URI with a
 * caller's selection and can drop files that the sound picker saved for this app.
 * queryInternalMedia reads internal audio that matches the mask given to buildSelection and
 * indexes the entries by display name. The projection is chosen once per process by SDK level:
 * column 3 is owner_package_name from Android Q and _data before it. The code reads that column by
 * position to match.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public final class RingtoneQuery {
  /**
   * Columns 0 and 1 feed toTrack. Columns 2 and 3 are read by position in query and
   * queryInternalMedia.
   */
  static String[] PROJECTION;
  private final Context context;

  /**
   * Appends the row's _id to the given base URI, canonicalizes the result through HapticUtils and
   * pairs it with the title.
   */
  private static final RingtoneEntry toTrack(Uri uri, Cursor cursor, ContentResolver cr) {
    Uri contentUri =
        ContentUris.withAppendedId(
            uri,
            cursor.getLong(0));
    return new RingtoneEntry(HapticUtils.canonicalizeUri(cr, contentUri), cursor.getString(1));
  }

  /**
   * Returns one entry per kept row, sorted by title_key. When alternateUri is non-null, each row
   * adds a second entry with the same id under alternateUri. A null cursor gives an empty list.
   */
  public final List query(Uri contentUri, Uri alternateUri, boolean skipOwnTracks, String selection) {
    ContentResolver cr = context.getContentResolver();
    List tracks = new ArrayList();
    boolean shouldAdd;

    try (Cursor cursor =
        cr.query(
            contentUri,
            PROJECTION,
            selection,
            null,
            "title_key")) {
      if (cursor != null) {
        // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop does not run.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
          if (skipOwnTracks) {
            // Skips tracks that the sound picker saved itself.
            shouldAdd = true;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
              // From Q, a row is dropped only when its display name contains sound_picker_track
              // and its owner is this package.
              boolean savedByPicker = !cursor.isNull(2) &&
                  cursor.getString(2).contains("sound_picker_track");
              String ownerPackageName = cursor.getString(3);

              if (context.getPackageName().equals(ownerPackageName)) {
                if (savedByPicker) {
                  shouldAdd = false;
                }
              }
            } else {
              // Before Q, column 3 is the file path, and it must contain both the package name and
              // the marker for the row to be dropped.
              String data = cursor.getString(3);

              if (data != null) {
                if (data.contains(context.getPackageName()) && data.contains("sound_picker_track")) {
                  shouldAdd = false;
                }
              }
            }
          } else {
            shouldAdd = true;
          }
          if (shouldAdd) {
            RingtoneEntry track = toTrack(contentUri, cursor, cr);
            tracks.add(track);

            if (alternateUri != null) {
              // The same _id is appended to the alternate base, so the two entries differ only in
              // their base URI.
              track = toTrack(alternateUri, cursor, cr);
              tracks.add(track);
            }
          }
          cursor.moveToNext();
        }
      }
    }
    return tracks;
  }

  static final String buildSelection(int collectionMask) {
    String notification = "is_notification=1";
    String ringtone = "is_ringtone=1";

    // Bit 0 is ringtones, bit 1 notifications and bit 2 alarms. Example: mask 5 gives
    // "is_ringtone=1 OR is_alarm=1". Mask 0, or mask 8 with none of these bits set, gives
    // is_ringtone=1 alone.
    boolean getRingtone = (collectionMask & 0x1) != 0;
    boolean getNotifications = (collectionMask & 0x2) != 0;
    boolean getAlarms = (collectionMask & 0x4) != 0;
    if (!getRingtone && !getNotifications && !getAlarms) {
      return ringtone;
    }
    StringJoiner joiner = new StringJoiner(" OR ");
    if (getRingtone) {
      joiner.add(ringtone);
    }
    if (getNotifications) {
      joiner.add(notification);
    }
    if (getAlarms) {
      joiner.add("is_alarm=1");
    }
    return joiner.toString();
  }

  /**
   * Queries the device MediaStore directory (internal storage) and returns a map from
   * {@code DISPLAY_NAME} column to {@code RingtoneEntry}.
   *
   * @param libraryMask a mask of which libraries to query (ringtones, notifications, alarms)
   * @return a map of display names to {@code RingtoneEntry} instances
   */
  final Map queryInternalMedia(int libraryMask) {
    Uri contentUri = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
    String selection = buildSelection(libraryMask);
    ContentResolver cr = context.getContentResolver();
    Map map = new HashMap();

    try (Cursor cursor =
        cr.query(
            contentUri,
            PROJECTION,
            selection,
            null,
            "title_key")) {
      if (cursor != null) {
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
          RingtoneEntry track = toTrack(contentUri, cursor, cr);
          // Keyed by _display_name. A later row with the same name replaces the earlier one, so
          // the last in title_key order wins.
          String displayName = cursor.getString(2);
          map.put(displayName, track);

          cursor.moveToNext();
        }
      }
    }
    return map;
  }

  public RingtoneQuery(Context context) {
    this.context = context;
  }

  static {
    // Column 3 differs by SDK level, and both query branches read it according to the same version
    // test.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      PROJECTION =
          new String[] {
              "_id",
              "title",
              "_display_name",
              "owner_package_name",

          };
    } else {
      PROJECTION =
          new String[] {
              "_id",
              "title",
              "_display_name",
              "_data",

          };
    }
  }
}
