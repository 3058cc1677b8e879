/*
 * Row holder for a PickerItem, showing title, icon, subtitle, status label and badge. A tap
 * anywhere on the row goes to the base class listener. Whether the drag handle shows is fixed
 * once, at construction.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.soundpicker.R;

import java.util.Objects;

public final class DetailedItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    private final TextView titleView;
    private final ImageView iconView;
    private final TextView subtitleView;
    private final ImageView badgeView;
    private final TextView labelView;

    public DetailedItemViewHolder(View view, boolean showDrag) {
        super(view);
        titleView = view.findViewById(R.id.detail_title);
        iconView = view.findViewById(R.id.detail_icon);
        subtitleView = view.findViewById(R.id.detail_subtitle);
        badgeView = view.findViewById(R.id.badge);
        labelView = view.findViewById(R.id.label);

        // showDrag is fixed per holder, so all rows made by one SimpleHolderFactory share its
        // visible flag.
        view.findViewById(R.id.drag).setVisibility(showDrag ? View.VISIBLE : View.GONE);
        view.setOnClickListener(this);
    }

    @Override
    public void bind(ListItem item, int position, int count) {
        var pickerItem = (PickerItem) item;

        titleView.setText(pickerItem.getLabel(itemView.getContext()));
        // A color field of 0 here and below means the current color is left in place, so a reused
        // row keeps whatever color an earlier item set.
        if (pickerItem.titleColor != 0) {
            titleView.setTextColor(pickerItem.titleColor);
        }

        var uri = pickerItem.iconUri;
        if (!Objects.equals(uri, Uri.EMPTY)) {
            iconView.setImageURI(uri);
        } else {
            iconView.setImageResource(pickerItem.iconRes);
        }
        // A subtitleRes of 0 leaves the subtitle text as it was.
        if (pickerItem.subtitleRes != 0) {
            subtitleView.setText(pickerItem.subtitleRes);
        }
        if (pickerItem.subtitleColor != 0) {
            subtitleView.setTextColor(pickerItem.subtitleColor);
        }

        labelView.setText(pickerItem.statusText);
        if (pickerItem.statusColor != 0) {
            labelView.setTextColor(ColorStateList.valueOf(pickerItem.statusColor));
        }

        // The badge is hidden, but still takes up space, when the status text is null or empty.
        badgeView.setVisibility(TextUtils.isEmpty(pickerItem.statusText) ? View.INVISIBLE : View.VISIBLE);
        if (pickerItem.iconTintColor != 0) {
            badgeView.setImageTintList(ColorStateList.valueOf(pickerItem.iconTintColor));
        }
    }

    @Override
    public void recycle() {
        // Only the title and icon are cleared; the subtitle, label, colors and badge wait for the
        // next bind.
        titleView.setText(null);
        iconView.setImageDrawable(null);
    }

    @Override
    public void onClick(View view) {
        notifyClick();
    }
}
