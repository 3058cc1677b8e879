/*
 * Immutable row with a sound's title as a string and as a resource, plus the collection's name and
 * artwork resource ids; it uses the special_collection layout.
 */
package unnamed;

import com.google.android.apps.soundpicker.R;

/**
 * The current sound as the gallery shows it: its title and the collection it belongs to. A
 * collection id of -1 means it belongs to none.
 */
public final class RingtoneReference extends ListItem {
    public final int collectionId;
    public final String title;
    public final int titleRes;
    /**
     * Resource id of the collection's name; 0 makes the card show no name.
     */
    public final int collectionName;
    public final int collectionArtwork;

    public RingtoneReference(int collectionId, String title, int titleRes, int collectionName, int collectionArtwork) {
        this.collectionId = collectionId;
        this.title = title;
        this.titleRes = titleRes;
        this.collectionName = collectionName;
        this.collectionArtwork = collectionArtwork;
    }

    @Override
    public int getId() {
        return -2;
    }

    @Override
    public int getViewType() {
        return R.layout.special_collection;
    }
}
