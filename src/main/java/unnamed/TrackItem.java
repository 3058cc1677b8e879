/*
 * List row for one track; id doubles as the row's list id. The title fields are final, while
 * status, uri, networkAvailable and permanent are non-final so the row can be updated in place.
 */
package unnamed;

import android.net.Uri;

import com.google.android.apps.soundpicker.R;

/**
 * One sound row of a collection. Status 0 is an installed or device sound, 1 not downloaded, 2
 * downloading, 3 removed or failed, and 4 downloaded; permanent marks a download saved to media.
 */
public final class TrackItem extends ListItem {
    public final int id;
    public final String title;
    public final int titleRes;
    public Uri uri;
    public final String sourceUrl;
    public int status;
    /**
     * Read by TrackItemHolder: without network, rows of status 1, 2 and 3 show a disabled title.
     */
    public boolean networkAvailable;
    public boolean permanent;

    public TrackItem(int id, String title, int titleRes, Uri uri, String sourceUrl, int status, boolean networkAvailable, boolean permanent) {
        this.id = id;
        this.title = title;
        this.titleRes = titleRes;
        this.uri = uri;
        this.sourceUrl = sourceUrl;
        this.status = status;
        this.networkAvailable = networkAvailable;
        this.permanent = permanent;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getViewType() {
        return R.layout.item_track;
    }
}
