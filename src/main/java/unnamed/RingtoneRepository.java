/*
 * Resolves and lists selectable sounds for the picker by combining the collection catalog,
 * internal and external sounds from MediaStore, and a local downloads table. findSelection maps a
 * current sound URI back to the picker item that owns it. It tries, in order: silence, settings
 * URIs, resource URIs, the items of the filtered collections, internal system sounds, download
 * records and external media, before falling back to a RingtoneManager title. getTracks builds the
 * list for one collection according to the collection's type. It uses buildTrack for downloadable
 * catalog entries, which inserts a pending download row for any track not yet in the downloads
 * map.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class RingtoneRepository {

    private final Context context;
    /**
     * Parses a collection's raw sound list into catalog entries; loadTrackEntries also uses it for
     * child collections.
     */
    private final Delegate collectionParser;
    public final DownloadManagerHelper downloadsStore;
    private final MediaStoreHelper mediaStoreHelper;
    /**
     * Queried once per getTracks call; the result becomes the enabled flag of every item that
     * buildTrack creates in that call.
     */
    private final Delegate connectivity;
    public final RingtonePlayer ringtonePlayer;
    public final CollectionRepository trackCatalog;
    public final boolean includeSilent;

    public RingtoneRepository(Context context, MediaStoreHelper mediaStoreHelper, Delegate collectionParser, DownloadManagerHelper downloadsStore,
                              Delegate connectivity, RingtonePlayer ringtonePlayer, CollectionRepository trackCatalog, boolean includeSilent) {
        this.context = context;
        this.mediaStoreHelper = mediaStoreHelper;
        this.collectionParser = collectionParser;
        this.downloadsStore = downloadsStore;
        this.connectivity = connectivity;
        this.ringtonePlayer = ringtonePlayer;
        this.trackCatalog = trackCatalog;
        this.includeSilent = includeSilent;
    }

    /**
     * Builds one catalog track item from the download record keyed by the track id. With no
     * record, a row is inserted with download id -1, status 1 and permanent 0, and the item gets
     * status 1, no media URI and permanent false. An insert failure is only logged, so the item is
     * still returned. Example: track 7 of collection 3 with no record inserts (7, 3, -1, 1, 0) and
     * returns an item with status 1.
     */
    private final RingtoneItem buildTrack(Map map, CollectionEntry trackItem, int collectionId, boolean enabled) {
        Integer trackId = trackItem.trackId;
        DownloadRecord record = (DownloadRecord) map.get(trackId);
        if (record == null) {
            // Record a pending download for a track that has none yet
            DownloadManagerHelper downloadsStore = this.downloadsStore;
            // The insert runs under the helper's lock, so it can't interleave with other work that
            // holds the same lock, such as the lookup in findSelection.
            synchronized (downloadsStore.lock) {
                DownloadDatabase database = downloadsStore.database;
                ContentValues values = new ContentValues(5);
                values.put("track_id", trackId);
                values.put("collection_id", Integer.valueOf(collectionId));
                values.put("download_id", Long.valueOf(-1L));
                values.put("download_status", Integer.valueOf(1));
                values.put("permanent", Integer.valueOf(0));
                try {
                    database.getWritableDatabase().insert("downloads", null, values);
                } catch (SQLiteException e) {
                    Log.e("SoundPicker.DB", "Failed to insert download status.", e);
                }
            }
        }
        return new RingtoneItem(trackItem.trackId, null, trackItem.titleRes, trackItem.key, record != null ? record.mediaUri : null,
                trackItem.sourceUrl, record == null ? 1 : record.downloadStatus, enabled, record != null && record.permanent, false);
    }

    /**
     * Returns the catalog entries for a collection. An unknown top-level id is logged and yields
     * an empty list. Only that first lookup is inside the try, so an IllegalArgumentException from
     * a child lookup in the loop propagates.
     */
    private final List loadTrackEntries(int collectionId, int ringtoneType) {
        ThumbnailItem collection;

        try {
            collection = this.trackCatalog.getCollection(collectionId);
        } catch (IllegalArgumentException e) {
            Log.w("SoundPicker", "Can't parse tracks for an invalid collection id: " + collectionId);
            return ImmutableList.of();
        }

        // TYPE_RINGTONE, TYPE_NOTIFICATION and TYPE_ALARM are RingtoneManager's single-type values
        // (1, 2 and 4). Any other value, such as a combined type, is served by concatenating the
        // entries of each child id in order.
        if (ringtoneType == RingtoneManager.TYPE_RINGTONE || ringtoneType == RingtoneManager.TYPE_NOTIFICATION || ringtoneType == RingtoneManager.TYPE_ALARM) {
            return this.collectionParser.loadSoundCollections(collectionId, collection.ringtoneList);
        }

        ImmutableList.Builder builder = ImmutableList.builder();
        CollectionRepository trackCatalog = this.trackCatalog;
        Iterator iterator = trackCatalog.getChildIds(collectionId, ringtoneType).iterator();

        while (iterator.hasNext()) {
            Integer childId = (Integer) iterator.next();
            ThumbnailItem child = trackCatalog.getCollection(childId);
            builder.addAll(this.collectionParser.loadSoundCollections(childId, child.ringtoneList));
        }

        return builder.build();
    }

    /**
     * Returns the picker item for the sound at mediaUri under the given type. Each branch returns
     * as soon as it identifies the URI, so the order of the checks sets precedence. Past the
     * resource-URI check, every path runs inside the loop over collections of type 0, so a type
     * with no such collection ends in IllegalStateException.
     */
    public final PickerItem findSelection(Optional mediaUri, int ringtoneType) {
        MediaStoreHelper mediaStoreHelper;
        Map mediaData;
        Context context;
        RingtoneEntry noneSound;
        Uri uri;
        String title;
        CollectionRepository trackCatalog;

        mediaStoreHelper = this.mediaStoreHelper;
        mediaData = mediaStoreHelper.queryInternalRingtones(ringtoneType);
        // The internal sound with this file name, when present, counts as silence just like a
        // missing or empty URI.
        noneSound = (RingtoneEntry) mediaData.get("None.ogg");

        context = this.context;
        // All comparisons below use the URI returned by canonicalizeMediaUri; an absent result
        // becomes null and is treated as silence.
        uri = (Uri) HapticUtils.canonicalizeMediaUri(context.getContentResolver(), mediaUri).orNull();

        // Silence maps to collection 0 and track 0 with no URI, matching silentTrack's use of
        // Uri.EMPTY.
        if (uri == null || uri.equals(Uri.EMPTY) || ((noneSound != null) && uri.equals(noneSound.uri))) {
            trackCatalog = this.trackCatalog;
            return new PickerItem(0, 0, null,
                    null, 2131951832, 0, "", trackCatalog.getCollection(0).icon, trackCatalog.getCollection(0).iconUri, null, 0, null, 0, 0, 0, 0);
        }
        // A URI with the settings authority is reported under collection 0 with track -1. Its
        // title comes from the ringtone it resolves to, or the same fallback string used for
        // silence if RingtoneManager returns null.
        if (Objects.equals(uri.getAuthority(), "settings")) {
            Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
            if (ringtone != null) {
                title = ringtone.getTitle(context);
            } else {
                title = this.context.getString(2131951832);
            }
            return new PickerItem(0, -1, null,
                    title, 0, this.trackCatalog.getCollection(0).titleId, this.trackCatalog.getCollection(0).title, this.trackCatalog.getCollection(0).icon, this.trackCatalog.getCollection(0).iconUri,
                    uri, 0, null, 0, 0, 0, 0);
        }
        // Resource-scheme URIs are not matched further: both ids are -1 and collection 0 supplies
        // only the icon.
        if (Objects.equals(uri.getScheme(), "android.resource")) {
            return new PickerItem(-1, -1, null,
                    null, 2131951653, 0, "", this.trackCatalog.getCollection(0).icon, this.trackCatalog.getCollection(0).iconUri, uri, 0, null, 0, 0, 0, 0);
        }

        trackCatalog = this.trackCatalog;
        // Only collections that pass ItemPredicate(8) are searched here, by direct URI equality
        // against their prebuilt items; the first match in list order wins.
        List filteredCollections = (List) trackCatalog.getCollections(ringtoneType).stream().filter(new ItemPredicate(8)).collect(Collectors.collectingAndThen(Collectors.toList(), ImmutableList::copyOf));
        int filteredCount = filteredCollections.size();
        for (int i = 0; i < filteredCount; i++) {
            ThumbnailItem thumbnailItem = (ThumbnailItem) filteredCollections.get(i);
            Iterator trackIterator = thumbnailItem.items.listIterator();

            while (trackIterator.hasNext()) {
                RingtoneItem trackItem = (RingtoneItem) trackIterator.next();
                if (uri.equals(trackItem.ringtoneUri)) {
                    return new PickerItem(thumbnailItem.id, trackItem.id, null,
                            trackItem.getTitle(context), 0, thumbnailItem.titleId, thumbnailItem.title, thumbnailItem.icon, thumbnailItem.iconUri,
                            uri, 0, null, 0, 0, 0, 0);
                }
            }

        }

        // This second pass acts only on the first collection of type 0. Its body ends in a return
        // on every path, so later collections are never reached.
        List collections = trackCatalog.getCollections(ringtoneType);
        int collectionCount = collections.size();
        for (int index = 0; index < collectionCount; index++) {
            ThumbnailItem thumbnailItem = (ThumbnailItem) collections.get(index);
            if (thumbnailItem.type == 0) {
                int collectionId = thumbnailItem.id;

                // An internal system sound with a matching URI is mapped back by file name to the
                // catalog entry whose key equals it. If no entry has that key, the item keeps the
                // system sound's title and uses track id -1.
                for (String fileName : (Set<String>) mediaData.keySet()) {
                    RingtoneEntry sound = (RingtoneEntry) mediaData.get(fileName);
                    if (uri.equals(sound.uri)) {
                        List entries = this.loadTrackEntries(collectionId, ringtoneType);
                        ThumbnailItem thumbnail = trackCatalog.getCollection(collectionId);
                        Iterator iterator = entries.listIterator();

                        while (iterator.hasNext()) {
                            CollectionEntry item = (CollectionEntry) iterator.next();
                            if (TextUtils.equals(item.key, fileName)) {
                                return new PickerItem(collectionId, item.trackId, fileName,
                                        null, item.titleRes, thumbnail.titleId, thumbnail.title, thumbnail.icon, thumbnail.iconUri,
                                        uri, 0, null, 0, 0, 0, 0);
                            }
                        }

                        return new PickerItem(collectionId, -1, fileName,
                                sound.title, 0, thumbnail.titleId, thumbnail.title, thumbnail.icon, thumbnail.iconUri,
                                uri, 0, null, 0, 0, 0, 0);
                    }
                }
                // Otherwise the downloads table is searched for a row whose media_uri equals the
                // URI's string form. Only the first row is used, and a query failure is logged and
                // treated as no row.
                DownloadManagerHelper downloadManagerHelper = this.downloadsStore;
                Optional trackOptional = Optional.absent();

                synchronized (downloadManagerHelper.lock) {
                    DownloadDatabase database = downloadManagerHelper.database;
                    Cursor cursor;
                    try {
                        SQLiteDatabase writableDatabase = database.getWritableDatabase();
                        cursor = writableDatabase.query("downloads", DownloadDatabase.columns, "media_uri = ?", new String[]{uri.toString()},
                                null, null, null);
                        if (cursor != null) {
                            try {
                                if (cursor.getCount() > 0) {
                                    cursor.moveToFirst();
                                    trackOptional = Optional.of(DownloadDatabase.fromCursor(cursor));
                                }
                            } catch (Throwable th) {
                                // The cursor is closed before rethrowing, with any close error
                                // attached as suppressed, the same way try-with-resources behaves.
                                try {
                                    cursor.close();
                                } catch (Throwable suppressed) {
                                    th.addSuppressed(suppressed);
                                }
                                throw th;
                            }
                            cursor.close();
                        }
                    } catch (SQLiteException e) {
                        Log.e("SoundPicker.DB", "Failed to query download status.", e);
                    }
                }

                // A download record points to its own collection. If that collection's entries no
                // longer contain the record's track id, control falls through to the
                // RingtoneManager title fallback.
                if (trackOptional.isPresent()) {
                    DownloadRecord record = (DownloadRecord) trackOptional.get();
                    int downloadCollectionId = record.collectionId;

                    List downloadedTracks = this.loadTrackEntries(downloadCollectionId, ringtoneType);
                    int count = downloadedTracks.size();

                    for (int i = 0; i < count; i++) {
                        CollectionEntry sound = (CollectionEntry) downloadedTracks.get(i);
                        if (sound.trackId == record.trackId) {
                            ThumbnailItem thumbnail = trackCatalog.getCollection(downloadCollectionId);

                            return new PickerItem(downloadCollectionId, sound.trackId, sound.key,
                                    null, sound.titleRes, thumbnail.titleId, thumbnail.title, thumbnail.icon, thumbnail.iconUri,
                                    uri, 0, null, 0, 0, 0, 0);
                        }
                    }

                } else {
                    // External media results are cached per ringtone type, and
                    // MediaChangeObserver.onChange empties this cache, so the next call queries
                    // MediaStore again.
                    LruCache cache = mediaStoreHelper.cache;
                    Integer cacheKey = ringtoneType;
                    List mediaStoreTracks = (List) cache.get(cacheKey);
                    if (mediaStoreTracks == null) {
                        mediaStoreTracks = ImmutableList.copyOf(mediaStoreHelper.queryRingtones(MediaStore.Audio.Media.getContentUri("external"),
                                MediaStore.Audio.Media.getContentUri("external_primary"), false, MediaStoreHelper.buildSelection(ringtoneType)));
                        cache.put(cacheKey, mediaStoreTracks);
                    }
                    if (!mediaStoreTracks.isEmpty()) {
                        ThumbnailItem thumbnail = trackCatalog.getCollection(0);
                        // A file-scheme URI with a path is accepted without a match and titled by
                        // its last path segment. This check runs only when the cached external
                        // list is non-empty.
                        if (Objects.equals(uri.getScheme(), "file") && uri.getEncodedPath() != null) {
                            return new PickerItem(0, -1, null,
                                    uri.getLastPathSegment(), 0, thumbnail.titleId, thumbnail.title, thumbnail.icon, thumbnail.iconUri,
                                    uri, 0, null, 0, 0, 0, 0);
                        }
                        for (RingtoneEntry sound : (List<RingtoneEntry>) mediaStoreTracks) {
                            if (uri.equals(sound.uri)) {
                                return new PickerItem(0, -1, null,
                                        sound.title, 0, thumbnail.titleId, thumbnail.title, thumbnail.icon, thumbnail.iconUri,
                                        sound.uri, 0, null, 0, 0, 0, 0);
                            }
                        }
                    }
                }

                // Any URI not identified above is reported with both ids -1 and an empty
                // collection title, keeping only collection 0's icon.
                Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
                if (ringtone != null) {
                    title = ringtone.getTitle(context);
                } else
                    title = this.context.getString(2131951832);

                return new PickerItem(-1, -1, null,
                        title, 0, 0, "", trackCatalog.getCollection(0).icon, trackCatalog.getCollection(0).iconUri,
                        uri, 0, null, 0, 0, 0, 0);
            }
        }

        throw new IllegalStateException("Missing system collection for RingtoneManager type " + ringtoneType);
    }

    /**
     * The silent item uses Uri.EMPTY, which findSelection maps back to silence.
     */
    public RingtoneItem silentTrack() {
        return new RingtoneItem(0, null, 2131952285, null, Uri.EMPTY, null, 0, false, false, false);
    }

    /**
     * Builds the list for one collection according to its type. Type 1 gives optional silence, the
     * current URI, then external media. Type 0 gives installed sounds, then downloadable ones.
     * Type 3 gives the collection's prebuilt items, and type 2 gives every entry as downloadable.
     * Any other type yields an empty list. The method is synchronized on the repository, so
     * concurrent calls run one at a time.
     */
    public final synchronized List getTracks(int collectionId, int ringtoneType, Optional mediaUri, boolean includeSilent) {
        List tracks = new ArrayList();
        CollectionRepository trackCatalog = this.trackCatalog;
        int type = trackCatalog.getCollection(collectionId).type;

        if (type == 1) {
            if (includeSilent) {
                RingtoneItem silentTrack = this.silentTrack();
                if (silentTrack != null) {
                    tracks.add(silentTrack);
                }
            }
            if (mediaUri.isPresent()) {
                Uri uri = (Uri) mediaUri.get();
                // The current URI is added even if it also appears among the external sounds
                // listed next; the list is not deduplicated.
                tracks.add(new RingtoneItem(-1, null, 2131951839, null, uri, null, 0, false, false, false));
            }
            // External sounds get synthetic ids counting down from -10000 (-10000, -10001, ...),
            // which keeps them apart from 0 for silence and -1 for the current URI.
            int id = -10000;
            for (RingtoneEntry sound : (List<RingtoneEntry>) this.mediaStoreHelper.queryRingtones(MediaStore.Audio.Media.getContentUri("external"), null, true, MediaStoreHelper.buildSelection(ringtoneType))) {
                tracks.add(new RingtoneItem(id, sound.title, 0, null, sound.uri, null, 0, false, false, false));
                id--;
            }
        } else {
            List collectionItems = this.loadTrackEntries(collectionId, ringtoneType);
            boolean isConnected = this.connectivity.isNetworkConnected();
            Map downloadedTracks;
            // Download maps are keyed by track id. For combined types the child maps are merged,
            // so a track id repeated across children keeps the value from the child visited last.
            if (ringtoneType == RingtoneManager.TYPE_RINGTONE || ringtoneType == RingtoneManager.TYPE_NOTIFICATION || ringtoneType == RingtoneManager.TYPE_ALARM) {
                downloadedTracks = this.downloadsStore.getTrackDownloads(collectionId);
            } else {
                HashMap downloadsMap = new HashMap();
                Iterator iterator = trackCatalog.getChildIds(collectionId, ringtoneType).iterator();
                while (iterator.hasNext()) {
                    Integer childId = (Integer) iterator.next();
                    downloadsMap.putAll(this.downloadsStore.getTrackDownloads(childId));
                }
                downloadedTracks = downloadsMap;
            }

            if (type == 0) {
                Map systemTracks = this.mediaStoreHelper.queryInternalRingtones(ringtoneType);
                // Downloadable tracks go into a separate list that is appended afterwards, so
                // installed sounds come first and each group keeps catalog order.
                List downloadedTracksList = new ArrayList();
                int trackCount = collectionItems.size();
                for (int i = 0; i < trackCount; i++) {
                    CollectionEntry trackItem = (CollectionEntry) collectionItems.get(i);
                    String fileName = trackItem.key;
                    RingtoneEntry systemTrack = (RingtoneEntry) systemTracks.get(fileName);
                    // A catalog entry whose key names an installed internal sound takes that
                    // sound's URI and gets no download row.
                    if (systemTrack != null) {
                        tracks.add(new RingtoneItem(trackItem.trackId, null, trackItem.titleRes, fileName, systemTrack.uri, null, 0, false, false, false));
                    } else {
                        downloadedTracksList.add(this.buildTrack(downloadedTracks, trackItem, trackItem.collectionId, isConnected));
                    }
                }
                tracks.addAll(downloadedTracksList);
            } else {
                if (type == 3) {
                    ThumbnailItem thumbnailItem = trackCatalog.getCollection(collectionId);
                    // Type 3 collections already hold built items, so the entries and download map
                    // loaded above go unused for them.
                    tracks.addAll(thumbnailItem.items);
                } else {
                    if (type == 2) {
                        int trackCount = collectionItems.size();
                        for (int i = 0; i < trackCount; i++) {
                            CollectionEntry trackItem = (CollectionEntry) collectionItems.get(i);
                            tracks.add(this.buildTrack(downloadedTracks, trackItem, trackItem.collectionId, isConnected));
                        }
                    }
                }
            }
        }
        return tracks;
    }

    /**
     * Stops the player held by this repository.
     */
    public final void release() {
        this.ringtonePlayer.stop();
    }
}
