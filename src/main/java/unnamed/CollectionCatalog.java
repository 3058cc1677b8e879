/*
 * Builds the map of all collections once, when the class is first loaded, and answers every query
 * from it. The static block fills COLLECTIONS from ServiceProvider indices 0 to 14, then
 * SoundPickerFactory indices 2 to 20. Lookups by id go through getCollection, so an unknown id
 * always throws; list queries copy the map into a TreeMap so results come in ascending id order.
 */
package unnamed;

import android.media.RingtoneManager;
import android.os.Environment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * The app's collections. Each one is the ThumbnailItem its provider builds: the system collections
 * and twelve downloadable ones come from ServiceProvider, the rest, with the device's own sounds,
 * from SoundPickerFactory. An item's type is its kind (0 the device's sounds of the collection,
 * downloadable where missing; 1 the device's own files; 2 downloadable only), folder its folder
 * and parentId the id of the collection it belongs with (-1 for none).
 */
public final class CollectionCatalog {
    /** The collections by id. */
    public static final HashMap COLLECTIONS = new HashMap();

    static {
        ClockSource clock = new ClockSource();
        for (int index = 0; index <= 14; index++) {
            // Each provider's get builds one item; the cast expects a ThumbnailItem.
            add((ThumbnailItem) new ServiceProvider(clock, index).get());
        }
        for (int index = 2; index <= 20; index++) {
            add((ThumbnailItem) new SoundPickerFactory(clock, index).get());
        }
    }

    private static void add(ThumbnailItem item) {
        // put replaces any item already stored under the same id, so if two providers build one
        // id, the one added later, from SoundPickerFactory, wins.
        COLLECTIONS.put(item.id, item);
    }

    /** Throws IllegalArgumentException for an id the catalogue does not hold. */
    public static ThumbnailItem getCollection(int id) {
        ThumbnailItem item = (ThumbnailItem) COLLECTIONS.get(id);
        if (item == null) {
            throw new IllegalArgumentException("Unknown collection id: " + id);
        }
        return item;
    }

    public static int getTypeCode(int id) {
        return getCollection(id).type;
    }

    /** The XML resource that lists the collection's tracks. */
    public static int getTrackListRes(int id) {
        return getCollection(id).ringtoneList;
    }

    /** The folder the collection's sounds are saved in. */
    public static String getDirectory(int id) {
        return getCollection(id).folder;
    }

    /**
     * The collections shown for a sound type, by id: those whose folder is the type's (alarms,
     * notifications, or ringtones for any other type) and the device's own files.
     */
    public static List getCollectionsFor(int mediaType) {
        // Example: TYPE_ALARM gives DIRECTORY_ALARMS, TYPE_NOTIFICATION gives
        // DIRECTORY_NOTIFICATIONS, and TYPE_RINGTONE or any other value gives DIRECTORY_RINGTONES.
        String directory = mediaType == RingtoneManager.TYPE_ALARM ? Environment.DIRECTORY_ALARMS
                : mediaType == RingtoneManager.TYPE_NOTIFICATION ? Environment.DIRECTORY_NOTIFICATIONS : Environment.DIRECTORY_RINGTONES;
        List collections = new ArrayList();
        // The TreeMap copy orders the items by their Integer ids; iterating the HashMap itself
        // would give no defined order.
        for (Object value : new TreeMap(COLLECTIONS).values()) {
            ThumbnailItem item = (ThumbnailItem) value;
            // Type 1 items pass for every sound type, whatever their folder.
            if (item.type == 1 || directory.equals(item.folder)) {
                collections.add(item);
            }
        }
        return collections;
    }

    /** The ids of the collections that belong with the given one, itself included, by id. */
    public static List getRelatedIds(int id, int mediaType) {
        List ids = new ArrayList();
        for (Object value : new TreeMap(COLLECTIONS).values()) {
            ThumbnailItem item = (ThumbnailItem) value;
            // Matches on parentId alone, so passing -1 lists every collection that belongs with
            // none.
            if (item.parentId == id) {
                ids.add(item.id);
            }
        }
        return ids;
    }

    /** The collection of the device's system sounds for a sound type. */
    public static int getGroup(int mediaType) {
        for (Object value : getCollectionsFor(mediaType)) {
            ThumbnailItem item = (ThumbnailItem) value;
            // The first type 0 item in ascending id order is taken, so among several the lowest id
            // wins.
            if (item.type == 0) {
                return item.id;
            }
        }
        // -1 when no type 0 collection has the type's folder.
        return -1;
    }

    private CollectionCatalog() {}
}
