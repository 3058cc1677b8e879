/*
 * A HolderFactory that inflates list_item for every view type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.apps.soundpicker.R;

/**
 * Makes the gallery's divider row, which shows nothing of its item.
 */
public final class ItemHolderFactory implements HolderFactory {
    private final LayoutInflater inflater;

    public ItemHolderFactory(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        // bind and recycle do nothing: the row shows no item data, so there is nothing to set or
        // release.
        return new BaseViewHolder(inflater.inflate(R.layout.list_item, viewGroup, false)) {
            @Override
            public void bind(ListItem item, int position, int count) {
            }

            @Override
            public void recycle() {
            }
        };
    }
}
