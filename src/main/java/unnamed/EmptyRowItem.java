/*
 * A list row with no data, shown with the empty layout under the fixed ID -7. The int constructor
 * discards its argument.
 */
package unnamed;

import com.google.android.apps.soundpicker.R;

public final class EmptyRowItem extends ListItem {
    public EmptyRowItem() {}

    @Override
    public int getId() {
        return -7;
    }

    @Override
    public int getViewType() {
        return R.layout.list_item_empty;
    }

    public EmptyRowItem(int ignored) {
        this();
    }
}
