/*
 * View holder for a track row. bind writes the title, the selection indicator and the status
 * button from a TrackItem. A click on the row or on the button goes to a TrackItemListener with
 * this holder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.soundpicker.R;

/**
 * Binds a TrackItem in item_track: its title, whether it is selected, and a status button that
 * downloads (status 1 or 3), shows progress (2) or deletes (4).
 */
public final class TrackItemHolder extends BaseViewHolder implements View.OnClickListener {
    private final TrackItemListener trackListener;
    private final TextView titleView;
    private final ImageView statusButton;
    private final View selectedIndicator;

    public TrackItemHolder(View view, TrackItemListener trackListener) {
        super(view);
        this.trackListener = trackListener;
        titleView = view.findViewById(R.id.li_title);
        statusButton = view.findViewById(R.id.li_action_button);
        selectedIndicator = view.findViewById(R.id.li_selected_indicator);
        // One listener serves both views, and onClick tells them apart by comparing with
        // statusButton.
        view.setOnClickListener(this);
        statusButton.setOnClickListener(this);
    }

    @Override
    public void bind(ListItem item, int position, int count) {
        TrackItem track = (TrackItem) item;
        // A title string wins over titleRes.
        titleView.setText(track.title != null ? track.title : itemView.getContext().getString(track.titleRes));
        // Example: status 1 with no network gives a greyed title, while status 0 or 4 stays
        // enabled offline.
        titleView.setEnabled(track.status == 0 || track.status == 4 || track.networkAvailable);
        selectedIndicator.setVisibility(track.selected ? View.VISIBLE : View.INVISIBLE);
        switch (track.status) {
            case 1:
            case 3:
                // Status 3 gets the same download button as 1, enabled only when a network is
                // available.
                showStatus(R.drawable.track_status_download, R.string.track_action_download, track.networkAvailable);
                break;
            case 2:
                // The progress icon is disabled, so it takes no taps while a download runs.
                showStatus(R.drawable.track_status_progress, R.string.track_action_downloading, false);
                break;
            case 4:
                showStatus(R.drawable.track_status_delete, R.string.track_action_delete, true);
                break;
            default:
                // Status 0 and any unknown status hide the button and free its space.
                statusButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the icon and its accessibility description, then makes the button visible again after a
     * GONE from an earlier bind.
     */
    private void showStatus(int drawableRes, int descriptionRes, boolean enabled) {
        statusButton.setImageResource(drawableRes);
        statusButton.setContentDescription(itemView.getContext().getString(descriptionRes));
        statusButton.setEnabled(enabled);
        statusButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void recycle() {
        // Only the title is cleared; bind sets every other view again.
        titleView.setText(null);
    }

    @Override
    public void onClick(View view) {
        if (view == statusButton) {
            trackListener.onTrackStatusAction(this);
        } else {
            trackListener.onTrackClick(this);
        }
    }
}
