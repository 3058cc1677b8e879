package com.google.android.apps.haptics;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.vibrator.persistence.VibrationXmlParser;
import android.util.Log;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;

/**
 * Stand-in for the haptics app's content provider (authority
 * com.google.android.apps.haptics.provider), which the sound picker reads but cannot ship. It
 * serves the ringtone and notification vibration lists, the effect of one listed vibration and
 * whether a type has vibrations, all computed from the vibration files it holds: the XML files in
 * product/media/vibration/ringtone and .../notification under the device root, which is the
 * system property "stubs.device.root" ("/" when unset). Nothing is answered from fixed values.
 */
public final class HapticsContentProvider extends ContentProvider {
    static final String VIBRATION_DIR = "product/media/vibration";

    private static File listDir(String list) {
        return new File(new File(System.getProperty("stubs.device.root", "/"), VIBRATION_DIR), list);
    }

    /** The list's vibration files in name order; none when the folder is missing. */
    private static File[] listFiles(String list) {
        File[] files = listDir(list).listFiles((dir, name) -> name.endsWith(".xml"));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * ringtone_vibration_list and notification_vibration_list: one row per file, with metrics_id
     * 101, 102, ... (201, ... for notifications), a title made from the file name
     * ("Classic_ringtone.xml" gives "Classic") and the file's URI.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getLastPathSegment();
        String list;
        if ("ringtone_vibration_list".equals(path)) {
            list = "ringtone";
        } else if ("notification_vibration_list".equals(path)) {
            list = "notification";
        } else {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {"metrics_id", "title", "file_path"});
        File[] files = listFiles(list);
        for (int i = 0; i < files.length; i++) {
            String name = files[i].getName();
            String title = name.substring(0, name.length() - ".xml".length());
            if (title.endsWith("_" + list)) {
                title = title.substring(0, title.length() - list.length() - 1);
            }
            Uri fileUri = new Uri.Builder().scheme("file").appendPath(VIBRATION_DIR).appendPath(list).appendPath(name).build();
            cursor.addRow(new Object[] {("ringtone".equals(list) ? 100 : 200) + i + 1, title.replace('_', ' '), fileUri.toString()});
        }
        return cursor;
    }

    /**
     * get_vibration_effect: arg is a listed file URI; the result holds the VibrationEffect the
     * file describes under extra_vibration_effect, or nothing when it cannot be read.
     * get_vibration_supported: whether the list of extra_requested_type (1 ringtone,
     * 2 notification) has any vibration, under extra_vibration_supported_result.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        if ("get_vibration_effect".equals(method)) {
            if (arg == null) {
                return null;
            }
            File file = new File(System.getProperty("stubs.device.root", "/"), Uri.parse(arg).getPath());
            try (Reader reader = new FileReader(file)) {
                result.putParcelable("extra_vibration_effect", VibrationXmlParser.parseVibrationEffect(reader));
            } catch (IOException e) {
                Log.w("HapticsProvider", "Cannot read vibration " + arg, e);
                return null;
            }
            return result;
        }
        if ("get_vibration_supported".equals(method)) {
            int type = extras != null ? extras.getInt("extra_requested_type", 0) : 0;
            String list = type == RingtoneManager.TYPE_RINGTONE ? "ringtone" : type == RingtoneManager.TYPE_NOTIFICATION ? "notification" : null;
            result.putBoolean("extra_vibration_supported_result", list != null && listFiles(list).length > 0);
            return result;
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
