/*
 * Creates CheckableItemViewHolder rows from one fixed layout and ignores the requested view type.
 * It passes its flag on to decide whether each row's padding view is shown.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class ToggleHolderFactory implements ViewHolderFactory2 {
    private final LayoutInflater inflater;
    private final boolean showToggle;

    public ToggleHolderFactory(LayoutInflater layoutInflater, boolean showToggle) {
        this.inflater = layoutInflater;
        this.showToggle = showToggle;
    }

    @Override
    public final ItemViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        return new CheckableItemViewHolder(this.inflater.inflate(2131558434, viewGroup, false), this.showToggle);
    }
}
