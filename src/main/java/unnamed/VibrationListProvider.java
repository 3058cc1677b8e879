package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * Holds a content resolver and the fixed query inputs for the two vibration lists.
 */
public final class VibrationListProvider {
    public static final Uri RINGTONE_VIBRATIONS_URI =
        Uri.parse("content://com.google.android.apps.haptics.provider/ringtone_vibration_list");
    public static final Uri NOTIFICATION_VIBRATIONS_URI =
        Uri.parse("content://com.google.android.apps.haptics.provider/notification_vibration_list");
    /**
     * Order matters: the reader takes index 0 as id, 1 as title, 2 as path.
     */
    public static final String[] PROJECTION = {
        "metrics_id",
        "title",
        "file_path"
    };
    public final ContentResolver contentResolver;

    public VibrationListProvider(Context context) {
        // The resolver is fetched once, at construction.
        contentResolver = context.getContentResolver();
    }
}
