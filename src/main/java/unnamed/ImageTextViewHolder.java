/*
 * Clickable row holder that shows a ThumbnailItem's icon and title and mirrors its selected flag
 * on the row view.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.soundpicker.R;

import java.util.Objects;

public final class ImageTextViewHolder extends BaseViewHolder implements View.OnClickListener {

    private final TextView titleView;
    private final ImageView iconView;

    public ImageTextViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.thumbnail_title);
        iconView = view.findViewById(R.id.thumbnail_icon);

        view.setOnClickListener(this);
    }

    @Override
    public void bind(ListItem item, int position, int count) {
        var thumbnail = (ThumbnailItem) item;
        var uri = thumbnail.iconUri;

        // Uri.EMPTY, which ThumbnailItem's short constructor sets, selects the icon resource
        // instead of the URI.
        if (!Objects.equals(uri, Uri.EMPTY)) {
            iconView.setImageURI(uri);
        } else {
            iconView.setImageResource(thumbnail.icon);
        }

        // A non-zero titleId resource takes priority over the plain title string.
        if (thumbnail.titleId != 0) {
            titleView.setText(thumbnail.titleId);
        } else {
            titleView.setText(thumbnail.title);
        }

        // The selected flag comes from ListItem, and ItemAdapter.setSelectedPosition updates it.
        itemView.setSelected(thumbnail.selected);
    }

    @Override
    public void recycle() {
        iconView.setImageDrawable(null);
        titleView.setText(null);
    }

    @Override
    public void onClick(View view) {
        notifyClick();
    }
}
