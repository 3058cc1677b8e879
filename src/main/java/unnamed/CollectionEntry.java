/*
 * An immutable record of one track as read from a collection's XML; the constructor stores each
 * value as given, with no checks.
 */
package unnamed;

/**
 * One track of a collection's XML: its track id, the file name it has among the device's sounds
 * (key), the collection it belongs to, its title and where to download it (sourceUrl).
 */
public final class CollectionEntry {
    public final int trackId;
    public final String key;
    public final int collectionId;
    /**
     * A string resource id, not the title text.
     */
    public final int titleRes;
    public final String sourceUrl;

    public CollectionEntry(int trackId, String key, int collectionId, int titleRes, String sourceUrl) {
        this.trackId = trackId;
        this.key = key;
        this.collectionId = collectionId;
        this.titleRes = titleRes;
        this.sourceUrl = sourceUrl;
    }
}
