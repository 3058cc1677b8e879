/*
 * Reacts once to a LiveData change: it detaches itself, and if the delivered vibration list is not
 * empty and UriPredicate(currentUri, 0) matches none of its items, the first item's URI becomes
 * the current vibration.
 */
package unnamed;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.apps.soundpicker.activity2.SoundPickerActivity;

import java.util.List;

public final class PickerLoadObserver implements Observer {
	final LiveData state;
	final SoundPickerActivity activity;

	public PickerLoadObserver(SoundPickerActivity activity, LiveData state) {
		this.state = state;
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object list) {
		PickerState uiState;
		Uri defaultUri;
		// Removing itself first makes this a one-shot observer, so later emissions are ignored.
		state.removeObserver(this);
		uiState = (PickerState) activity.viewModel.state.getValue();
		if (uiState != null) {
			defaultUri = uiState.currentlySetVibration;
		} else {
			// With no state yet, Uri.EMPTY is the URI looked for.
			defaultUri = Uri.EMPTY;
		}
		// An empty list leaves the current vibration unchanged.
		if (!((List) list).isEmpty()) {
			if (((List) list).stream().noneMatch(new UriPredicate(defaultUri, 0))) {
				activity.viewModel.setCurrentlySetVibration(((VibrationItem) ((List) list).get(0)).vibrationUri);
			}
		}
	}
}
