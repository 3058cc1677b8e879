/*
 * View holder for the current-sound card: bind fills three views from a RingtoneReference, and
 * recycle clears them so a reused card shows nothing stale.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.soundpicker.R;

/**
 * The current-sound card: the collection's art and name, and the sound's title.
 */
public final class ReferenceViewHolder extends BaseViewHolder {
    private final ImageView artworkView;
    private final TextView collectionView;
    private final TextView titleView;

    public ReferenceViewHolder(View view) {
        super(view);
        artworkView = view.findViewById(R.id.current_sound_art);
        collectionView = view.findViewById(R.id.current_sound_collection);
        titleView = view.findViewById(R.id.current_sound_title);
    }

    @Override
    public void bind(ListItem item, int position, int count) {
        // The item must be a RingtoneReference; position and count are not used, which is why
        // RingtoneCallback can bind with 0 and -1.
        RingtoneReference reference = (RingtoneReference) item;
        artworkView.setImageResource(reference.collectionArtwork);
        // A sound that belongs to no collection shows no collection name.
        if (reference.collectionName != 0) {
            collectionView.setText(reference.collectionName);
        } else {
            collectionView.setText(null);
        }
        // A title string wins; titleRes is used only when title is null.
        if (reference.title != null) {
            titleView.setText(reference.title);
        } else {
            titleView.setText(reference.titleRes);
        }
    }

    @Override
    public void recycle() {
        // Clearing the drawable drops the artwork when the holder is reused.
        artworkView.setImageDrawable(null);
        collectionView.setText(null);
        titleView.setText(null);
    }
}
