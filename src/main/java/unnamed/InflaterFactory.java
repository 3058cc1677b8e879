/*
 * A HolderFactory for track rows in which every holder it makes shares the one listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.apps.soundpicker.R;

/**
 * Inflates item_track rows whose taps go to the given listener.
 */
public final class InflaterFactory implements HolderFactory {
    private final LayoutInflater inflater;
    private final TrackItemListener listener;

    public InflaterFactory(LayoutInflater inflater, TrackItemListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored; attachToRoot is false because the RecyclerView adds the row itself.
        return new TrackItemHolder(inflater.inflate(R.layout.item_track, viewGroup, false), listener);
    }
}
