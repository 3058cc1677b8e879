/*
 * A list row that carries a single boolean. It shows the toggle layout under the fixed ID -8.
 */
package unnamed;

import com.google.android.apps.soundpicker.R;

public final class BooleanRowItem extends ListItem {
    public final boolean enabled;

    public BooleanRowItem(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getId() {
        return -8;
    }

    @Override
    public int getViewType() {
        return R.layout.list_item_toggle;
    }
}
