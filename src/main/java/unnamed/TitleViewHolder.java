/*
 * Shows a section title row with the same string resource for every item, plus a divider whose
 * visibility follows the item's enabled flag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.apps.soundpicker.R;

public final class TitleViewHolder extends BaseViewHolder {
    private final View dividerView;
    private final TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(2131362050);
        this.dividerView = view.findViewById(R.id.divider);
    }

    @Override
    public final void bind(ListItem listItem, int position, int count) {
        BooleanRowItem booleanRowItem = (BooleanRowItem) listItem;
        this.titleView.setText(2131952320);
        View view = this.dividerView;
        // The layout may have no divider, so the divider is touched only when it was found.
        if (view != null) {
            view.setVisibility(booleanRowItem.enabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void recycle() {
        this.titleView.setText(null);
        View view = this.dividerView;
        if (view != null) {
            // Recycled rows start with the divider hidden.
            view.setVisibility(View.GONE);
        }
    }
}
