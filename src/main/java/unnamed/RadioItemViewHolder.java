/*
 * Binds a RingtoneItem to a row that has a title, an action button, a play/stop icon and a
 * selected indicator. bind first sets clickability, the button and the title color from the
 * status. It then picks the card background and finally applies selection colors and the play
 * icon. The progress spinner is the only state the holder carries between binds: stopProgress ends
 * it before each mode and on recycle. Colors are read once from resources and the theme at
 * construction.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.google.android.apps.soundpicker.R;
import com.google.common.base.Optional;

/**
 * Radio-style ringtone row. The item's status picks one of five display modes, 0 to 4. The
 * selected flag and the row's place in the list pick the card background.
 */
public final class RadioItemViewHolder extends BaseViewHolder {
    /**
     * Holds the running spinner while the row is in mode 2, and is absent otherwise.
     */
    private Optional progressDrawable;
    private final TextView titleView;
    private final ImageView actionView;
    private final ImageView playingView;
    private final ImageView selectedIndicator;

    private final Optional currentUri;

    /**
     * The title color for an enabled row. inactiveColor marks a disabled one, and bind later
     * compares the title color with it to tell the two apart.
     */
    private final int activeColor;
    final int inactiveColor;

    private final int colorSelected;
    private final int colorText;
    private final int colorIcon;

    public RadioItemViewHolder(View view, Optional currentUri) {
        super(view);
        progressDrawable = Optional.absent();
        this.currentUri = currentUri;
        activeColor = view.getContext().getColor(R.color.ring_text_active);
        inactiveColor = view.getContext().getColor(R.color.ring_text_inactive);
        colorSelected = HapticUtils.getThemeColor(view.getContext(), R.attr.colorPrimary);
        colorText = HapticUtils.getThemeColor(view.getContext(), R.attr.colorTextPrimary);
        colorIcon = HapticUtils.getThemeColor(view.getContext(), R.attr.colorIcon);
        // The row and the action button use the same listener class, told apart by its action
        // argument.
        view.setOnClickListener(new SoundPickerClickListener(this, null, 6));
        titleView = view.findViewById(R.id.radio_title);
        actionView = view.findViewById(R.id.action_button);
        actionView.setOnClickListener(new SoundPickerClickListener(this, null, 7));
        playingView = view.findViewById(R.id.current_playing);
        selectedIndicator = view.findViewById(R.id.selected_indicator);
    }

    /**
     * Stopping and dropping the spinner keeps a rebound or recycled row from animating an old
     * progress drawable.
     */
    private void stopProgress() {
        if (progressDrawable.isPresent()) {
            var d = (CircularProgressDrawable) progressDrawable.get();
            d.stop();
            progressDrawable = Optional.absent();
        }
    }

    /**
     * Enabled means activeColor on the title and a clickable, unfiltered button. Disabled greys
     * the title, button and playing icon with inactiveColor. Enabling clears only the button's
     * filter; bind resets the playing icon's filter later whenever the title is not inactive.
     */
    private void updateActionState(boolean enableButton) {
        int colorTitle = enableButton ? activeColor : inactiveColor;
        titleView.setTextColor(colorTitle);
        actionView.setClickable(enableButton);
        if (enableButton) {
            actionView.clearColorFilter();
        } else {
            actionView.setColorFilter(inactiveColor);
            playingView.setColorFilter(inactiveColor);
        }
    }

    @Override
    public void bind(ListItem item, int position, int count) {
        var track = (RingtoneItem) item;
        var title = track.getTitle(itemView.getContext());
        titleView.setText(title);

        int status = track.status;
        // A status outside 0 to 4 leaves the action button and clickability as they were.
        switch (status) {
            // Mode 0 has no button and is always enabled.
            case 0 -> {
                itemView.setClickable(true);
                stopProgress();
                actionView.setContentDescription(null);
                actionView.setVisibility(View.GONE);
                updateActionState(true);
            }
            // Mode 1 has no button, and enabled follows the item.
            case 1 -> {
                itemView.setClickable(true);
                stopProgress();
                actionView.setContentDescription(null);
                actionView.setVisibility(View.GONE);
                updateActionState(track.enabled);
            }
            // In mode 2 the row is not clickable, and the button shows a new spinner with a cancel
            // description.
            case 2 -> {
                itemView.setClickable(false);
                stopProgress();
                progressDrawable = Optional.of(new CircularProgressDrawable(itemView.getContext()));
                // The local name shadows the field, but both refer to the same new drawable.
                var progressDrawable = (CircularProgressDrawable) this.progressDrawable.get();
                // SRC_ATOP tints the spinner with activeColor.
                progressDrawable.setColorFilter(activeColor, PorterDuff.Mode.SRC_ATOP);
                progressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
                progressDrawable.invalidateSelf();
                progressDrawable.start();
                actionView.setContentDescription(itemView.getContext().getString(R.string.bg_pick_cancel_caption));
                actionView.setImageDrawable((Drawable) this.progressDrawable.get());
                actionView.setVisibility(View.VISIBLE);
                updateActionState(track.enabled);
            }
            // Mode 3 shows the play-to-pause drawable on a clickable button.
            case 3 -> {
                itemView.setClickable(true);
                stopProgress();
                actionView.setContentDescription(itemView.getContext().getString(R.string.bg_play_cta));
                actionView.setImageResource(R.drawable.play_to_pause);
                actionView.setVisibility(View.VISIBLE);
                updateActionState(track.enabled);
            }
            // Mode 4 shows an edit button only on permanent items whose URI differs from
            // currentUri. Otherwise there is no button.
            case 4 -> {
                itemView.setClickable(true);
                stopProgress();
                if (track.permanent) {
                    // When currentUri is absent, a permanent item always gets the edit button.
                    if (currentUri.isPresent() && ((Uri) currentUri.get()).equals(track.ringtoneUri)) {
                        actionView.setContentDescription(null);
                        actionView.setVisibility(View.GONE);
                    } else {
                        actionView.setContentDescription(itemView.getContext().getString(R.string.base_radio_edit));
                        actionView.setImageResource(R.drawable.ic_edit_24);
                        actionView.setVisibility(View.VISIBLE);
                    }
                } else {
                    actionView.setContentDescription(null);
                    actionView.setVisibility(View.GONE);
                }
                updateActionState(true);
            }
        }

        // Card corners depend on the row's place in the list
        int res = R.drawable.rounded_card_bottom;
        // count is the number of rows. On large
        // screens the cards start at position 1, so a count of 2 means one lone card. On small
        // screens they start at 0. Example: with a count of 5 on a small screen, position 0 is
        // top, 1 to 3 are middle and 4 is bottom.
        if (HapticUtils.isLargeScreen(itemView.getResources().getConfiguration())) {
            // This is checked before position, so with a count of 2 both rows are center cards. On
            // a large screen, position 0 with a count of 5 matches nothing above and falls to
            // middle.
            if (count == 2) {
                res = R.drawable.rounded_card_center;
            } else if (position == 1) {
                res = R.drawable.rounded_card_top;
            } else if (position == count - 1) {
                res = R.drawable.rounded_card_bottom;
            } else {
                res = R.drawable.rounded_card_middle;
            }
        } else if (count == 1) {
            res = R.drawable.rounded_card_center;
        } else if (position == 0) {
            res = R.drawable.rounded_card_top;
        } else if (position == count - 1) {
            res = R.drawable.rounded_card_bottom;
        } else {
            res = R.drawable.rounded_card_middle;
        }
        // A selected row always uses the selected card, whatever its place in the list.
        itemView.setBackgroundResource(track.selected ? R.drawable.rounded_card_selected : res);
        itemView.setSelected(track.selected);
        selectedIndicator.setColorFilter(track.selected ? colorSelected : colorIcon);
        selectedIndicator.setVisibility(track.selected ? View.VISIBLE : View.GONE);
        // A row that the switch disabled keeps inactiveColor on its title and playing icon, and
        // only enabled rows get the selection colors.
        if (titleView.getCurrentTextColor() != inactiveColor) {
            titleView.setTextColor(track.selected ? colorSelected : colorText);
            playingView.setColorFilter(track.selected ? colorSelected : colorIcon);
        }

        playingView.setImageResource(track.playing
                ? R.drawable.ic_round_stop_24
                : R.drawable.ic_play_arrow_24);
        if (track.playing) {
            // The cast requires ic_round_stop_24 to inflate as an AnimatedVectorDrawable, and
            // throws ClassCastException otherwise.
            var avd = (AnimatedVectorDrawable) playingView.getDrawable();
            avd.start();
        }
    }

    @Override
    public void recycle() {
        // Resets the row to no title, no spinner, a visible empty button and enabled colors.
        // Background and selection are left for the next bind.
        titleView.setText(null);
        stopProgress();
        actionView.setImageDrawable(null);
        actionView.setVisibility(View.VISIBLE);
        updateActionState(true);
    }

}
