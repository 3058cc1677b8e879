/*
 * Binds a ResolvedRingtone to a row with a title, icon, subtitle, detail text and a check mark,
 * and turns a tap on the row into a selection callback. The constructor looks up the views once
 * and registers the holder as the row's click listener. bind fills the views from the item, unbind
 * clears the title and icon, and onClick hands off to dispatchClick in ItemViewHolder.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import j$.util.Objects;

public final class CheckableItemViewHolder extends ItemViewHolder implements View.OnClickListener {
    private final ImageView checkView;
    private final TextView detailView;
    private final ImageView iconView;
    private final TextView subtitleView;
    private final TextView titleView;

    public CheckableItemViewHolder(View view, boolean showPadding) {
        super(view);
        this.titleView = (TextView) view.findViewById(2131361955);
        this.iconView = (ImageView) view.findViewById(2131362248);
        this.subtitleView = (TextView) view.findViewById(2131361954);
        this.checkView = (ImageView) view.findViewById(R.id.check);
        this.detailView = (TextView) view.findViewById(R.id.detail);
        // 8 is View.GONE and 0 is View.VISIBLE, so the padding view shows only when showPadding is
        // true.
        view.findViewById(R.id.padding).setVisibility(true != showPadding ? 8 : 0);
        view.setOnClickListener(this);
    }

    @Override
    public final void bind(ListItem listItem, int position, int count) {
        ResolvedRingtone resolvedRingtone = (ResolvedRingtone) listItem;
        this.titleView.setText(resolvedRingtone.getTitle(this.itemView.getContext()));
        // Zero counts as no value here and for the subtitle and colors below, so the view keeps
        // whatever it already shows.
        if (resolvedRingtone.titleColor != 0) {
            this.titleView.setTextColor(resolvedRingtone.titleColor);
        }
        // Uri.EMPTY marks an item without an icon URI, so such items use the drawable resource
        // instead.
        if (!Objects.equals(resolvedRingtone.iconUri, Uri.EMPTY)) {
            this.iconView.setImageURI(resolvedRingtone.iconUri);
        } else {
            this.iconView.setImageResource(resolvedRingtone.iconRes);
        }
        if (resolvedRingtone.subtitleRes != 0) {
            this.subtitleView.setText(resolvedRingtone.subtitleRes);
        }
        if (resolvedRingtone.subtitleColor != 0) {
            this.subtitleView.setTextColor(resolvedRingtone.subtitleColor);
        }
        this.detailView.setText(resolvedRingtone.detail);
        if (resolvedRingtone.detailColor != 0) {
            this.detailView.setTextColor(ColorStateList.valueOf(resolvedRingtone.detailColor));
        }
        // The check shows only when there is detail text. 4 is View.INVISIBLE, which keeps the
        // check's space so the row layout does not shift.
        this.checkView.setVisibility(!TextUtils.isEmpty(resolvedRingtone.detail) ? 0 : 4);
        if (resolvedRingtone.checkTint != 0) {
            this.checkView.setImageTintList(ColorStateList.valueOf(resolvedRingtone.checkTint));
        }
    }

    @Override
    public final void unbind() {
        this.titleView.setText((CharSequence) null);
        this.iconView.setImageDrawable(null);
    }

    @Override
    public final void onClick(View view) {
        dispatchClick();
    }
}
