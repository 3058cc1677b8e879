package unnamed;

import android.net.Uri;
import android.util.Log;

import com.google.android.apps.soundpicker.activity2.SoundPickerActivity;

public final class TrackSaveCallback implements DownloadCallback, SaveListener {
	public final Uri uri;
	public final int position;
	final RingtoneItem track;
	public final SoundPickerActivity activity;

	public TrackSaveCallback(
			SoundPickerActivity activity,
			Uri uri, int position,
			RingtoneItem track) {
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
				"Save failed: ".concat(String.valueOf(String.valueOf(track.ringtoneUri))));
	}

	/**
	 * The saved track's URI is returned with the chosen vibration, on the UI thread, since the media
	 * scan reports from its own.
	 */
	@Override
	public final void onComplete(Uri savedUri) {
		activity.runOnUiThread(() -> activity.finishWithResult(savedUri, this.uri, this.position));
	}
}
