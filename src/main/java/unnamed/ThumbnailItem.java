package unnamed;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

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
    public final int subtitleRes;
    public final String folder;
    public final int parentId;
    public final long position;
    public final int id;

    public ThumbnailItem(
            int id,
            int titleId,
            int type,
            String title,
            String subtitle,
            Uri iconUri,
            int icon,
            int tintColor,
            int ringtoneList,
            List items,
            int subtitleRes,
            String folder,
            int parentId,
            long position) {
        this.id = id;
        this.titleId = titleId;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.iconUri = iconUri;
        this.icon = icon;
        this.tintColor = tintColor;
        this.ringtoneList = ringtoneList;
        this.items = items;
        this.subtitleRes = subtitleRes;
        this.folder = folder;
        this.parentId = parentId;
        this.position = position;
    }

    @Override
    public int getId() {
        // id is the stable id used by the adapter, not the position field.
        return id;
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
     * The catalogue builds its collections with it: subtitleRes is the description, type the kind
     * of collection, folder where its sounds are saved and parentId the id of the collection it belongs to.
     */
    public ThumbnailItem(
            int id,
            int titleId,
            int subtitleRes,
            int icon,
            int tintColor,
            int ringtoneList,
            int type,
            String folder,
            int parentId,
            long position) {
        this(id, titleId, type, "", "", Uri.EMPTY, icon, tintColor, ringtoneList, ImmutableList.of(), subtitleRes, folder, parentId, position);
    }
}
