/*
 * Receives the loader's rows and optional current sound for the gallery activity. Rows always go
 * to the adapter; a present selection is kept, bound into the current_sound card and made
 * clickable, and a click sends the kept reference to the activity to open its collection.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.soundpicker.R;
import com.google.android.apps.soundpicker.activity.GalleryActivity;
import com.google.common.base.Optional;

import java.util.List;

/**
 * Puts the loaded rows into the gallery's list. When the current sound comes apart from the rows
 * (landscape), it fills the card beside the list, and a tap on the card opens its collection.
 */
public final class RingtoneCallback implements ItemsCallback, View.OnClickListener {
    private final GalleryActivity activity;
    /**
     * Null until onItems gets a present selection; the card's listener is set only then, so
     * onClick always finds it set.
     */
    private RingtoneReference selection;

    public RingtoneCallback(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItems(List items, Optional selection) {
        activity.adapter.setItems(items);
        if (selection.isPresent()) {
            this.selection = (RingtoneReference) selection.get();
            View card = activity.findViewById(R.id.current_sound);
            // A new holder binds the card on every load; position and count mean nothing to this
            // holder.
            new ReferenceViewHolder(card).bind(this.selection, 0, -1);
            card.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View view) {
        activity.openCollection(selection);
    }
}
