/*
 * Runs off the main thread and loads the collection list for one media type together with a
 * reference that describes the current selection. The lifecycle hooks start a fresh load on each
 * start and cancel the load on stop or reset. Resolution uses the injected helper for internal
 * media, collection entries and the downloads table, and uses the platform RingtoneManager for any
 * title it cannot place. Each load returns a new RingtoneLoadResult.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.google.android.apps.soundpicker.R;
import com.google.common.base.Optional;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Background loader that lists the collections for mediaType and resolves the selected URI into a
 * RingtoneReference.
 */
public final class RingtoneLoader extends AsyncTaskLoader {
    /**
     * Held as a Lazy and first read inside loadInBackground, so the helper is obtained on the
     * worker thread.
     */
    private final Lazy helperProvider;
    private final int mediaType;
    private final Optional selectedUri;

    public RingtoneLoader(Context context, Lazy helperProvider, int mediaType, Optional selectedUri) {
        super(context);
        this.helperProvider = helperProvider;
        this.mediaType = mediaType;
        this.selectedUri = selectedUri;
    }

    @Override
    public final void onReset() {
        cancelLoad();
    }

    @Override
    public final void onStartLoading() {
        // No result is cached here, so every start runs a complete new query instead of
        // redelivering the previous result.
        forceLoad();
    }

    @Override
    public final void onStopLoading() {
        // Stopping cancels any running load, and the next start reloads from scratch.
        cancelLoad();
    }

    // Resolves the selected URI in turn as a settings ringtone, a bundled resource, an internal sound,
    // a downloaded track and a media store entry, falling back to the system ringtone title.
    @Override
    public final Object loadInBackground() {
        RingtoneManagerHelper helper = (RingtoneManagerHelper) helperProvider.get();
        Collection collections = RingtoneManagerHelper.collectionsFor(this.mediaType);
        // Copied into a new ArrayList, so the result holds its own list rather than the collection
        // returned by collectionsFor.
        ArrayList items = new ArrayList<>(collections);
        Context context = getContext();
        // An absent selection, or one the canonicalizing call returns absent for, becomes null and
        // takes the none branch below.
        Uri uri = (Uri) HapticUtils.canonicalizeMediaUri(context.getContentResolver(), selectedUri).orNull();
        RingtoneReference reference;
        // With no selection, the reference uses collection 0 and the none title resource, and no
        // collection name is set.
        if (uri == null) {
            RingtoneReferenceBuilder builder = new RingtoneReferenceBuilder();
            builder.collectionId = 0;
            builder.titleRes = R.string.ringtone_none;
            builder.collectionArtwork = CollectionCatalog.getCollection(0).icon;
            reference = builder.build();
        } else if ("settings".equals(uri.getAuthority())) {
            Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
            RingtoneReferenceBuilder builder = new RingtoneReferenceBuilder();
            builder.collectionId = 0;
            builder.title = ringtone != null ? ringtone.getTitle(context) : context.getString(R.string.ringtone_none);
            builder.collectionArtwork = CollectionCatalog.getCollection(0).icon;
            builder.collectionName = CollectionCatalog.getCollection(0).titleId;
            reference = builder.build();
        } else if ("android.resource".equals(uri.getScheme())) {
            RingtoneReferenceBuilder builder = new RingtoneReferenceBuilder();
            builder.titleRes = R.string.app_sound_title;
            builder.collectionId = -1;
            builder.collectionArtwork = CollectionCatalog.getCollection(0).icon;
            reference = builder.build();
        } else {
            // Any other URI is first matched against the internal media for this type by comparing
            // it with each entry's URI.
            int group = CollectionCatalog.getGroup(mediaType);
            Map internalMedia = helper.mediaStoreHelper.queryInternalMedia(mediaType);
            // The first key whose entry URI equals the selection wins, so when URIs are duplicated
            // the result follows the map's iteration order.
            Iterator iterator = internalMedia.keySet().iterator();
            String matchedKey = null;
            RingtoneEntry matchedEntry = null;
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                RingtoneEntry entry = (RingtoneEntry) internalMedia.get(key);
                if (uri.equals(entry.uri)) {
                    matchedKey = key;
                    matchedEntry = entry;
                    break;
                }
            }
            // A matched internal sound is labelled from the entries of this media type's group. If
            // an entry there has the same key, its title resource is used; otherwise the media
            // entry's own title string is used. For example, a key found at index 3 sets titleRes
            // and leaves title unset.
            if (matchedEntry != null) {
                List entries = helper.collectionItems(group, mediaType);
                ThumbnailItem collection = CollectionCatalog.getCollection(group);
                String title = matchedEntry.title;
                RingtoneReferenceBuilder builder = new RingtoneReferenceBuilder();
                builder.collectionId = group;
                builder.collectionName = collection.titleId;
                builder.collectionArtwork = collection.icon;
                int size = entries.size();
                int index = 0;
                while (true) {
                    if (index >= size) {
                        builder.title = title;
                        break;
                    }
                    CollectionEntry entry = (CollectionEntry) entries.get(index);
                    index++;
                    if (TextUtils.equals(entry.key, matchedKey)) {
                        builder.titleRes = entry.titleRes;
                        break;
                    }
                }
                reference = builder.build();
            } else {
                // If the URI is not internal, it is looked up in the downloads table by its string
                // form. The tracker's lock is held, the same lock that guards the placeholder
                // insert in RingtoneManagerHelper.
                DownloadTracker downloads = helper.downloadTracker;
                Optional download;
                synchronized (downloads.lock) {
                    Cursor cursor = downloads.database.getWritableDatabase()
                            .query("downloads", DownloadDatabase.columns, "media_uri = ?", new String[]{uri.toString()},
                            null, null, null);
                    // A null cursor is treated the same as no matching row.
                    if (cursor == null) {
                        download = Optional.absent();
                    } else {
                        try {
                            if (cursor.getCount() > 0) {
                                // If several rows share this media_uri, only the first one is
                                // used.
                                cursor.moveToFirst();
                                download = Optional.of(DownloadDatabase.fromCursor(cursor));
                            } else {
                                download = Optional.absent();
                            }
                        } catch (Throwable e) {
                            // On any failure while reading, the cursor is closed, any error from
                            // closing is attached as suppressed, and then the original error is
                            // rethrown.
                            try {
                                cursor.close();
                            } catch (Throwable suppressed) {
                                e.addSuppressed(suppressed);
                            }
                            throw e;
                        }
                        // On the normal path the cursor is closed after fromCursor has read the
                        // row.
                        cursor.close();
                    }
                }
                // Each successful branch breaks out of this block with reference set. Any path
                // that falls through reaches the platform-title fallback at the end.
                lookup:
                {
                    if (download.isPresent()) {
                        DownloadRecord record = (DownloadRecord) download.get();
                        List entries = helper.collectionItems(record.collectionId, mediaType);
                        int size = entries.size();
                        for (int index = 0; index < size; index++) {
                            CollectionEntry entry = (CollectionEntry) entries.get(index);
                            // A download is labelled from the collection entry with the same track
                            // id. If no entry matches, the fallback below applies.
                            if (entry.trackId == record.trackId) {
                                ThumbnailItem collection = CollectionCatalog.getCollection(record.collectionId);
                                RingtoneReferenceBuilder builder = new RingtoneReferenceBuilder();
                                builder.collectionId = record.collectionId;
                                builder.titleRes = entry.titleRes;
                                builder.collectionName = collection.titleId;
                                builder.collectionArtwork = collection.icon;
                                reference = builder.build();
                                break lookup;
                            }
                        }
                    } else {
                        // A URI that is neither internal nor downloaded is checked against
                        // external audio for this media type. An empty query result goes straight
                        // to the fallback.
                        List media = helper.mediaStoreHelper.query(MediaStore.Audio.Media.getContentUri("external"),
                                MediaStore.Audio.Media.getContentUri("external_primary"), false, RingtoneQuery.buildSelection(mediaType));
                        if (!media.isEmpty()) {
                            ThumbnailItem collection = CollectionCatalog.getCollection(0);
                            RingtoneReferenceBuilder builder = new RingtoneReferenceBuilder();
                            builder.collectionId = 0;
                            builder.collectionName = collection.titleId;
                            builder.collectionArtwork = collection.icon;
                            // A non-file URI, or a file URI without an encoded path, must equal an
                            // external entry's URI to take that entry's title. With no equal
                            // entry, the fallback applies.
                            if (!"file".equals(uri.getScheme()) || uri.getEncodedPath() == null) {
                                int size = media.size();
                                for (int index = 0; index < size; index++) {
                                    RingtoneEntry entry = (RingtoneEntry) media.get(index);
                                    if (uri.equals(entry.uri)) {
                                        builder.title = entry.title;
                                        reference = builder.build();
                                        break lookup;
                                    }
                                }
                            } else {
                                String segment = uri.getLastPathSegment();
                                if (segment != null) {
                                    builder.title = segment;
                                }
                                reference = builder.build();
                                break lookup;
                            }
                        }
                    }
                    // Fallback: the platform ringtone title, or the none text if no Ringtone
                    // exists, with collection id -1 and collection 0's artwork.
                    Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
                    RingtoneReferenceBuilder builder = new RingtoneReferenceBuilder();
                    builder.title = ringtone != null ? ringtone.getTitle(context) : context.getString(R.string.ringtone_none);
                    builder.collectionId = -1;
                    builder.collectionArtwork = CollectionCatalog.getCollection(0).icon;
                    reference = builder.build();
                }
            }
        }
        return new RingtoneLoadResult(items, reference);
    }
}
