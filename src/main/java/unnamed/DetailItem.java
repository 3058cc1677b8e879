/*
 * A header row's data, fixed at construction: a title, a description, an icon resource, an icon
 * URI and a count.
 */
package unnamed;

import android.net.Uri;

import com.google.android.apps.soundpicker.R;

/**
 * Header row with a title, a description, an icon and a count. The track page's CountViewHolder
 * and the vibration page's DetailItemViewHolder show it in the same layout.
 */
public final class DetailItem extends ListItem {
    public final String title;
    public final String description;
    public final int iconRes;
    public final Uri iconUri;
    public final int count;

    public DetailItem(String title, String description, int iconRes, Uri iconUri, int count) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.iconUri = iconUri;
        this.count = count;
    }

    @Override
    public int getId() {
        return R.layout.list_item_ringtone;
    }

    @Override
    public int getViewType() {
        return R.layout.list_item_ringtone;
    }
}
