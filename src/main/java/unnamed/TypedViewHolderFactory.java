/*
 * Creates a view holder whose class is picked by the type given at construction, not by the view
 * type RecyclerView asks for. Types 1, 2, 4 and 5 inflate the view type itself as the layout id.
 * Types 0 and 3 inflate fixed layouts. Any other type, such as 6, yields an EmptyRowViewHolder on
 * a fixed layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class TypedViewHolderFactory implements HolderFactory {
    private final LayoutInflater inflater;
    private final int type;

    public TypedViewHolderFactory(LayoutInflater layoutInflater, int typeId) {
        this.type = typeId;
        this.inflater = layoutInflater;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.type) {
            case 3:
                return new ButtonViewHolder(this.inflater.inflate(2131558453, viewGroup, false));
            case 4:
                return new TitleViewHolder(this.inflater.inflate(viewType, viewGroup, false));
            case 5:
                return new TextRowViewHolder(this.inflater.inflate(viewType, viewGroup, false));
            case 1:
                return new VibrationItemViewHolder(this.inflater.inflate(viewType, viewGroup, false));
            case 2:
                return new DetailItemViewHolder(this.inflater.inflate(viewType, viewGroup, false));
            case 0:
                return new SimpleItemViewHolder(this.inflater.inflate(2131558458, viewGroup, false));
            default:
                return new EmptyRowViewHolder(this.inflater.inflate(2131558571, viewGroup, false));
        }
    }
}
