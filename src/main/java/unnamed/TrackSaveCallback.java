package unnamed;

import android.net.Uri;
import android.util.Log;

import com.google.android.apps.soundpicker.activity2.SoundPickerActivity;

public final class TrackSaveCallback implements DownloadCallback {
	public final Uri uri;
	public final int position;
	final PickerItem track;
	public final SoundPickerActivity activity;

	public TrackSaveCallback(
			SoundPickerActivity activity,
			Uri uri, int position,
			PickerItem track) {
		this.uri = uri;
		this.position = position;
		this.track = track;
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		// Failure only logs. The track's URI is logged, not the uri field, and a null URI prints
		// as "null".
		Log.e("SoundPickerActivity",
				"Save failed: ".concat(String.valueOf(String.valueOf(track.uri))));
	}

	@Override
	public final void onSuccess() {
		throw null;
	}
}
