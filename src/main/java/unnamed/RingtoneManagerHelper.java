/*
 * Holds the ringtone logic used by the loader and by playback. It maps media types to audio
 * attributes, expands a collection into its parsed entries, and builds the TrackItem rows for one
 * collection from external and internal media, download records and network state. A download that
 * has no record gets a placeholder row written to the downloads table while its row is built.
 * collectionsFor locks on the class and loadItems locks on the instance.
 */
package unnamed;

import android.content.ContentValues;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.android.apps.soundpicker.R;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RingtoneManagerHelper {
    private final NetworkChecker networkChecker;
    /**
     * RingtoneLoader reads this field directly for its internal and external media queries.
     */
    public final RingtoneQuery mediaStoreHelper;
    private final CollectionParser collectionParser;
    /**
     * Its lock guards both the downloads query in RingtoneLoader and the placeholder insert in
     * buildItem.
     */
    public final DownloadTracker downloadTracker;
    public final AlertPlayer player;

    /**
     * The alarm type maps to USAGE_ALARM, the notification type to USAGE_NOTIFICATION, and
     * anything else to USAGE_NOTIFICATION_RINGTONE.
     */
    public static AudioAttributes audioAttributesFor(int mediaType) {
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
        if (mediaType == RingtoneManager.TYPE_ALARM) {
            builder.setUsage(AudioAttributes.USAGE_ALARM);
        } else if (mediaType == RingtoneManager.TYPE_NOTIFICATION) {
            builder.setUsage(AudioAttributes.USAGE_NOTIFICATION);
        } else {
            builder.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE);
        }
        return builder.build();
    }

    /**
     * Static and synchronized, so concurrent calls serialize on the class object.
     */
    static final synchronized Collection collectionsFor(int mediaType) {
        return CollectionCatalog.getCollectionsFor(mediaType);
    }

    /**
     * Media types 1, 2 and 4 parse just this collection. Any other type concatenates the parsed
     * items of every related id, in the order getRelatedIds gives them.
     */
    public final List collectionItems(int collectionId, int mediaType) {
        if (mediaType == 1 || mediaType == 2 || mediaType == 4) {
            return collectionParser.parseEntries(collectionId, CollectionCatalog.getTrackListRes(collectionId));
        }
        List list = new ArrayList<>();
        List relatedIds = CollectionCatalog.getRelatedIds(collectionId, mediaType);
        int size = relatedIds.size();
        for (int index = 0; index < size; index++) {
            Integer relatedId = (Integer) relatedIds.get(index);
            // For example, related ids [5, 7] give all parsed entries of 5 followed by those of 7,
            // and an empty id list gives an empty list.
            list.addAll(collectionParser.parseEntries(relatedId.intValue(), CollectionCatalog.getTrackListRes(relatedId.intValue())));
        }
        return list;
    }

    /**
     * Builds the row for a collection entry from its download record, looked up by track id. With
     * no record, the row reports status 1, no URI and not permanent.
     */
    private final TrackItem buildItem(Map map, CollectionEntry collectionEntry, int collectionId, boolean online) {
        DownloadRecord downloadRecord = (DownloadRecord) map.get(collectionEntry.trackId);
        // With no record, a placeholder downloads row is inserted under the tracker lock with
        // download id -1, status 1 and permanent 0. The map passed in is left as it was.
        if (downloadRecord == null) {
            DownloadTracker downloads = this.downloadTracker;
            int trackId = collectionEntry.trackId;
            synchronized (downloads.lock) {
                DownloadDatabase dbHelper = downloads.database;
                ContentValues values = new ContentValues(5);
                values.put("track_id", Integer.valueOf(trackId));
                values.put("collection_id", Integer.valueOf(collectionId));
                values.put("download_id", Long.valueOf(-1L));
                values.put("download_status", Integer.valueOf(1));
                values.put("permanent", Integer.valueOf(0));
                dbHelper.getWritableDatabase().insert("downloads", null, values);
            }
        }
        int trackId = collectionEntry.trackId;
        int titleRes = collectionEntry.titleRes;
        Uri uri = downloadRecord == null ? null : downloadRecord.mediaUri;
        String sourceUrl = collectionEntry.sourceUrl;
        int status = downloadRecord == null ? 1 : downloadRecord.downloadStatus;
        boolean permanent = downloadRecord != null && downloadRecord.permanent;
        return new TrackItem(trackId, null, titleRes, uri, sourceUrl, status, online, permanent);
    }

    /**
     * Synchronized on this helper, so two loadItems calls on one instance run one after the other.
     */
    final synchronized List loadItems(int collectionId, int mediaType, Optional defaultUri, boolean includeSilent) {
        List list = new ArrayList<>();
        // Type code 1 builds rows from silent, default and external media. Code 0 prefers internal
        // media and otherwise builds download rows. Code 2 builds download rows only. Any other
        // code gives an empty list.
        int typeCode = CollectionCatalog.getTypeCode(collectionId);
        int index = 0;
        // Type 1 lists an optional silent row (id 0), then the default sound (id -1), then
        // external media with ids counting down from -2. With three media entries, those get -2,
        // -3 and -4.
        if (typeCode == 1) {
            if (includeSilent) {
                // Silent and default rows carry status 0, one of the two statuses
                // RingtonePlayRunnable will play.
                list.add(new TrackItem(0, null, R.string.ringtone_silent, Uri.EMPTY, null, 0, false, false));
            }
            if (defaultUri.isPresent()) {
                Uri uri = (Uri) defaultUri.get();
                list.add(new TrackItem(-1, null, R.string.ringtone_default, uri, null, 0, false, false));
            }
            List media = this.mediaStoreHelper.query(MediaStore.Audio.Media.getContentUri("external"), null, true, RingtoneQuery.buildSelection(mediaType));
            int size = media.size();
            int itemId = -2;
            for (; index < size; index++) {
                RingtoneEntry ringtoneEntry = (RingtoneEntry) media.get(index);
                String title = ringtoneEntry.title;
                Uri uri = ringtoneEntry.uri;
                list.add(new TrackItem(itemId, title, 0, uri, null, 0, false, false));
                itemId--;
            }
        } else {
            List collectionItems = collectionItems(collectionId, mediaType);
            // Connectivity is read once, so every row built in this call gets the same online
            // flag.
            boolean online = networkChecker.isConnected();
            Map downloads;
            // Same media type rule as collectionItems. Other types merge download records across
            // related ids, and a later id's record replaces an earlier one for the same track.
            if (mediaType != 1 && mediaType != 2 && mediaType != 4) {
                downloads = new HashMap<>();
                List relatedIds = CollectionCatalog.getRelatedIds(collectionId, mediaType);
                int size = relatedIds.size();
                for (int relatedIndex = 0; relatedIndex < size; relatedIndex++) {
                    Integer relatedId = (Integer) relatedIds.get(relatedIndex);
                    downloads.putAll(this.downloadTracker.getDownloads(relatedId.intValue()));
                }
            } else {
                downloads = this.downloadTracker.getDownloads(collectionId);
            }
            if (typeCode == 0) {
                Map internalMedia = this.mediaStoreHelper.queryInternalMedia(mediaType);
                int size = collectionItems.size();
                for (; index < size; index++) {
                    CollectionEntry collectionEntry = (CollectionEntry) collectionItems.get(index);
                    // An entry whose key exists in internal media uses that media URI with status
                    // 0 and does not touch the downloads table.
                    RingtoneEntry ringtoneEntry = (RingtoneEntry) internalMedia.get(collectionEntry.key);
                    if (ringtoneEntry != null) {
                        list.add(new TrackItem(collectionEntry.trackId, null, collectionEntry.titleRes, ringtoneEntry.uri, null, 0, false, false));
                    } else {
                        // Passes the entry's own collection id, which for merged related
                        // collections can differ from the requested one.
                        list.add(buildItem(downloads, collectionEntry, collectionEntry.collectionId, online));
                    }
                }
            } else if (typeCode == 2) {
                int size = collectionItems.size();
                for (; index < size; index++) {
                    CollectionEntry collectionEntry = (CollectionEntry) collectionItems.get(index);
                    list.add(buildItem(downloads, collectionEntry, collectionEntry.collectionId, online));
                }
            }
        }
        return list;
    }

    public final void stopPreview() {
        this.player.stop(true);
    }

    public RingtoneManagerHelper(RingtoneQuery ringtoneQuery, CollectionParser collectionParser, DownloadTracker downloadTracker, NetworkChecker networkChecker, AlertPlayer soundPlayer) {
        this.mediaStoreHelper = ringtoneQuery;
        this.collectionParser = collectionParser;
        this.downloadTracker = downloadTracker;
        this.networkChecker = networkChecker;
        this.player = soundPlayer;
    }
}
