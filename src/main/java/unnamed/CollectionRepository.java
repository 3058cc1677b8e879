/*
 * An instance front to CollectionCatalog: each method passes its arguments unchanged to the static
 * counterpart, so results, ordering and the exception for an unknown id are the same.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * The newer screens' view of the catalogue: the same collections CollectionCatalog holds.
 */
public final class CollectionRepository {
    /**
     * The catalogue's own map, not a copy.
     */
    public final HashMap collectionsById = CollectionCatalog.COLLECTIONS;

    /** Throws IllegalArgumentException for an id the catalogue does not hold. */
    public final ThumbnailItem getCollection(int id) {
        return CollectionCatalog.getCollection(id);
    }

    public final List getCollections(int ringtoneType) {
        return CollectionCatalog.getCollectionsFor(ringtoneType);
    }

    public final List getChildIds(int id, int ringtoneType) {
        return CollectionCatalog.getRelatedIds(id, ringtoneType);
    }
}
