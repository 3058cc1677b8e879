/*
 * Binds a VibrationItem to a row with a title, subtitle, play icon and check mark. The constructor
 * reads five theme colors once and installs the row's click listener. bind picks the row
 * background from the item id, its position and the screen size, then styles the row for the
 * selected, playing and enabled flags. A disabled item gets a tinted background, muted colors, a
 * subtitle and no click handling. The enabled branch undoes each of these, so a reused holder
 * never keeps the other state.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.soundpicker.R;

public final class VibrationItemViewHolder extends BaseViewHolder {
    private final ImageView checkView;
    private final int iconTint;
    private final ImageView iconView;
    private final int mutedColor;
    private final int backgroundTint;
    private final int normalColor;
    private final int selectedColor;
    private final TextView subtitleView;
    private final TextView titleView;

    public VibrationItemViewHolder(View view) {
        super(view);
        selectedColor = HapticUtils.getThemeColor(view.getContext(), 2130968866);
        normalColor = HapticUtils.getThemeColor(view.getContext(), 2130968884);
        mutedColor = HapticUtils.getThemeColor(view.getContext(), 2130968888);
        backgroundTint = HapticUtils.getThemeColor(view.getContext(), 2130968929);
        iconTint = HapticUtils.getThemeColor(view.getContext(), 2130968897);
        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.subtitle);
        iconView = view.findViewById(R.id.vibration_icon);
        checkView = view.findViewById(R.id.selected_indicator);
        view.setOnClickListener(new SoundPickerClickListener(this, null, 5));
    }

    @Override
    public final void bind(ListItem listItem, int position, int count) {
        VibrationItem vibrationItem = (VibrationItem) listItem;
        this.titleView.setText(vibrationItem.vibrationTitle);
        int itemId = vibrationItem.itemId;
        // Pick the row background from the item type and its position in the list.
        int background = 2131231182;
        if (itemId != 0) {
            // For ids 101 and 201, the background stays 2131231180 only at position 1 on a screen
            // that is not large, or at position 2 on a large one. For example, id 101 at position
            // 1 on a small screen keeps 2131231180, and anywhere else it gets 2131231181.
            if (itemId == 101 || itemId == 201) {
                Configuration configuration = this.itemView.getResources().getConfiguration();
                boolean largeScreen = HapticUtils.isLargeScreen(configuration);
                background = 2131231180;
                if ((largeScreen || position != 1) && (!HapticUtils.isLargeScreen(configuration) || position != 2)) {
                    background = 2131231181;
                }
            } else if (itemId != 102 && itemId != 202) {
                background = position != count - 1 ? 2131231057 : 2131231181;
            }
        }
        View view = this.itemView;
        // A selected row overrides every background computed above.
        view.setBackgroundResource(vibrationItem.selected ? 2131231058 : background);
        view.setSelected(vibrationItem.selected);
        this.titleView.setTextColor(vibrationItem.selected ? this.selectedColor : this.normalColor);
        this.iconView.setColorFilter(vibrationItem.selected ? this.selectedColor : this.mutedColor);
        this.checkView.setColorFilter(vibrationItem.selected ? this.selectedColor : this.mutedColor);
        this.checkView.setVisibility(vibrationItem.selected ? View.VISIBLE : View.GONE);
        // The playing drawable must be an AnimatedVectorDrawable, because it is cast and started
        // below.
        this.iconView.setImageResource(vibrationItem.playing ? 2131231244 : 2131231020);
        if (vibrationItem.playing) {
            ((AnimatedVectorDrawable) this.iconView.getDrawable()).start();
        }
        if (vibrationItem.enabled) {
            // Clears any tint that the disabled branch set.
            view.getBackground().clearColorFilter();
            this.titleView.setTextColor(vibrationItem.selected ? this.selectedColor : this.normalColor);
            this.iconView.setColorFilter(vibrationItem.selected ? this.selectedColor : this.mutedColor);
            this.checkView.setColorFilter(vibrationItem.selected ? this.selectedColor : this.mutedColor);
            view.setClickable(true);
            this.subtitleView.setVisibility(View.GONE);
            return;
        }
        // SRC_ATOP paints the tint color only over the background's opaque pixels.
        view.getBackground().setColorFilter(new PorterDuffColorFilter(this.backgroundTint, PorterDuff.Mode.SRC_ATOP));
        this.titleView.setTextColor(this.mutedColor);
        this.iconView.setColorFilter(this.iconTint);
        this.checkView.setColorFilter(this.iconTint);
        // The row is not clickable, so taps on a disabled row do not reach its click listener.
        view.setClickable(false);
        this.subtitleView.setText(2131952351);
        this.subtitleView.setTextColor(this.mutedColor);
        this.subtitleView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void recycle() {
        // Only the title is cleared; bind rewrites the rest every time.
        this.titleView.setText(null);
    }
}
