/*
 * Decides from the running platform version which system sound set the collections list.
 */
package unnamed;

import android.os.Build;

/**
 * Which set of the device's own sounds the system collections list.
 */
public final class PickerUtils {

    /** True where the platform ships the updated set of system sounds. */
    public static boolean useUpdatedSounds() {
        // True on API level 33 and later, false on older devices.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    private PickerUtils() {}
}
