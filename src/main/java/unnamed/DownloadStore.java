/*
 * Keeps the app's "downloads" SQLite table in step with the platform DownloadManager and with
 * audio files saved to external storage. Every read or write of that table here runs under lock.
 * Each status write reads the row back and posts it to the main looper as a DelayedAction, while
 * getByCollection posts its map through the injected handler instead. Completion broadcasts reach
 * the store through a DownloadCompleteReceiver registered in the constructor. moveToPermanent
 * moves a finished file into a media directory and hands it to fileMover, whose
 * PermanentSaveListener marks the row permanent.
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

import j$.io.FileRetargetClass;
import j$.nio.file.Files;
import j$.nio.file.Path;
import j$.nio.file.StandardCopyOption;
import j$.util.Objects;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public final class DownloadStore {
    /**
     * Guards the downloads table. Java monitors are reentrant, so methods that nest synchronized
     * blocks on it, such as markPendingLocked and moveToPermanent, do not deadlock themselves.
     */
    public final Object lock = new Object();
    public Optional2 result = EmptyOptional.INSTANCE;
    public final Context context;
    public final Handler handler;
    public final DownloadDatabase database;
    public final DownloadManager downloadManager;
    public final TaskExecutor executor;
    public final AudioFileStore fileMover;
    public final AudioFileStore fileReader;
    private final CollectionRepository settings;

    public DownloadStore(Context context, Handler handler, DownloadDatabase database, DownloadManager downloadManager, TaskExecutor executor, AudioFileStore fileMover, AudioFileStore fileReader, CollectionRepository settings) {
        this.context = context;
        this.handler = handler;
        this.database = database;
        this.downloadManager = downloadManager;
        this.executor = executor;
        this.fileMover = fileMover;
        this.fileReader = fileReader;
        this.settings = settings;
        int version = SdkLevel.current;
        // Each new store registers its own DownloadCompleteReceiver for DOWNLOAD_COMPLETE
        // broadcasts and hands it this instance.
        context.registerReceiver(new DownloadCompleteReceiver(this), new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"), 2);
    }

    private final void postResult(Optional2 result) {
        // Uses a fresh Handler on the main looper, so the result reaches the main thread
        // asynchronously even when this is called from a worker thread while lock is held.
        new Handler(Looper.getMainLooper()).post(new DelayedAction((Object) this, (Object) result, 19, (byte[]) null));
    }

    /**
     * Writes the status, media URI and file path to the rows carrying this DownloadManager id and
     * always clears permanent. It then reads the first matching row back and posts it. The whole
     * sequence holds lock, so no other write lands between the update and the read-back. A failed
     * update is only logged; the read-back still runs and posts whatever the table now holds.
     */
    private final void updateDownload(long downloadId, int status, String mediaUri, String filePath) {
        synchronized (lock) {
            DownloadDatabase database = this.database;
            ContentValues values = new ContentValues(5);
            values.put("download_id", Long.valueOf(downloadId));
            values.put("download_status", Integer.valueOf(status));
            values.put("media_uri", mediaUri);
            values.put("file_path", filePath);
            values.put("permanent", Boolean.valueOf(false));
            try {
                // Updates every row with this id. An id that matches no row changes nothing, and
                // the read-back below then posts an empty result.
                database.getWritableDatabase().update("downloads", values, "download_id = ?", new String[]{String.valueOf(downloadId)});
            } catch (SQLiteException e) {
                Log.e("SoundPicker.DB", "Failed to update download status.", e);
            }
            DownloadDatabase database1 = this.database;
            Optional2 result;
            // Only the found-row path breaks out of done, which skips the empty assignment below.
            // A zero count, a null cursor or a logged SQLiteException all fall through to
            // EmptyOptional.INSTANCE.
            done: {
                try {
                    Cursor cursor = database1.getWritableDatabase()
                            .query("downloads", DownloadDatabase.columns, "download_id = ?", new String[]{String.valueOf(downloadId)}, null, null,
                            null);
                    empty: {
                        if (cursor != null) {
                            try {
                                if (cursor.getCount() <= 0) {
                                    break empty;
                                }
                                cursor.moveToFirst();
                                result = Optional2.of(DownloadDatabase.fromCursor(cursor));
                            } catch (Throwable e) {
                                try {
                                    cursor.close();
                                } catch (Throwable closeError) {
                                    e.addSuppressed(closeError);
                                }
                                throw e;
                            }
                            cursor.close();
                            break done;
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (SQLiteException e) {
                    Log.e("SoundPicker.DB", "Failed to query download status.", e);
                }
                result = EmptyOptional.INSTANCE;
            }
            postResult(result);
        }
    }

    // Pending, running and paused downloads give 0, successful ones 1, anything else 2.
    public final int queryStatus(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query();
        // Starts at 1 so that only raw status 8 keeps it; the branches below overwrite every other
        // value.
        int status = 1;
        DownloadManager.Query filtered = query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(filtered);
        done: {
            if (cursor != null) {
                try {
                    // No row, or more than one row, for the id ends at the fall-through return of
                    // 2 below.
                    if (cursor.getCount() != 1 || !cursor.moveToFirst()) {
                        break done;
                    }
                    int rawStatus = cursor.getInt(cursor.getColumnIndex("status"));
                    // DownloadManager reports pending as 1, running as 2, paused as 4, successful
                    // as 8 and failed as 16. For example, a failed download with raw 16 takes the
                    // inner branch and returns 2.
                    if (rawStatus != 1 && rawStatus != 2 && rawStatus != 4) {
                        if (rawStatus != 8) {
                            status = 2;
                        }
                    } else {
                        status = 0;
                    }
                } catch (Throwable e) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    throw e;
                }
                cursor.close();
                return status;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return 2;
    }

    /**
     * Looks up the first row whose media_uri equals uri.toString() exactly, so a URI written in
     * another string form will not match. It returns an empty Optional2 when no row matches, the
     * cursor is null or the query throws SQLiteException, and nothing is posted.
     */
    public final Optional2 findByUri(Uri uri) {
        Optional2 result;
        synchronized (lock) {
            DownloadDatabase database = this.database;
            done: {
                try {
                    Cursor cursor = database.getWritableDatabase()
                            .query("downloads", DownloadDatabase.columns, "media_uri = ?", new String[]{uri.toString()}, null, null, null);
                    empty: {
                        if (cursor != null) {
                            try {
                                if (cursor.getCount() <= 0) {
                                    break empty;
                                }
                                cursor.moveToFirst();
                                result = Optional2.of(DownloadDatabase.fromCursor(cursor));
                            } catch (Throwable e) {
                                try {
                                    cursor.close();
                                } catch (Throwable closeError) {
                                    e.addSuppressed(closeError);
                                }
                                throw e;
                            }
                            cursor.close();
                            break done;
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (SQLiteException e) {
                    Log.e("SoundPicker.DB", "Failed to query download status.", e);
                }
                result = EmptyOptional.INSTANCE;
            }
        }
        return result;
    }

    /**
     * Prefers a subdirectory named name inside the first external media directory, created with a
     * single mkdir, so its parent must already exist. If there are no media directories or mkdir
     * fails, it falls back to getExternalFilesDir(name), which the platform may return as null
     * when storage is unavailable.
     */
    public final File getDirectory(String name) {
        Context context = this.context;
        File[] externalMediaDirs = context.getExternalMediaDirs();
        if (externalMediaDirs != null && externalMediaDirs.length > 0) {
            File file = new File(externalMediaDirs[0], name);
            if (file.exists() || file.mkdir()) {
                return file;
            }
        }
        return context.getExternalFilesDir(name);
    }

    /**
     * Reads _display_name from the first row the content resolver returns. With a null cursor or
     * no rows it falls back to the URI's last path segment passed through Preconditions2.orEmpty,
     * so a URI ending in /42 gives 42.
     */
    public final String queryDisplayName(Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
        done: {
            if (cursor != null) {
                String displayName;
                try {
                    if (cursor.getCount() <= 0) {
                        break done;
                    }
                    cursor.moveToFirst();
                    displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                } catch (Throwable e) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    throw e;
                }
                cursor.close();
                return displayName;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return Preconditions2.orEmpty(uri.getLastPathSegment());
    }

    /**
     * Collects every row of the collection into a map keyed by the integer in the first column of
     * DownloadDatabase.columns, and a later row with the same key replaces an earlier one. The
     * same HashMap instance is both posted to handler and returned, so the caller and the posted
     * action share it. A zero count, a null cursor or a SQLiteException gives an empty map.
     */
    public final Map getByCollection(int collectionId) {
        HashMap map;
        synchronized (lock) {
            DownloadDatabase database = this.database;
            done: {
                try {
                    Cursor cursor = database.getWritableDatabase()
                            .query("downloads", DownloadDatabase.columns, "collection_id = ?", new String[]{String.valueOf(collectionId)}, null, null,
                            null);
                    empty: {
                        if (cursor != null) {
                            try {
                                if (cursor.getCount() <= 0) {
                                    break empty;
                                }
                                // Sized from the row count so filling it needs no rehashing.
                                map = new HashMap<>(cursor.getCount());
                                cursor.moveToFirst();
                                while (!cursor.isAfterLast()) {
                                    DownloadRecord record = DownloadDatabase.fromCursor(cursor);
                                    map.put(cursor.getInt(0), record);
                                    cursor.moveToNext();
                                }
                            } catch (Throwable e) {
                                try {
                                    cursor.close();
                                } catch (Throwable closeError) {
                                    e.addSuppressed(closeError);
                                }
                                throw e;
                            }
                            cursor.close();
                            break done;
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (SQLiteException e) {
                    Log.e("SoundPicker.DB", "Failed to query download status.", e);
                }
                map = new HashMap<>(0);
            }
            // Posted while lock is still held, but the action itself runs later on the handler's
            // thread.
            this.handler.post(new DelayedAction((Object) this, (Object) map, 18, (byte[]) null));
        }
        return map;
    }

    public final void markComplete(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        String path = null;
        Uri uri;
        done: {
            if (cursor != null) {
                try {
                    if (cursor.getCount() != 1 || !cursor.moveToFirst()) {
                        break done;
                    }
                    String localUri = cursor.getString(cursor.getColumnIndex("local_uri"));
                    uri = localUri != null ? Uri.parse(localUri) : null;
                } catch (Throwable e) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    throw e;
                }
                cursor.close();
                // The cursor is closed before updateDownload, so it is not held open while waiting
                // for lock.
                updateDownload(downloadId, 4, uri != null ? uri.toString() : null, uri != null ? uri.getPath() : path);
                return;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        uri = null;
        updateDownload(downloadId, 4, uri != null ? uri.toString() : null, uri != null ? uri.getPath() : path);
    }

    /**
     * Removes the entry from DownloadManager first, then records status 3 and clears the URI and
     * path for that id.
     */
    public final void remove(long downloadId) {
        long[] ids = {downloadId};
        downloadManager.remove(ids);
        updateDownload(downloadId, 3, null, null);
    }

    public final void markPending(int trackId) {
        // Resets the track's row to status 1 with download id -1 and no URI or path.
        updateStatus(trackId, 1, -1L);
    }

    public final void markPendingLocked(int trackId) {
        synchronized (lock) {
            // updateStatus takes lock again. The nested acquire is reentrant, so this only widens
            // the locked region around the call.
            markPending(trackId);
            return;
        }
    }

    /**
     * Reports failure through callback when the track has no row or its file is missing.
     * Otherwise, still under lock, it moves the file into the collection's directory, replacing
     * any file already there, under a name that TextUtil.wrap builds from the track id with the
     * sound_picker_track_ prefix and .ogg suffix. It then starts fileMover's save with a
     * PermanentSaveListener. An IOException, SecurityException or UnsupportedOperationException
     * from the move is logged and reported as failure, and the row is left unchanged.
     */
    public final void moveToPermanent(int trackId, DownloadCallback callback) {
        Object lock = this.lock;
        synchronized (lock) {
            Optional2 record = database.findByTrackId(trackId);
            if (!record.isPresent()) {
                callback.onFailure();
                return;
            }
            File filePath = ((DownloadRecord) record.get()).filePath;
            if (filePath != null && filePath.exists()) {
                String dirName = settings.getCollection(((DownloadRecord) record.get()).collectionId).directoryName;
                String fileName = TextUtil.wrap(trackId, "sound_picker_track_", ".ogg");
                File file;
                // Reentrant on the lock already held above.
                synchronized (lock) {
                    file = new File(getDirectory(dirName), fileName);
                }
                try {
                    Path path = Files.move(FileRetargetClass.toPath(filePath), FileRetargetClass.toPath(file),
                            StandardCopyOption.REPLACE_EXISTING);
                    // Saves through the Path returned by the move, which points at the target
                    // file.
                    fileMover.saveFile(path.toFile(), new PermanentSaveListener(this, trackId, file, callback)).start();
                } catch (IOException | SecurityException | UnsupportedOperationException e) {
                    Log.e("SoundPicker",
                            "Rename from " + filePath.getAbsolutePath() + " to " + file.getAbsolutePath()
                            + " was unsuccessful; could not save permanently", e);
                    callback.onFailure();
                }
                return;
            }
            callback.onFailure();
            return;
        }
    }

    // Compares the sizes first when known, then the MD5 digests of both contents.
    public final boolean isSameContent(Uri uri, File file) {
        // Stays -1 when the size is unknown: a null cursor, no rows, no _size column, or a
        // RuntimeException from the query, which is only logged.
        long expectedSize;
        done: {
            try {
                Cursor cursor = context.getContentResolver().query(uri, new String[]{"_size"}, null, null, null);
                empty: {
                    if (cursor != null) {
                        try {
                            if (cursor.getCount() <= 0) {
                                break empty;
                            }
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex("_size");
                            if (columnIndex == -1) {
                                break empty;
                            }
                            expectedSize = cursor.getLong(columnIndex);
                        } catch (Throwable e) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                e.addSuppressed(closeError);
                            }
                            throw e;
                        }
                        cursor.close();
                        break done;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (RuntimeException e) {
                Log.w("SoundPicker", "Failed to get size for URI: ".concat(uri.toString()), e);
            }
            expectedSize = -1L;
        }
        // Only a known size that differs rejects early. For example, a reported 1000 bytes against
        // a 998-byte file returns false without reading either stream, while an unknown size
        // always goes on to hashing.
        if (expectedSize != -1L && file.length() != expectedSize) {
            return false;
        }
        try {
            MessageDigest uriDigest = MessageDigest.getInstance("MD5");
            // Both streams are read in 8192-byte chunks until read returns -1. Try-with-resources
            // closes each one even when reading fails.
            try (InputStream stream = UriStreams.open(context, uri, OpenOptions.DEFAULT)) {
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = stream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    uriDigest.update(buffer, 0, read);
                }
            }
            Object[] args = new Object[1];
            byte[] uriBytes = uriDigest.digest();
            args[0] = new BigInteger(1, uriBytes);
            // A BigInteger with signum 1 treats the digest as unsigned, and %032x pads it to 32
            // hex digits. A digest that starts with zero bytes therefore still gives a full-length
            // string that compares correctly.
            String uriHash = String.format("%032x", args);
            MessageDigest fileDigest = MessageDigest.getInstance("MD5");
            try (InputStream stream = new FileInputStream(file)) {
                byte[] fileBuffer = new byte[8192];
                while (true) {
                    int read = stream.read(fileBuffer);
                    if (read <= 0) {
                        break;
                    }
                    fileDigest.update(fileBuffer, 0, read);
                }
            }
            Object[] fileArgs = new Object[1];
            byte[] fileBytes = fileDigest.digest();
            fileArgs[0] = new BigInteger(1, fileBytes);
            return Objects.equals(uriHash, String.format("%032x", fileArgs));
        } catch (IOException | NoSuchAlgorithmException e) {
            Log.e("SoundPicker", "Error calculating MD5", e);
            return false;
        }
    }

    /**
     * Writes the same column values as updateDownload but selects rows by track_id, always
     * clearing the URI and path and resetting permanent. Afterwards, still under lock, it posts
     * the track's row as database.findByTrackId returns it.
     */
    public final void updateStatus(int trackId, int status, long downloadId) {
        synchronized (lock) {
            DownloadDatabase database = this.database;
            ContentValues values = new ContentValues(5);
            values.put("download_id", Long.valueOf(downloadId));
            values.put("download_status", Integer.valueOf(status));
            values.put("media_uri", (String) null);
            values.put("file_path", (String) null);
            values.put("permanent", Boolean.valueOf(false));
            try {
                database.getWritableDatabase().update("downloads", values, "track_id = ?", new String[]{String.valueOf(trackId)});
            } catch (SQLiteException e) {
                Log.e("SoundPicker.DB", "Failed to update download status.", e);
            }
            postResult(this.database.findByTrackId(trackId));
            return;
        }
    }
}
