/*
 * Runnable that previews one track item through the helper's player, using audio attributes
 * derived from the media type.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class RingtonePlayRunnable implements Runnable {
    private final RingtoneManagerHelper helper;
    private final boolean force;
    private final Context context;
    private final TrackItem item;
    private final int mediaType;

    public RingtonePlayRunnable(RingtoneManagerHelper helper, boolean force, Context context, TrackItem item, int mediaType) {
        this.helper = helper;
        this.force = force;
        this.context = context;
        this.item = item;
        this.mediaType = mediaType;
    }

    @Override
    public final void run() {
        // Without force, a preview that is already playing is stopped and nothing new starts, so
        // repeated runs toggle playback.
        if (!force) {
            if (helper.player.isPlaying()) {
                helper.stopPreview();
                return;
            }
        }
        int status = item.status;
        // Only statuses 0 and 4 are playable. Any other status returns without touching the
        // player.
        if (status != 0 && status != 4) {
            return;
        }
        Uri uri = item.uri;
        // A null item URI is passed as Uri.EMPTY, which only stops playback.
        helper.player.play(uri == null ? Uri.EMPTY : uri, RingtoneManagerHelper.audioAttributesFor(mediaType));
    }
}
