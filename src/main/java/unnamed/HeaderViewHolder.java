/*
 * Header row holder that shows the same string resource whatever header item it is bound to.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.apps.soundpicker.R;

public final class HeaderViewHolder extends BaseViewHolder {

    private final TextView titleView;

    public HeaderViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
    }

    @Override
    public void bind(ListItem item, int position, int count) {
        // The cast throws for non-HeaderItem items, but none of the item's fields are read.
        var headerItem = (HeaderItem) item;
        titleView.setText(R.string.backup_type);
    }

    @Override
    public void recycle() {
        titleView.setText(null);
    }
}
