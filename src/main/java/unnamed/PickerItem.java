/*
 * Immutable row for the current selection, filled in one constructor call; text comes either as a
 * String or as a string resource id. getLabel chooses between description and descriptionRes. The
 * row's id is always -2, the same fixed id RingtoneReference returns, and its view type is one
 * fixed value for every instance.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * The current selection: the sound with its collection, and the chosen vibration with the colours
 * that mark what changed. It is the summary card on the grid and track pages.
 */
public final class PickerItem extends ListItem {
    public final int collectionId;
    public final int labelRes;
    public final String label;
    public final String description;
    public final int descriptionRes;
    public final int groupId;
    public final String tag;
    public final int iconRes;
    public final Uri iconUri;
    public final Uri soundUri;
    public final int titleColor;
    public final String statusText;
    public final int statusColor;
    public final int iconTintColor;
    public final int subtitleRes;
    public final int subtitleColor;

    public PickerItem(int collectionId, int labelRes, String label, String description, int descriptionRes,
                      int groupId, String tag, int iconRes, Uri iconUri, Uri soundUri, int titleColor,
                      String statusText, int statusColor, int iconTintColor, int subtitleRes, int subtitleColor) {
        this.collectionId = collectionId;
        this.labelRes = labelRes;
        this.label = label;
        this.description = description;
        this.descriptionRes = descriptionRes;
        this.groupId = groupId;
        this.tag = tag;
        this.iconRes = iconRes;
        this.iconUri = iconUri;
        this.soundUri = soundUri;
        this.titleColor = titleColor;
        this.statusText = statusText;
        this.statusColor = statusColor;
        this.iconTintColor = iconTintColor;
        this.subtitleRes = subtitleRes;
        this.subtitleColor = subtitleColor;
    }

    /** The sound's title: its own text, else its string resource. */
    public String getLabel(Context context) {
        // Uses description first and looks up descriptionRes only when description is null; label
        // and labelRes are not read here, so callers that need them read those fields directly.
        return description != null ? description : context.getString(descriptionRes);
    }

    @Override
    public int getId() {
        return -2;
    }

    @Override
    public int getViewType() {
        return 2131558433;
    }
}
