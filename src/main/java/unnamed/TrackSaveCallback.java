package unnamed;

import android.net.Uri;
import android.util.Log;

import com.google.android.apps.soundpicker.activity2.SoundPickerActivity;

public final class TrackSaveCallback implements DownloadCallback, SaveListener {
	public final Uri vibrationUri;
	public final int vibrationId;
	final RingtoneItem track;
	public final SoundPickerActivity activity;

	public TrackSaveCallback(
			SoundPickerActivity activity,
			Uri vibrationUri, int vibrationId,
			RingtoneItem track) {
		this.vibrationUri = vibrationUri;
		this.vibrationId = vibrationId;
		this.track = track;
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		// Failure only logs. The track's URI is logged, not the vibrationUri field, and a null URI prints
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
		activity.runOnUiThread(() -> activity.finishWithResult(savedUri, this.vibrationUri, this.vibrationId));
	}
}
