package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

public final class ScanErrorHandler implements ScanFailureListener {
    final Uri fileUri;
    public final SoundPickerFragment2 owner;

    public ScanErrorHandler(SoundPickerFragment2 fragment, Uri uri) {
        this.fileUri = uri;
        this.owner = fragment;
    }

    @Override
    public final void onScanFailed() {
        Log.e("SoundPicker", "Could not scan selected file ".concat(fileUri.toString()));

        Activity activity = owner.w();
        // When there is no activity, only the log line is written and no UI work is scheduled.
        if (activity != null) {
            // The runnable is posted to the UI thread so its view changes run there.
            activity.runOnUiThread(new UiRunnable(this, 11));
        }
    }
}
