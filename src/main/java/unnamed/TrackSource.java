/*
 * Holds a single MutableLiveData in a final field that users read and post to directly.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/** The screen's live value that DownloadManagerHelper posts each changed download row to. */
public final class TrackSource {
    public final MutableLiveData target;

    public TrackSource(MutableLiveData target) {
        this.target = target;
    }
}
