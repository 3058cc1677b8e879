/*
 * Inflates special_collection into a ReferenceViewHolder for every request, whatever view type is
 * asked for.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.apps.soundpicker.R;

/**
 * Makes the gallery's current-sound card.
 */
public final class CollectionHolderFactory implements HolderFactory {
    private final LayoutInflater inflater;

    public CollectionHolderFactory(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; viewGroup only
        // supplies layout parameters.
        return new ReferenceViewHolder(inflater.inflate(R.layout.special_collection, viewGroup, false));
    }
}
