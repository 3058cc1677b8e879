/*
 * Re-emits the view model's track list with each RingtoneItem's playing flag recomputed, passing
 * other rows through unchanged.
 */
package unnamed;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Runs on the main thread when the preview starts or stops, and publishes the track list again
 * with only the selected row marked as playing.
 */
final class SelectionRunnable implements Runnable {
    private final TrackLoaderViewModel viewModel;
    private final boolean playing;

    public SelectionRunnable(TrackLoaderViewModel viewModel, boolean playing, int kind) {
        this.viewModel = viewModel;
        this.playing = playing;
    }

    @Override
    public void run() {
        Optional tracks = (Optional) viewModel.tracks.getValue();
        // Nothing is published while the list has not loaded or is absent.
        if (tracks == null || !tracks.isPresent()) {
            return;
        }
        // A copy is edited so the list held by the LiveData is not changed in place, and observers
        // receive a new list.
        List<ListItem> list = new ArrayList<>((List<ListItem>) tracks.get());
        ListIterator<ListItem> iterator = list.listIterator();
        while (iterator.hasNext()) {
            ListItem item = iterator.next();
            if (item instanceof RingtoneItem) {
                RingtoneItem track = (RingtoneItem) item;
                RingtoneBuilder builder = track.toBuilder();
                // Example: with playing true the selected row gets true and the others false; with
                // playing false every row is cleared.
                builder.playing = track.selected && playing;
                RingtoneItem rebuilt = builder.build();
                // The old selected flag is copied onto the rebuilt item, keeping the selection
                // across the rebuild.
                rebuilt.selected = track.selected;
                iterator.set(rebuilt);
            }
        }
        // setValue must run on the main thread, which is why this work is a Runnable posted there.
        viewModel.tracks.setValue(Optional.of(list));
    }
}
