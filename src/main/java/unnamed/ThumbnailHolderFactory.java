/*
 * Ignores viewType and always inflates view_item_title into an ImageTextViewHolder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.apps.soundpicker.R;

/**
 * Makes the gallery's collection tiles, the same tile the newer screen's grid shows.
 */
public final class ThumbnailHolderFactory implements HolderFactory {
    private final LayoutInflater inflater;

    public ThumbnailHolderFactory(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed only for layout params; attachToRoot is false because the list
        // attaches the holder's view itself.
        return new ImageTextViewHolder(inflater.inflate(R.layout.view_item_title, viewGroup, false));
    }
}
