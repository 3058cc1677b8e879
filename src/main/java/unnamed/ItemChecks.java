/*
 * A holder for one static check that cannot be instantiated.
 */
package unnamed;

import android.net.Uri;

/**
 * Tests on vibration list items shared by the predicate classes.
 */
final class ItemChecks {
    private ItemChecks() {}

    /**
     * True for the "synchronized" item, the vibration that follows the sound's haptic channels.
     */
    static boolean isValid(Object item) {
        // Uri.equals compares string forms, so only the exact text synchronized matches; a
        // non-VibrationItem throws ClassCastException.
        return ((VibrationItem) item).vibrationUri.equals(Uri.parse("synchronized"));
    }
}
