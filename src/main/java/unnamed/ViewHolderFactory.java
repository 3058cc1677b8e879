package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * The holder class comes from the viewType fixed at construction. In every case but 1, the int
 * passed to createViewHolder is the layout that gets inflated.
 */
public final class ViewHolderFactory implements HolderFactory {

    private final int viewType;
    private final LayoutInflater inflater;

    public ViewHolderFactory(LayoutInflater inflater, int viewType) {
        this.viewType = viewType;
        this.inflater = inflater;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup view, int i) {
        return switch (viewType) {
            case 0 -> {
                var inflater = this.inflater;
                yield new CountViewHolder(inflater.inflate(i, view, false));
            }
            case 1 -> {
                var inflater = this.inflater;
                // Case 1 always uses the title layout and ignores the passed layout.
                yield new ImageTextViewHolder(
                        inflater.inflate(R.layout.view_item_title, view, false));
            }
            case 2 -> {
                var inflater = this.inflater;
                yield new HeaderViewHolder(inflater.inflate(i, view, false));
            }
            // Any viewType other than 0, 1 or 2 produces a single-text row.
            default -> {
                var inflater = this.inflater;
                yield new SingleTextViewHolder(inflater.inflate(i, view, false));
            }
        };
    }

}
