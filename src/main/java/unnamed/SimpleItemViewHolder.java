/*
 * Binds a ThumbnailItem to a row with an icon and a title, mirrors the item's selection on the row
 * view, and reports taps through notifyClick.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

public final class SimpleItemViewHolder extends BaseViewHolder implements View.OnClickListener {
    private final ImageView iconView;
    private final TextView titleView;

    public SimpleItemViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(2131361938);
        this.iconView = view.findViewById(2131361936);
        view.setOnClickListener(this);
    }

    @Override
    public final void bind(ListItem listItem, int position, int count) {
        ThumbnailItem collectionInfo = (ThumbnailItem) listItem;
        // Uri.EMPTY means there is no icon URI, so the drawable resource is used instead.
        if (!Objects.equals(collectionInfo.iconUri, Uri.EMPTY)) {
            this.iconView.setImageURI(collectionInfo.iconUri);
        } else {
            this.iconView.setImageResource(collectionInfo.icon);
        }
        // A non-zero string resource id wins over the plain title text.
        if (collectionInfo.titleId != 0) {
            this.titleView.setText(collectionInfo.titleId);
        } else {
            this.titleView.setText(collectionInfo.title);
        }
        // The row's selected state follows the item on every bind, so a reused holder drops the
        // previous item's selection.
        this.itemView.setSelected(collectionInfo.selected);
    }

    @Override
    public final void recycle() {
        this.iconView.setImageDrawable(null);
        this.titleView.setText(null);
    }

    @Override
    public final void onClick(View view) {
        notifyClick();
    }
}
