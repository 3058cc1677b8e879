/*
 * Binds a DetailItem to a row with a title, a formatted count, an optional description and an
 * icon. Views are looked up once in the constructor. recycle empties all four, so a reused holder
 * shows nothing of its last item until the next bind.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.soundpicker.R;

import java.util.Objects;

public final class DetailItemViewHolder extends BaseViewHolder {
    private final TextView countView;
    private final TextView descriptionView;
    private final ImageView iconView;
    private final TextView titleView;

    public DetailItemViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(2131362050);
        this.countView = view.findViewById(2131362049);
        this.descriptionView = view.findViewById(R.id.description);
        this.iconView = view.findViewById(2131362047);
    }

    @Override
    public final void bind(ListItem listItem, int position, int count) {
        DetailItem detailItem = (DetailItem) listItem;
        this.titleView.setText(detailItem.title);
        TextView textView = this.countView;
        // The count is the single format argument of a string resource; for example, a count of 3
        // fills that string's placeholder with 3.
        textView.setText(textView.getContext().getString(2131951666, new Object[]{Integer.valueOf(detailItem.count)}));
        String description = detailItem.description;
        if (!TextUtils.isEmpty(description)) {
            this.descriptionView.setText(description);
        }
        // An empty or null description hides the view entirely (GONE) instead of leaving a blank
        // line.
        this.descriptionView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        // Uri.EMPTY means there is no icon URI, so the drawable resource is used.
        if (!Objects.equals(detailItem.iconUri, Uri.EMPTY)) {
            this.iconView.setImageURI(detailItem.iconUri);
        } else {
            this.iconView.setImageResource(detailItem.iconRes);
        }
    }

    @Override
    public final void recycle() {
        this.titleView.setText(null);
        this.countView.setText(null);
        this.descriptionView.setText(null);
        this.iconView.setImageResource(0);
    }
}
