/*
 * Row holder that shows a DetailItem's title, its count formatted into a string resource, an
 * optional subtitle, and an icon taken from either a URI or a resource.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.soundpicker.R;

import java.util.Objects;

public final class CountViewHolder extends BaseViewHolder {

    private final TextView titleView;
    private final TextView countView;
    private final TextView subtitleView;
    private final ImageView iconView;

    public CountViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
        countView = view.findViewById(R.id.count);
        subtitleView = view.findViewById(R.id.subtitle);
        iconView = view.findViewById(R.id.icon);
    }

    @Override
    public void bind(ListItem item, int position, int count) {
        // The cast throws if the row is bound to anything other than a DetailItem.
        var detail = (DetailItem) item;
        titleView.setText(detail.title);
        countView.setText(
                countView.getContext().getString(
                        R.string.bg_item_count,
                        detail.count));

        var subtitle = detail.description;
        // Text is set only when non-empty, but visibility is updated on every bind, so a reused
        // row hides an old subtitle.
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
        }
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);

        var uri = detail.iconUri;
        // Uri.EMPTY means there is no icon URI, and the resource icon is shown instead.
        if (!Objects.equals(uri, Uri.EMPTY)) {
            iconView.setImageURI(uri);
        } else {
            iconView.setImageResource(detail.iconRes);
        }
    }

    @Override
    public void recycle() {
        titleView.setText(null);
        countView.setText(null);
        subtitleView.setText(null);
        // Resource id 0 clears the image.
        iconView.setImageResource(0);
    }
}
