/*
 * Queries the platform MediaStore audio tables for ringtone, notification and alarm sounds and
 * turns each row into a RingtoneEntry. buildSelection turns a RingtoneManager type bitmask into a
 * WHERE clause. queryRingtones lists rows of a given URI, adding an optional second entry per row.
 * queryInternalRingtones indexes the internal sounds by display name. Query failures are logged,
 * and the caller gets whatever was collected.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.StringJoiner;

public final class MediaStoreHelper {
   /**
    * toRingtone reads positions 0 and 1 and queryRingtones reads 2 and 3, so the column order must
    * stay in step with them.
    */
   public static final String[] PROJECTION = new String[]{"_id", "title", "_display_name", "owner_package_name"};
   private final Context context;
   public final LruCache cache;

   public MediaStoreHelper(Context context) {
      this.context = context;
      // LruCache counts each entry as size 1 by default, so at most four entries are kept.
      this.cache = new LruCache(4);
      MediaChangeObserver observer = new MediaChangeObserver(this, new Handler(Looper.getMainLooper()));

      // A failed registration is logged, not thrown, so the constructor still completes.
      try {
         context.getContentResolver().registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, observer);
      } catch (RuntimeException e) {
         Log.w("MediaStoreHelper", "Error registering MediaStoreObserver", e);
      }

   }

   /**
    * Builds an OR of flag conditions in the order ringtone, notification, alarm; a value with none
    * of the three bits falls back to ringtones. For example, TYPE_RINGTONE|TYPE_ALARM (1|4 = 5)
    * gives "is_ringtone=1 OR is_alarm=1".
    */
   static final String buildSelection(int ringtoneManagerType) {
      boolean notifications = (ringtoneManagerType & RingtoneManager.TYPE_NOTIFICATION) != 0;
      boolean alarms = (ringtoneManagerType & RingtoneManager.TYPE_ALARM) != 0;
      boolean ringtones = (ringtoneManagerType & RingtoneManager.TYPE_RINGTONE) != 0;
      if (!ringtones && !notifications && !alarms) {
         return "is_ringtone=1";
      } else {
         StringJoiner sj = new StringJoiner(" OR ");
         if (ringtones) {
            sj.add("is_ringtone=1");
         }

         if (notifications) {
            sj.add("is_notification=1");
         }

         if (alarms) {
            sj.add("is_alarm=1");
         }

         return sj.toString();
      }
   }

   /**
    * The entry's URI is the row id appended to baseUri, passed through HapticUtils.canonicalizeUri.
    */
   private static final RingtoneEntry toRingtone(Uri baseUri, Cursor cursor, ContentResolver cr) {
      long id = cursor.getLong(0);
      String title = cursor.getString(1);
      Uri uri = ContentUris.withAppendedId(baseUri, id);
      return new RingtoneEntry(HapticUtils.canonicalizeUri(cr, uri), title);
   }

   /**
    * Lists rows of baseUri that match selection, sorted by title_key. When baseUriForDisplayName
    * is set, each kept row yields two entries, one per URI. A null cursor gives an empty list, and
    * a RuntimeException partway through returns the entries added before it.
    */
   public final List queryRingtones(Uri baseUri, Uri baseUriForDisplayName, boolean isPrivileged, String selection) {
      ContentResolver cr = this.context.getContentResolver();
      List ringtones = new ArrayList();

      try {
         Cursor cursor = cr.query(baseUri, PROJECTION, selection, null, "title_key");
         if (cursor != null) {
            Throwable failure = null;

            try {
               // On an empty cursor, moveToFirst leaves it after the last row, so the loop body
               // never runs.
               cursor.moveToFirst();

               while(!cursor.isAfterLast()) {
                  // Privileged callers skip rows owned by this app whose display name contains
                  // sound_picker_track; every other row is kept.
                  if (isPrivileged) {
                     boolean hasValidDisplayName = !cursor.isNull(2) && cursor.getString(2).contains("sound_picker_track");
                     String ownerPackageName = cursor.getString(3);
                     if (!Objects.equals(ownerPackageName, this.context.getPackageName()) || !hasValidDisplayName) {
                        ringtones.add(toRingtone(baseUri, cursor, cr));
                        if (baseUriForDisplayName != null) {
                           ringtones.add(toRingtone(baseUriForDisplayName, cursor, cr));
                        }
                     }
                  } else {
                     ringtones.add(toRingtone(baseUri, cursor, cr));
                     if (baseUriForDisplayName != null) {
                        ringtones.add(toRingtone(baseUriForDisplayName, cursor, cr));
                     }
                  }

                  cursor.moveToNext();
               }
            } catch (Throwable e) {
               failure = e;
               throw e;
            } finally {
               // Closes the cursor on every exit; a close error during a failure is attached to
               // the original exception instead of replacing it.
               if (failure != null) {
                  try {
                     cursor.close();
                  } catch (Throwable closeError) {
                     failure.addSuppressed(closeError);
                  }
               } else {
                  cursor.close();
               }

            }
         }
      } catch (RuntimeException e) {
         Log.e("SoundPicker", "Failed to get media list", e);
      }

      return ringtones;
   }

   /**
    * Keys internal sounds by _display_name, so a later row with the same file name replaces an
    * earlier one. silentTrack looks up None.ogg in this map.
    */
   final Map queryInternalRingtones(int ringtoneManagerType) {
      Uri uri = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
      String selection = buildSelection(ringtoneManagerType);
      ContentResolver cr = this.context.getContentResolver();
      Map ringtones = new HashMap();

      try {
         Cursor cursor = cr.query(uri, PROJECTION, selection, null, "title_key");
         if (cursor != null) {
            Throwable failure = null;

            try {
               cursor.moveToFirst();

               while(!cursor.isAfterLast()) {
                  ringtones.put(cursor.getString(2), toRingtone(uri, cursor, cr));
                  cursor.moveToNext();
               }
            } catch (Throwable e) {
               failure = e;
               throw e;
            } finally {
               if (failure != null) {
                  try {
                     cursor.close();
                  } catch (Throwable closeError) {
                     failure.addSuppressed(closeError);
                  }
               } else {
                  cursor.close();
               }

            }
         }
      } catch (RuntimeException e) {
         Log.e("SoundPicker", "Failed to get media list", e);
      }

      return ringtones;
   }
}
