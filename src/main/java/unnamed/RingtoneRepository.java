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

import j$.lang.Iterable$_EL;
import j$.util.Collection$_EL;
import j$.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RingtoneRepository {

    private final Context context;
    private final Delegate collectionParser;
    public final DownloadManagerHelper downloadsStore;
    private final MediaStoreHelper mediaStoreHelper;
    private final Delegate connectivity;
    public final RingtonePlayer ringtonePlayer;
    private final TrackCatalog trackCatalog;
    public final boolean includeSilent;

    public RingtoneRepository(Context context, MediaStoreHelper mediaStoreHelper, Delegate collectionParser, DownloadManagerHelper downloadsStore,
                              Delegate connectivity, RingtonePlayer ringtonePlayer, TrackCatalog trackCatalog, boolean includeSilent) {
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
     * Builds an item for a catalog track. With no download entry, a placeholder row is inserted
     * (download id -1, status 1, not permanent), and the item reports status 1 with no uri.
     */
    private final RingtoneItem buildTrack(Map map, SoundCollectionItem trackItem, int collectionId, boolean includeSilent) {
        Integer trackId = trackItem.id;
        AudioRequest request = (AudioRequest) map.get(trackId);
        if (request == null) {
            // Record a pending download for a track that has none yet
            DownloadManagerHelper downloadsStore = this.downloadsStore;
            // Inserts hold the helper's lock, the same one the download query in findSelection
            // takes. An insert failure is only logged, and the item is still returned.
            synchronized (downloadsStore.lock) {
                SoundsDatabaseHelper database = downloadsStore.database;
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
        return new RingtoneItem(trackItem.id, null, trackItem.titleRes, trackItem.fileName, request != null ? request.mediaUri : null,
                trackItem.details, request == null ? 1 : request.status, includeSilent, request != null && request.permanent, false);
    }

    /**
     * An invalid collection id gives an empty list instead of throwing. Types 1, 2 and 4 read the
     * collection's own tracks. Other types concatenate each child collection's tracks in child
     * order.
     */
    private final Constants loadTrackEntries(int collectionId, int ringtoneType) {
        ThumbnailItem collection;

        try {
            collection = this.trackCatalog.getCollection(collectionId);
        } catch (IllegalArgumentException e) {
            Log.w("SoundPicker", MessageFormatter.withValue(collectionId, "Can't parse tracks for an invalid collection id: "));
            return ArrayBackedList.EMPTY;
        }

        if (ringtoneType == 1 || ringtoneType == 2 || ringtoneType == 4) {
            return this.collectionParser.loadTracks(collectionId, collection.trackSource);
        }

        ImmutableListBuilder builder = new ImmutableListBuilder();
        TrackCatalog trackCatalog = this.trackCatalog;
        Iterator iterator = trackCatalog.getChildIds(collectionId, ringtoneType).itemIterator();

        while (iterator.hasNext()) {
            Integer trackId = (Integer) iterator.next();
            ThumbnailItem track = trackCatalog.getCollection(trackId);
            builder.addAll(this.collectionParser.loadTracks(trackId, track.trackSource));
        }

        return builder.build();
    }

    /**
     * Resolves a uri to a picker item. Checks run in this order and the first match wins: silent,
     * settings default, bundled resource, catalog track, system sound, recorded download, media
     * store, then a generic fallback.
     */
    public final PickerItem findSelection(Optional2 mediaUri, int ringtoneType) {
        MediaStoreHelper mediaStoreHelper;
        Map mediaData;
        Context context;
        ValuePair noneSound;
        Uri uri;
        String str;
        TrackCatalog trackCatalog;

        mediaStoreHelper = this.mediaStoreHelper;
        mediaData = mediaStoreHelper.getSoundsByFileName(ringtoneType);
        noneSound = (ValuePair) mediaData.get("None.ogg");

        context = this.context;
        uri = (Uri) ConfigUtils.resolveUri(context.getContentResolver(), mediaUri).orNull();

        // A null uri, Uri.EMPTY, or the uri of the None.ogg system sound all resolve to the silent
        // item.
        if (uri == null || uri.equals(Uri.EMPTY) || ((noneSound != null) && uri.equals(noneSound.second))) {
            trackCatalog = this.trackCatalog;
            return new PickerItem(0, 0, null,
                    null, 2131951832, 0, "", trackCatalog.getCollection(0).iconRes, trackCatalog.getCollection(0).imageUri, null, 0, null, 0, 0, 0, 0);
        }
        // Settings uris name a default sound. The title comes from RingtoneManager, or from the
        // string resource when no ringtone resolves.
        if ((Objects.equals(uri.getAuthority(), "settings"))) {
            Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
            if (ringtone != null) {
                str = ringtone.getTitle(context);
            } else {
                str = this.context.getString(2131951832);
            }
            return new PickerItem(0, -1, null,
                    str, 0, this.trackCatalog.getCollection(0).labelRes, this.trackCatalog.getCollection(0).label, this.trackCatalog.getCollection(0).iconRes, this.trackCatalog.getCollection(0).imageUri,
                    uri, 0, null, 0, 0, 0, 0);
        }
        if ((Objects.equals(uri.getScheme(), "android.resource"))) {
            return new PickerItem(-1, -1, null,
                    null, 2131951653, 0, "", this.trackCatalog.getCollection(0).iconRes, this.trackCatalog.getCollection(0).imageUri, uri, 0, null, 0, 0, 0, 0);
        }

        trackCatalog = this.trackCatalog;
        // The collections kept by the filter are searched first for a track whose uri matches
        // exactly.
        List filteredCollections = (Constants) Collection$_EL.stream(trackCatalog.getCollections(ringtoneType)).filter(new ItemPredicate(8)).collect(ListCollectors.TO_IMMUTABLE_LIST);
        int filteredCount = filteredCollections.size();
        for (int i = 0; i < filteredCount; i++) {
            ThumbnailItem thumbnailItem = (ThumbnailItem) filteredCollections.get(i);
            Iterator trackIterator = ((Constants) thumbnailItem.tracks).listIterator();

            while (trackIterator.hasNext()) {
                RingtoneItem trackItem = (RingtoneItem) trackIterator.next();
                if (uri.equals(trackItem.uri)) {
                    return new PickerItem(thumbnailItem.id, trackItem.id, null,
                            trackItem.getTitle(context), 0, thumbnailItem.labelRes, thumbnailItem.label, thumbnailItem.iconRes, thumbnailItem.imageUri,
                            uri, 0, null, 0, 0, 0, 0);
                }
            }

        }

        List collections = trackCatalog.getCollections(ringtoneType);
        int collectionCount = collections.size();
        // Only the first type-0 collection is used: every path inside its block returns, so later
        // type-0 collections are never reached.
        for (int index = 0; index < collectionCount; index++) {
            ThumbnailItem thumbnailItem = (ThumbnailItem) collections.get(index);
            if (thumbnailItem.type == 0) {
                int n = thumbnailItem.id;

                // System sounds are matched by uri. The matching key is the file name used to find
                // the catalog track; the entry's first value is the title used when no track has
                // that file name.
                for (String str2 : (Set<String>) mediaData.keySet()) {
                    ValuePair sound = (ValuePair) mediaData.get(str2);
                    if ((uri.equals(sound.second))) {
                        Constants constants = this.loadTrackEntries(n, ringtoneType);
                        ThumbnailItem thumbnail = trackCatalog.getCollection(n);
                        Object str3 = sound.first;
                        Iterator iterator4 = constants.listIterator();

                        while (iterator4.hasNext()) {
                            SoundCollectionItem item = (SoundCollectionItem) iterator4.next();
                            if (TextUtils.equals(item.fileName, str2)) {
                                return new PickerItem(n, item.id, str2,
                                        null, item.titleRes, thumbnail.labelRes, thumbnail.label, thumbnail.iconRes, thumbnail.imageUri,
                                        uri, 0, null, 0, 0, 0, 0);
                            }
                        }

                        return new PickerItem(n, -1, str2,
                                (String) str3, 0, thumbnail.labelRes, thumbnail.label, thumbnail.iconRes, thumbnail.imageUri,
                                uri, 0, null, 0, 0, 0, 0);
                    }
                }
                DownloadManagerHelper downloadManagerHelper = this.downloadsStore;
                Optional2 trackOptional = Absent.INSTANCE;

                // The cursor is closed on both paths. A throw while reading closes it and
                // rethrows, with any close failure added as suppressed. A SQLite error leaves the
                // result empty.
                synchronized (downloadManagerHelper.lock) {
                    SoundsDatabaseHelper database = downloadManagerHelper.database;
                    Cursor cursor;
                    try {
                        SQLiteDatabase writableDatabase = database.getWritableDatabase();
                        cursor = writableDatabase.query("downloads", SoundsDatabaseHelper.COLUMNS, "media_uri = ?", new String[]{uri.toString()},
                                null, null, null);
                        if (cursor != null) {
                            try {
                                if (cursor.getCount() > 0) {
                                    cursor.moveToFirst();
                                    trackOptional = Optional2.of(SoundsDatabaseHelper.fromCursor(cursor));
                                }
                            } catch (Throwable th) {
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

                // A recorded download returns only if its track is still in that collection.
                // Otherwise this falls through to the generic item and skips the media store
                // lookup.
                if (trackOptional.isPresent()) {
                    AudioRequest request = (AudioRequest) trackOptional.get();
                    int downloadCollectionId = request.collectionId;

                    List downloadedTracks = this.loadTrackEntries(downloadCollectionId, ringtoneType);
                    int count = ((ArrayBackedList) downloadedTracks).size;

                    for (int i = 0; i < count; i++) {
                        SoundCollectionItem sound = (SoundCollectionItem) downloadedTracks.get(i);
                        if (sound.id == request.trackId) {
                            ThumbnailItem thumbnail = trackCatalog.getCollection(downloadCollectionId);

                            return new PickerItem(downloadCollectionId, sound.id, sound.fileName,
                                    null, sound.titleRes, thumbnail.labelRes, thumbnail.label, thumbnail.iconRes, thumbnail.imageUri,
                                    uri, 0, null, 0, 0, 0, 0);
                        }
                    }

                } else {
                    // Media store results are cached per ringtone type; MediaChangeObserver evicts
                    // this cache on media changes.
                    MemoryCache cache = mediaStoreHelper.cache;
                    Integer cacheKey = ringtoneType;
                    List mediaStoreTracks = (Constants) cache.get(cacheKey);
                    if (mediaStoreTracks == null) {
                        mediaStoreTracks = Constants.copyOf(mediaStoreHelper.querySounds(MediaStore.Audio.Media.getContentUri("external"),
                                MediaStore.Audio.Media.getContentUri("external_primary"), false, MediaStoreHelper.buildSelection(ringtoneType)));
                        cache.put(cacheKey, mediaStoreTracks);
                    }
                    // An empty media store result skips all matching below, including the file-uri
                    // case.
                    if (!mediaStoreTracks.isEmpty()) {
                        ThumbnailItem thumbnail = trackCatalog.getCollection(0);
                        // File uris are labelled by their last path segment without a lookup.
                        if (Objects.equals(uri.getScheme(), "file") && uri.getEncodedPath() != null) {
                            return new PickerItem(0, -1, null,
                                    uri.getLastPathSegment(), 0, thumbnail.labelRes, thumbnail.label, thumbnail.iconRes, thumbnail.imageUri,
                                    uri, 0, null, 0, 0, 0, 0);
                        }
                        for (ValuePair sound : (List<ValuePair>) mediaStoreTracks) {
                            if (uri.equals(sound.second)) {
                                return new PickerItem(0, -1, null,
                                        (String) sound.first, 0, thumbnail.labelRes, thumbnail.label, thumbnail.iconRes, thumbnail.imageUri,
                                        (Uri) sound.second, 0, null, 0, 0, 0, 0);
                            }
                        }
                    }
                }

                // Fallback for an unmatched uri: no collection, with the title from
                // RingtoneManager or the string resource.
                Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
                if (ringtone != null) {
                    str = ringtone.getTitle(context);
                } else
                    str = this.context.getString(2131951832);

                return new PickerItem(-1, -1, null,
                        str, 0, 0, "", trackCatalog.getCollection(0).iconRes, trackCatalog.getCollection(0).imageUri,
                        uri, 0, null, 0, 0, 0, 0);
            }
        }

        // Reached only when the type has no collection of type 0.
        throw new IllegalStateException(MessageFormatter.withValue(ringtoneType, "Missing system collection for RingtoneManager type "));
    }

    public RingtoneItem silentTrack() {
        // Uses Uri.EMPTY, which findSelection resolves back to the silent item.
        return new RingtoneItem(0, null, 2131952285, null, Uri.EMPTY, null, 0, false, false, false);
    }

    /**
     * Synchronized on the repository. The result is a fresh list, and it is empty for collection
     * types it does not handle.
     */
    public final synchronized List getTracks(int collectionId, int ringtoneType, Optional2 mediaUri, boolean includeSilent) {
        List arrayList = new ArrayList();
        TrackCatalog trackCatalog = this.trackCatalog;
        int type = trackCatalog.getCollection(collectionId).type;

        // Type 1 lists an optional silent entry, then the current uri with id -1, then media store
        // sounds with ids -10000, -10001, and so on in query order.
        if ((type == 1)) {
            if (includeSilent) {
                RingtoneItem silentTrack = this.silentTrack();
                if (silentTrack != null) {
                    arrayList.add(silentTrack);
                }
            }
            if (mediaUri.isPresent()) {
                Uri uri = (Uri) mediaUri.get();
                arrayList.add(new RingtoneItem(-1, null, 2131951839, null, uri, null, 0, false, false, false));
            }
            int i = -10000;
            for (ValuePair sound : (List<ValuePair>) this.mediaStoreHelper.querySounds(MediaStore.Audio.Media.getContentUri("external"), null, true, MediaStoreHelper.buildSelection(ringtoneType))) {
                String str = (String) sound.first;
                Uri uri2 = (Uri) sound.second;
                arrayList.add(new RingtoneItem(i, str, 0, null, uri2, null, 0, false, false, false));
                i--;
            }
        } else {
            Constants collectionItems = this.loadTrackEntries(collectionId, ringtoneType);
            boolean isConnected = this.connectivity.isOnline();
            Map downloadedTracks;
            // Types 1, 2 and 4 read downloads for the collection itself. Other types merge the
            // maps of all child collections; a later child overwrites equal keys.
            if (ringtoneType == 1 || ringtoneType == 2 || ringtoneType == 4) {
                downloadedTracks = this.downloadsStore.getDownloads(collectionId);
            } else {
                HashMap downloadsMap = new HashMap();
                Iterator iterator4 = trackCatalog.getChildIds(collectionId, ringtoneType).itemIterator();
                while (iterator4.hasNext()) {
                    Integer category = (Integer) iterator4.next();
                    downloadsMap.putAll(this.downloadsStore.getDownloads(category));
                }
                downloadedTracks = downloadsMap;
            }

            // Type 0 puts tracks found among system sounds first, with their system uri. The rest
            // follow in catalog order through buildTrack, which may insert placeholder download
            // rows.
            if (type == 0) {
                Map systemTracks = this.mediaStoreHelper.getSoundsByFileName(ringtoneType);
                List downloadedTracksList = new ArrayList();
                int trackCount = ((ArrayBackedList) collectionItems).size;
                for (int i = 0; i < trackCount; i++) {
                    SoundCollectionItem trackItem = (SoundCollectionItem) collectionItems.get(i);
                    String str = trackItem.fileName;
                    ValuePair systemTrack = (ValuePair) systemTracks.get(str);
                    if (systemTrack != null) {
                        arrayList.add(new RingtoneItem(trackItem.id, null, trackItem.titleRes, str, (Uri) systemTrack.second, null, 0, false, false, false));
                    } else {
                        downloadedTracksList.add(this.buildTrack(downloadedTracks, trackItem, trackItem.collectionId, isConnected));
                    }
                }
                arrayList.addAll(downloadedTracksList);
            } else {
                // Type 3 copies the collection's stored tracks. Type 2 builds every track from
                // downloads. Any other type adds nothing here.
                if ((type == 3)) {
                    ThumbnailItem thumbnailItem = trackCatalog.getCollection(collectionId);
                    Iterable$_EL.forEach(thumbnailItem.tracks, new DispatchingConsumer(arrayList, 8));
                } else {
                    if (type == 2) {
                        int trackCount = ((ArrayBackedList) collectionItems).size;
                        for (int i = 0; i < trackCount; i++) {
                            SoundCollectionItem trackItem = (SoundCollectionItem) collectionItems.get(i);
                            arrayList.add(this.buildTrack(downloadedTracks, trackItem, trackItem.collectionId, isConnected));
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    public final void release() {
        this.ringtonePlayer.stop();
    }
}
