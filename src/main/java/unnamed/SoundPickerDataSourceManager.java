/*
 * Turns collection, download and media-store sources into picker items, and maps a ringtone URI
 * back to the collection and track it came from. listItems picks its source by the collection's
 * sourceKind and relies on tracksFor and buildItem, and buildItem may insert a placeholder
 * download row. resolveRingtone runs a fixed sequence of lookups, returning at the first match:
 * silent values, the settings authority, android.resource URIs, filtered system collection items,
 * internal media files, download records, the cached external media list, then RingtoneManager.
 * The media-store helper's per-type cache is filled here and trimmed by MediaStoreObserver on
 * media-store changes.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SoundPickerDataSourceManager {
    public final HapticUtils uriUtils;
    public final CollectionRepository collections;
    private final AudioFileStore preferences;
    public Optional2 defaultUri;
    private final Context context;
    private final MediaStoreHelper mediaStoreHelper;
    private final AudioFileStore settings;
    public final DownloadStore downloadStore;
    public final AlertPlayer audioPlayer;
    public final boolean useSystemPicker;
    public final boolean loading;

    public SoundPickerDataSourceManager(Context context,
                                        MediaStoreHelper mediaStoreHelper,
                                        AudioFileStore settings,
                                        DownloadStore downloadStore,
                                        HapticUtils uriUtils,
                                        AudioFileStore preferences,
                                        AlertPlayer audioPlayer,
                                        CollectionRepository collections,
                                        boolean useSystemPicker) {
        this.defaultUri = AbsentValue.INSTANCE;
        this.context = context;
        this.mediaStoreHelper = mediaStoreHelper;
        this.settings = settings;
        this.downloadStore = downloadStore;
        this.preferences = preferences;
        this.audioPlayer = audioPlayer;
        this.collections = collections;
        this.useSystemPicker = useSystemPicker;
        this.uriUtils = uriUtils;
        loading = false;
    }

    /**
     * Builds an item for a track that is not served from the internal media store. map holds
     * download records keyed by track id. With no record, the item gets a null URI, status 1 and
     * permanent false, and a matching placeholder row is written so later status queries find the
     * track; albumId becomes that row's collection_id.
     */
    private PickerItem buildItem(Map map, TrackInfo trackInfo, int albumId, boolean isAmbient) {
        DownloadRecord download = (DownloadRecord) map.get(trackInfo.id);
        if (download == null) {
            // Record the track as not yet downloaded unless the database already knows it
            Object lock = downloadStore.lock;
            // Holding the store's lock makes the existence check and the insert one step, so two
            // buildItem calls can't both insert a row for the same track.
            synchronized (lock) {
                DownloadDatabase database = downloadStore.database;
                if (!database.findByTrack(trackInfo.id).isPresent()) {
                    ContentValues values = new ContentValues(5);
                    values.put("track_id", Integer.valueOf(trackInfo.id));
                    values.put("collection_id", Integer.valueOf(albumId));
                    // Status 1 matches the status given below to an item with no download record,
                    // so the stored row and the returned item agree.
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
        }
        return new PickerItem(trackInfo.id, null, trackInfo.titleRes, trackInfo.fileName, download != null ? download.localUri : null, trackInfo.details, download != null ? download.status : 1, isAmbient, download != null && download.permanent, false);
    }

    /**
     * Types 1, 2 and 4 read the collection's own trackSource; any other type concatenates the
     * tracks of each child collection in the order getChildCollections returns them. An id that
     * getCollection rejects with IllegalArgumentException yields an empty list instead.
     */
    private FixedList tracksFor(int collId, int type) {
        CollectionInfo coll;
        try {
            coll = collections.getCollection(collId);
        } catch (IllegalArgumentException e) {
            Log.w("SoundPicker", LogMessages.withNumber(collId, "Can't parse tracks for an invalid collection id: "));
            return EmptyList.EMPTY;
        }
        if (type == 1 || type == 2 || type == 4) {
            return settings.parseTracks(collId, coll.trackSource);
        }
        // Other types combine the tracks of all child collections
        FixedListBuilder builder = new FixedListBuilder();
        CollectionRepository collectionRepository = collections;
        Iterator childIds = collectionRepository.getChildCollections(collId, type).iterator();
        while (childIds.hasNext()) {
            Integer childId = (Integer) childIds.next();
            // This lookup is outside the try, so an IllegalArgumentException for a child id
            // reaches the caller.
            builder.addAll(settings.parseTracks(childId, collectionRepository.getCollection(childId).trackSource));
        }
        return builder.build();
    }

    /**
     * The URI is canonicalized first. Each stage below returns on its first match, and the
     * download and external-media stages fall through to the RingtoneManager fallback at the end
     * when they find nothing.
     */
    public final ResolvedRingtone resolveRingtone(Optional2 uriOpt, int ringtoneType) {
        // Internal media entries are keyed by file name; the None.ogg entry, when present, is
        // treated as another form of silence.
        Map mediaMap = mediaStoreHelper.queryInternalMedia(ringtoneType);
        MediaEntry noneEntry = (MediaEntry) mediaMap.get("None.ogg");
        ContentResolver resolver = context.getContentResolver();
        Optional2 canonical = HapticUtils.canonicalizeMediaUri(resolver, uriOpt);
        Uri uri = (Uri) canonical.orNull();

        // An absent canonical URI, Uri.EMPTY (the URI silentItem uses) and the None.ogg URI all
        // give the same silent result: collection 0, track 0, titled by a string resource.
        if (uri == null) {
            return new ResolvedRingtone(0, 0, null, null, 2131951836, 0, "", this.collections.getCollection(0).themeId, this.collections.getCollection(0).artUri, null, 0, null, 0, 0, 0, 0);
        }
        if (uri.equals(Uri.EMPTY)) {
            return new ResolvedRingtone(0, 0, null, null, 2131951836, 0, "", this.collections.getCollection(0).themeId, this.collections.getCollection(0).artUri, null, 0, null, 0, 0, 0, 0);
        }
        if (noneEntry != null && uri.equals(noneEntry.uri)) {
            return new ResolvedRingtone(0, 0, null, null, 2131951836, 0, "", this.collections.getCollection(0).themeId, this.collections.getCollection(0).artUri, null, 0, null, 0, 0, 0, 0);
        }

        // URIs under the settings authority resolve to collection 0 with track -1, titled by
        // RingtoneManager, or by a fixed string resource when no Ringtone is returned.
        if (Objects.equals(uri.getAuthority(), "settings")) {
            Context ctx = this.context;
            String title = null;
            Ringtone ringtone = RingtoneManager.getRingtone(ctx, uri);
            if (ringtone != null) {
                title = ringtone.getTitle(ctx);
            } else {
                title = ctx.getString(2131951836);
            }
            return new ResolvedRingtone(0, -1, null, title, 0,
                    this.collections.getCollection(0).category,
                    this.collections.getCollection(0).name,
                    this.collections.getCollection(0).themeId,
                    this.collections.getCollection(0).artUri,
                    uri, 0, null,
                    0,
                    0, 0, 0);
        }

        // android.resource URIs get collection and track -1, with only a title resource and no
        // title string.
        if (Objects.equals(uri.getScheme(), "android.resource")) {
            return new ResolvedRingtone(-1, -1, null, null, 2131951657, 0, "",
                    this.collections.getCollection(0).themeId,
                    this.collections.getCollection(0).artUri,
                    uri, 0, null,
                    0,
                    0, 0, 0);
        }

        // First pass compares the URI with the items of the system collections that pass
        // PredicateFilter(10); a hit returns that collection's id, category and art with the
        // item's id and title.
        FixedList systemCollections = this.collections.getCollections(ringtoneType);
        FixedList systemRingtoneCollections = (FixedList) Collection$_EL.stream(systemCollections).filter(new PredicateFilter(10)).collect(FixedListCollectors.TO_FIXED_LIST);

        for (int i = 0, size = systemRingtoneCollections.size(); i < size; i++) {
            CollectionInfo coll = (CollectionInfo) systemRingtoneCollections.get(i);
            Iterator itr = ((FixedList) coll.items).listIterator();
            while (itr.hasNext()) {
                PickerItem item = (PickerItem) itr.next();
                if (uri.equals(item.uri)) {
                    int collId = coll.id;
                    int type = coll.category;
                    String albumName = coll.name;
                    Uri albumArt = coll.artUri;
                    int themeId = coll.themeId;
                    int tId = item.id;
                    return new ResolvedRingtone(collId, tId, null, item.getTitle(context), 0, type, albumName, themeId, albumArt, uri, 0, null, 0, 0, 0, 0);
                }
            }
        }
        // The canonical collection is the first one for this type whose sourceKind is 0. Without
        // one, an IllegalStateException is thrown before the internal media, download and external
        // stages run.
        FixedList sysColls2 = this.collections.getCollections(ringtoneType);
        int size2 = sysColls2.size();
        int i = 0;
        while (i < size2) {
            CollectionInfo canonicalCollection = (CollectionInfo) sysColls2.get(i);
            if (canonicalCollection.sourceKind != 0) {
                i++;
                continue;
            }
            break;
        }
        if (i >= size2) {
            throw new IllegalStateException(LogMessages.withNumber(ringtoneType, "Missing system collection for RingtoneManager type "));
        }
        CollectionInfo canonicalCollection = (CollectionInfo) sysColls2.get(i);
        int canonicalCollectionId = canonicalCollection.id;
        // Second pass looks for an internal media entry with this URI. Its file-name key is
        // matched against the canonical collection's tracks to recover the track id and title
        // resource; with no matching track, the result keeps the collection and key but uses track
        // -1 and the media-store title.
        for (String key : (Set<String>) mediaMap.keySet()) {
            MediaEntry mediaStoreEntry = (MediaEntry) mediaMap.get(key);
            if (uri.equals(mediaStoreEntry.uri)) {
                FixedList systemTracks = tracksFor(canonicalCollectionId, ringtoneType);
                CollectionInfo canonColl = this.collections.getCollection(canonicalCollectionId);
                Object entryTitle = mediaStoreEntry.title;
                // Despite its name, collId holds the collection's category, passed in the same
                // position as category in the other results.
                int collId = canonColl.category;
                String albumName = canonColl.name;
                int themeId = canonColl.themeId;
                Uri albumArt = canonColl.artUri;
                Iterator trackIterator = systemTracks.listIterator();
                while (trackIterator.hasNext()) {
                    TrackInfo track = (TrackInfo) trackIterator.next();
                    if (TextUtils.equals(track.fileName, key)) {
                        return new ResolvedRingtone(canonicalCollectionId, track.id, key,
                                null, track.titleRes, collId,
                                albumName, themeId,
                                albumArt, uri, 0, null,
                                0,
                                0, 0, 0);
                    }
                }
                return new ResolvedRingtone(canonicalCollectionId, -1, key,
                        (String) entryTitle, 0, collId,
                        albumName, themeId,
                        albumArt, uri, 0, null,
                        0,
                        0, 0, 0);
            }
        }
        // Third pass uses a download record for this URI: its track id is searched in its
        // collection's tracks. An invalid collection id is logged, and an unfound track falls
        // through to the RingtoneManager fallback.
        Optional2 downloadOpt = downloadStore.findByUri(uri);
        if (downloadOpt.isPresent()) {
            DownloadRecord downloadRow = (DownloadRecord) downloadOpt.get();
            CollectionInfo downloadCollection = null;
            try {
                downloadCollection = collections.getCollection(downloadRow.collectionId);
            } catch (IllegalArgumentException e) {
                Log.w("DataSourceManager", "Can't resolve collection for invalid collection id: " + downloadRow.collectionId);
            }
            if (downloadCollection != null) {
                int trackCollId = downloadRow.collectionId;
                int trackId = downloadRow.trackId;
                FixedList altTracks = tracksFor(trackCollId, ringtoneType);
                for (int searchI = 0, size = altTracks.size(); searchI < size; searchI++) {
                    TrackInfo canonTrack = (TrackInfo) altTracks.get(searchI);
                    int tId2 = canonTrack.id;
                    if (tId2 == trackId) {
                        int tId3 = canonTrack.titleRes;
                        String trackName = canonTrack.fileName;
                        int collId = downloadCollection.category;
                        String albumName = downloadCollection.name;
                        int themeId = downloadCollection.themeId;
                        Uri albumArt = downloadCollection.artUri;
                        return new ResolvedRingtone(trackCollId, trackId, trackName, null, tId3, collId,
                                albumName, themeId, albumArt, uri, 0, null,
                                0,
                                0, 0, 0);
                    }
                }
            }
        } else {
            // With no download record, the external media list for this type is searched. It is
            // queried from the external and external_primary volumes on first use and cached by
            // type.
            MediaStoreHelper mediaStoreHelper = this.mediaStoreHelper;
            FixedList mediaEntries = (FixedList) mediaStoreHelper.cache.get(ringtoneType);
            if (mediaEntries == null) {
                mediaEntries = FixedList.copyOf(mediaStoreHelper.queryMedia(MediaStore.Audio.Media.getContentUri("external"), MediaStore.Audio.Media.getContentUri("external_primary"), false, MediaStoreHelper.buildSelection(ringtoneType)));
                mediaStoreHelper.cache.put(ringtoneType, mediaEntries);
            }
            if (!mediaEntries.isEmpty()) {
                CollectionInfo collInfo = collections.getCollection(0);
                int category = collInfo.category;
                String albumName = collInfo.name;
                int themeId = collInfo.themeId;
                Uri albumArt = collInfo.artUri;
                boolean isFileUri = Objects.equals(uri.getScheme(), "file");
                if (!isFileUri || uri.getEncodedPath() == null) {
                    for (int searchI = 0, size = mediaEntries.size(); searchI < size; searchI++) {
                        MediaEntry mediaEntry = (MediaEntry) mediaEntries.get(searchI);
                        Object contentUri = mediaEntry.uri;
                        // Any other URI must equal an entry's content URI, and that entry's title
                        // is used.
                        if (uri.equals(contentUri)) {
                            return new ResolvedRingtone(0, -1, null, (String) mediaEntry.title, 0, category, albumName, themeId, albumArt, (Uri) contentUri, 0, null, 0, 0, 0, 0);
                        }
                    }
                } else {
                    String title3 = uri.getLastPathSegment();
                    return new ResolvedRingtone(0, -1, null, title3, 0, category, albumName, themeId, albumArt, uri, 0, null, 0, 0, 0, 0);
                }
            }
        }
        // Fallback for anything unmatched: collection and track -1 with category 0, titled through
        // RingtoneManager, or by the fixed string resource when no Ringtone is returned.
        Context ctx = this.context;
        String title = null;
        Ringtone ringtone = RingtoneManager.getRingtone(ctx, uri);
        if (ringtone != null) {
            title = ringtone.getTitle(ctx);
        } else {
            title = ctx.getString(2131951836);
        }
        return new ResolvedRingtone(-1, -1, null, title, 0, 0, "", this.collections.getCollection(0).themeId, this.collections.getCollection(0).artUri, uri, 0, null, 0, 0, 0, 0);
    }

    /**
     * The silent choice uses id 0 with Uri.EMPTY, which resolveRingtone maps back to the silent
     * result.
     */
    public PickerItem silentItem() {
        return new PickerItem(0, null, 2131952310, null, Uri.EMPTY, null, 0, false, false, false);
    }

    /**
     * Here type is the collection's sourceKind, while mediaType is the ringtone type passed to the
     * media and track lookups. Kind 1 lists external media; kind 0 lists internal media files
     * followed by unavailable tracks; kind 2 lists every track through buildItem; kind 3 lists the
     * collection's stored items; any other kind gives an empty list. Synchronized, so concurrent
     * calls build their lists one at a time.
     */
    public final synchronized List listItems(int collId, int mediaType, Optional2 resolvedUri, boolean includeSilent) {
        List items = new ArrayList<>();
        CollectionInfo coll = this.collections.getCollection(collId);
        int type = coll.sourceKind;
        if (type == 1) {
            // Kind 1 order is the optional silent item, then an item with id -1 for resolvedUri
            // when present, then the external media entries.
            if (includeSilent) {
                PickerItem silent = silentItem();
                if (silent != null) items.add(silent);
            }
            if (resolvedUri.isPresent()) {
                Uri u = (Uri) resolvedUri.get();
                items.add(new PickerItem(-1, null, 2131951843, null, u, null, 0, false, false, false));
            }
            // External entries get ids counting down from -10000, so three entries get -10000,
            // -10001 and -10002, distinct from the 0 and -1 ids above.
            int k = -10000;
            MediaStoreHelper mediaStoreHelper = this.mediaStoreHelper;
            Uri externalUri = MediaStore.Audio.Media.getContentUri("external");
            String selection = MediaStoreHelper.buildSelection(mediaType);
            List entries = mediaStoreHelper.queryMedia(externalUri, null, true, selection);
            for (int m = 0, size = entries.size(); m < size; m++) {
                MediaEntry entry = (MediaEntry) entries.get(m);
                String title = (String) entry.title;
                Uri contentUri = (Uri) entry.uri;
                items.add(new PickerItem(k--, title, 0, null, contentUri, null, 0, false, false, false));
            }
            return items;
        }
        FixedList tracks = tracksFor(collId, mediaType);
        // The preferences flag becomes the ambient flag of each item built by buildItem.
        boolean isAmbient = this.preferences.isEnabled();
        Map statusMap;
        // Statuses come from the same collections tracksFor reads: the collection itself for types
        // 1, 2 and 4, otherwise all child collections merged, where a later child's entry replaces
        // an earlier one with the same key.
        if (mediaType == 1 || mediaType == 2 || mediaType == 4) {
            statusMap = this.downloadStore.getStatuses(collId);
        } else {
            statusMap = new HashMap<>();
            CollectionRepository collRepo = this.collections;
            Iterator trackIds = collRepo.getChildCollections(collId, mediaType).iterator();
            while (trackIds.hasNext()) {
                int trackId = (int) trackIds.next();
                Map allTracks = this.downloadStore.getStatuses(trackId);
                statusMap.putAll(allTracks);
            }
        }
        // In kind 0, a track whose file name is an internal media key becomes a playable item with
        // that media URI, kept in track order; every other track goes through buildItem and is
        // appended after all playable ones.
        if (type == 0) {
            Map mediaStore = this.mediaStoreHelper.queryInternalMedia(mediaType);
            List unavailable = new ArrayList();
            Set available = new HashSet();
            int size = tracks.size();
            for (int i = 0; i < size; i++) {
                TrackInfo trackInfo = (TrackInfo) tracks.get(i);
                String trackName = trackInfo.fileName;
                MediaEntry entry = (MediaEntry) mediaStore.get(trackName);
                if (entry != null) {
                    int trackId = trackInfo.id;
                    int resId = trackInfo.titleRes;
                    Uri uri = (Uri) entry.uri;
                    items.add(new PickerItem(trackId, null, resId, trackName, uri, null, 0, false, false, false));
                    // Base name without extension and type prefix
                    String norm = "";
                    if (trackName != null) {
                        norm = trackName.toLowerCase(Locale.ROOT);
                        if (norm.endsWith(".ogg")) norm = norm.substring(0, norm.length() - 4);
                        if (norm.startsWith("ringtone_pixel_")) norm = norm.substring(15);
                        else if (norm.startsWith("notification_pixel_")) norm = norm.substring(19);
                        else if (norm.startsWith("alarm_pixel_")) norm = norm.substring(12);
                    }
                    available.add(norm);
                } else {
                    unavailable.add(buildItem(statusMap, trackInfo, trackInfo.collectionId, isAmbient));
                }
            }
            items.addAll(unavailable);
            return items;
        }
        if (type == 3) {
            Iterable collectionItems = this.collections.getCollection(collId).items;
            // Kind 3 ignores the track list and copies the collection's own items.
            ListAddingConsumer addAll = new ListAddingConsumer(items, 4);
            Iterable$_EL.forEach(collectionItems, addAll);
        } else if (type == 2) {
            // Kind 2 builds every track from its download status, so each item carries its
            // download URI and status, and a track with no record gets a placeholder row.
            int size = tracks.size();
            for (int i = 0; i < size; i++) {
                TrackInfo trackInfo = (TrackInfo) tracks.get(i);
                items.add(buildItem(statusMap, trackInfo, trackInfo.collectionId, isAmbient));
            }
        }
        return items;
    }

    /**
     * Only forwards the syncing flag to the alert player's stop call; no picker state changes
     * here.
     */
    public final void setSyncing(boolean syncing) {
        this.audioPlayer.stop(syncing);
    }
}
