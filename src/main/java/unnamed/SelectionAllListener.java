/*
 * Reacts to a playback change by rebuilding the list items so that their playing flags match the
 * new state.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Playback state callback. Mode 0 updates the vibration list on the main thread, handing itself
 * there when called on another. Any other mode posts the update for a sound picker to the main
 * thread.
 */
public final class SelectionAllListener implements PlaybackListener {
    private final int mode;
    public final ViewModel owner;

    public SelectionAllListener(ViewModel viewModel, int modeType) {
        this.mode = modeType;
        this.owner = viewModel;
    }

    @Override
    public final void onChanged(boolean playing) {
        if (this.mode != 0) {
            new Handler(Looper.getMainLooper()).post(new SelectionRunnable((TrackLoaderViewModel) this.owner, playing, 1));
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // LiveData.setValue must run on the main thread, so a call from any other thread
            // reposts itself and returns.
            new Handler(Looper.getMainLooper()).post(() -> onChanged(playing));
            return;
        }
        VibrationViewModel vibrationViewModel = (VibrationViewModel) this.owner;
        MediatorLiveData mediatorLiveData = vibrationViewModel.itemsData;
        List list = (List) mediatorLiveData.getValue();
        // A null list means nothing is loaded yet, and the change is dropped.
        if (list != null) {
            // The copy is edited and then set as the new value, so observers receive a different
            // list object instead of the old list changed in place.
            List arrayList = new ArrayList(list);
            ListIterator listIterator = arrayList.listIterator();
            while (listIterator.hasNext()) {
                VibrationItem vibrationItem = (VibrationItem) listIterator.next();
                VibrationItemBuilder vibrationItemBuilder = new VibrationItemBuilder(vibrationItem);
                // Only the selected item takes the new state. For example, with playing true and
                // items [A selected, B], A becomes playing and B becomes not playing.
                vibrationItemBuilder.setPlaying(vibrationItem.selected ? playing : false);
                ListItem rebuilt = vibrationItemBuilder.build();
                // The selected flag is set on the rebuilt item directly, so the row keeps its
                // selection.
                rebuilt.selected = vibrationItem.selected;
                listIterator.set(rebuilt);
            }
            mediatorLiveData.setValue(arrayList);
        }
    }
}
