package unnamed;

import android.net.Uri;

import com.google.android.apps.soundpicker.activity2.SoundPickerActivity;

import j$.util.Collection$_EL;

import java.util.List;

public final class PickerLoadObserver implements za {
	final yw state;
	final SoundPickerActivity activity;

	public PickerLoadObserver(SoundPickerActivity activity, yw state) {
		this.state = state;
		this.activity = activity;
	}

	@Override
	public final void a(Object list) {
		PickerState uiState;
		Uri defaultUri;
		state.h(this);
		SoundPickerActivity activity = this.activity;
		uiState = (PickerState) activity.viewModel.state.a();
		if (uiState != null) {
			defaultUri = uiState.currentlySetVibration;
		} else {
			// With no picker state yet, Uri.EMPTY is compared against instead of reading a field
			// of null.
			defaultUri = Uri.EMPTY;
		}
		// An empty list leaves the vibration as it is; get(0) below depends on this check.
		if (!((List) list).isEmpty()) {
			// The first item is chosen only when no item passes UriPredicate for the current
			// vibration.
			if (Collection$_EL.stream((List) list).noneMatch(new UriPredicate(defaultUri, 0))) {
				activity.viewModel.setVibration(((VibrationItem) ((List) list).get(0)).vibrationUri);
			}
		}
	}
}
