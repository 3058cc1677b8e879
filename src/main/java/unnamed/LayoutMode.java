/*
 * Reads the alternate_layout boolean resource, so the answer follows the resource qualifiers of
 * the current configuration.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.soundpicker.R;

/** Whether the picker uses the bottom button bar instead of the Done menu item. */
public final class LayoutMode {
    public static boolean isAlternate(Context context) {
        return context.getResources().getBoolean(R.bool.alternate_layout);
    }
}
