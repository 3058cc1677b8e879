/*
 * The gallery's divider row; it carries no data.
 */
package unnamed;

import com.google.android.apps.soundpicker.R;

/**
 * The line between the current sound and the collections.
 */
public final class DividerItem extends ListItem {

    @Override
    public int getId() {
        // Fixed, so every divider has the same id.
        return -3;
    }

    @Override
    public int getViewType() {
        return R.layout.list_item;
    }
}
