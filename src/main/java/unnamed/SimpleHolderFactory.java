/*
 * Inflates the detail row layout into a DetailedItemViewHolder, and visible decides whether every
 * row it makes shows the drag handle. The view type argument is not used.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.apps.soundpicker.R;

public final class SimpleHolderFactory implements HolderFactory {

    private final LayoutInflater inflater;
    private final boolean visible;

    public SimpleHolderFactory(LayoutInflater inflater, boolean visible) {
        this.inflater = inflater;
        this.visible = visible;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new DetailedItemViewHolder(
                inflater.inflate(R.layout.view_item_detail, parent, false),
                visible);
    }
}
