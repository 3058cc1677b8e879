package com.google.android.settings.accessibility;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Stand-in for the settings app's vibration provider (authority
 * com.google.android.settings.accessibility.VibrationContentProvider), which the sound picker asks
 * for the vibration intensity of a ringtone type and tells to change it. get_vibration_intensity
 * reads the device setting of that type (Settings.System ring_, notification_ or
 * alarm_vibration_intensity; medium, 2, when unset) and answers it with the range 0 (off) to 3
 * (high); set_vibration_intensity first stores the given value there.
 */
public final class VibrationContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        int type = extras != null ? extras.getInt("extra_requested_type", RingtoneManager.TYPE_RINGTONE) : RingtoneManager.TYPE_RINGTONE;
        String setting = type == RingtoneManager.TYPE_NOTIFICATION ? "notification_vibration_intensity" : type == RingtoneManager.TYPE_ALARM ? "alarm_vibration_intensity" : "ring_vibration_intensity";
        // set_vibration_intensity stores extra_vibration_intensity_value as that type's setting.
        if ("set_vibration_intensity".equals(method) && extras != null) {
            Settings.System.putInt(getContext().getContentResolver(), setting, extras.getInt("extra_vibration_intensity_value"));
        } else if (!"get_vibration_intensity".equals(method)) {
            return null;
        }
        Bundle result = new Bundle();
        result.putInt("extra_vibration_intensity_value", Settings.System.getInt(getContext().getContentResolver(), setting, 2));
        result.putInt("extra_vibration_intensity_min_value", 0);
        result.putInt("extra_vibration_intensity_max_value", 3);
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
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
