/*
 * Holds a content resolver, the provider URIs for the ringtone and notification vibration lists,
 * and three column names for those lists.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public final class VibrationListStore {
    public static final String[] columnNames = {"metrics_id", "title", "file_path"};
    public static final Uri notificationListUri;
    public static final Uri ringtoneListUri;
    public final ContentResolver contentResolver;

    static {
        // Parsed once when the class loads and shared by every instance.
        ringtoneListUri = Uri.parse("content://com.google.android.apps.haptics.provider/ringtone_vibration_list");
        notificationListUri = Uri.parse("content://com.google.android.apps.haptics.provider/notification_vibration_list");
    }

    public VibrationListStore(Context context) {
        this.contentResolver = context.getContentResolver();
    }
}
