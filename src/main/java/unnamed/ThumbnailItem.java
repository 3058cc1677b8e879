package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Immutable thumbnail entry. ImageTextViewHolder reads its iconUri, icon, titleId, title and
 * selected fields.
 */
public final class ThumbnailItem extends ListItem {
    public final int titleId;
    public final int type;
    public final String title;
    public final String subtitle;
    public final Uri iconUri;
    public final int icon;
    public final int tintColor;
    public final int ringtoneList;
    public final List items;
    public final int initialPosition;
    public final String badgeText;
    public final int color;
    public final long position;
    public final int pos;

    public ThumbnailItem(
            int pos,
            int titleId,
            int type,
            String title,
            String subtitle,
            Uri iconUri,
            int icon,
            int tintColor,
            int ringtoneList,
            List items,
            int initialPosition,
            String badgeText,
            int color,
            long position) {
        this.pos = pos;
        this.titleId = titleId;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.iconUri = iconUri;
        this.icon = icon;
        this.tintColor = tintColor;
        this.ringtoneList = ringtoneList;
        this.items = items;
        this.initialPosition = initialPosition;
        this.badgeText = badgeText;
        this.color = color;
        this.position = position;
    }

    @Override
    public int getId() {
        // pos is the stable id used by the adapter, not the position field.
        return pos;
    }

    @Override
    public int getViewType() {
        // Every ThumbnailItem reports the same view type, so they all share one holder factory and
        // one listener.
        return 2131558432;
    }

    /**
     * Short form that has no text title or subtitle. Its Uri.EMPTY icon URI makes holders show the
     * icon resource, and items is set to an empty list.
     */
    public ThumbnailItem(
            int pos,
            int titleId,
            int type,
            int icon,
            int tintColor,
            int ringtoneList,
            int initialPosition,
            String badgeText,
            int color,
            long position) {
        this(pos, titleId, type, "", "", Uri.EMPTY, icon, tintColor, ringtoneList, ImmutableArrayList.EMPTY, initialPosition, badgeText, color, position);
    }
}
