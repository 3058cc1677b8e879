/*
 * Shows one collection of sound tracks in a list and lets the user preview, download, import or
 * pick one, then returns the picked URI to the caller. onCreate reads the intent extras, which set
 * the media type, the collection, and the optional default and silent entries, and starts a loader
 * whose callbacks fill the adapter through PlaylistUpdater. Taps go through onTrackClick and
 * handleTrackAction, which either select and preview a row or start a download; the save menu item
 * returns the URI or first saves the track permanently. onActivityResult copies an audio file from
 * another app into a per-type folder and scans it. Between onStart and onStop the activity is
 * attached to the download tracker and listens for connectivity broadcasts.
 */
package com.google.android.apps.soundpicker.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUtils;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.apps.soundpicker.R;
import com.google.common.base.Optional;
import com.google.common.io.ByteStreams;

import dagger.Lazy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.RingtonePlayRunnable;
import unnamed.RingtoneManagerHelper;
import unnamed.CollectionLoaderCallbacks;
import unnamed.TrackModule;
import unnamed.ModuleFactory;
import unnamed.LoaderRefreshCallback;
import unnamed.SaveListener;
import unnamed.DownloadTracker;
import unnamed.MediaScanner;
import unnamed.CollectionCatalog;
import unnamed.MuteNotifier;
import unnamed.NetworkChecker;
import unnamed.InflaterFactory;
import unnamed.FileNames;
import unnamed.FileDescriptors;
import unnamed.PermissionTokens;
import unnamed.HapticUtils;
import unnamed.ItemAdapter;
import unnamed.TrackItem;
import unnamed.TrackItemHolder;
import unnamed.TrackItemListener;
import unnamed.ThumbnailItem;
import unnamed.DeletionWarningDialog;
import unnamed.InjectedPickerActivity;
import unnamed.WirelessSettingsDialogFragment;
import unnamed.PickAudioClickListener;
import unnamed.PlaylistUpdater;
import unnamed.ActivityHolder;
import unnamed.ElevationScrollListener;
import unnamed.ItemCallback;
import unnamed.ScanFailureCallback;
import unnamed.SettingsChangeReceiver;
import unnamed.Analytics;

public class PickerActivity extends InjectedPickerActivity implements TrackItemListener {
    public NetworkChecker networkChecker;
    /**
     * Bound in onCreate to the muted overlay view and the volume stream that follows from the
     * media type.
     */
    public MuteNotifier volumeController;
    /**
     * Resolved to a RingtoneManagerHelper at each use; it supplies the download tracker, the
     * preview player and stopPreview.
     */
    public Lazy helper;
    /**
     * Its trackProvider supplies the TrackModule handed to the loader callbacks in onCreate.
     */
    public ModuleFactory trackFactory;
    /**
     * Read from the COLLECTION_ID extra, defaulting to 0; it is both the loader id and the key for
     * the catalog lookups of icon and type code.
     */
    public int collectionId;
    /**
     * True only on a fresh creation (null bundle) whose intent sets CURRENT_SELECTION; a recreated
     * activity always leaves it false.
     */
    public boolean hasCurrentSelection;
    /**
     * Canonicalized EXISTING_URI from the intent; stays absent when there is no intent or no such
     * extra.
     */
    public Optional existingUri = Optional.absent();
    public ItemAdapter adapter;
    /**
     * Set once in onCreate; it decides the volume stream, the fallback default URI, the save
     * folder in onActivityResult and what the preview runnable is given.
     */
    private int mediaType;
    /**
     * Null until onCreateOptionsMenu runs, which is why updateSaveMenuItem checks it before use.
     */
    private MenuItem saveMenuItem;
    /**
     * Present only between onStart and onStop; the presence checks keep the receiver from being
     * registered twice or unregistered when it never was.
     */
    private Optional connectivityReceiver = Optional.absent();
    /**
     * Given to the download tracker as currentHolder while the activity is started, and cleared
     * again in onStop.
     */
    final ActivityHolder stateListener = new ActivityHolder(this);
    /**
     * -1 means no restored selection is pending; onRestoreInstanceState stores the saved position
     * here when the adapter has no items yet.
     */
    public int restoredPosition = -1;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_picker);
        LayoutInflater layoutInflater = getLayoutInflater();
        adapter = new ItemAdapter();
        // Registers the item_track layout; the factory receives this activity, which implements
        // TrackItemListener.
        adapter.registerType(new InflaterFactory(layoutInflater, this), null, R.layout.item_track);
        // RecyclerView rejects setHasStableIds once the adapter has observers, so this must stay
        // before setAdapter below.
        adapter.setHasStableIds(true);
        ImageView imageView = findViewById(R.id.collection_icon);
        int topBarElevation = getResources().getDimensionPixelSize(R.dimen.device_top_bar_elevation);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The elevation-on-scroll effect is added only when the icon view exists and the
        // orientation is portrait.
        if (!(imageView == null || getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)) {
            recyclerView.addOnScrollListener(new ElevationScrollListener(imageView, topBarElevation));
        }

        Intent intent = getIntent();
        if (intent != null) {
            // fromNullable turns a missing extra into absent before canonicalization.
            existingUri = HapticUtils.canonicalizeMediaUri(getContentResolver(), Optional.fromNullable((Uri) intent.getParcelableExtra("android.intent.extra.ringtone.EXISTING_URI")));
        }
        boolean currentSelection = false;
        if (bundle == null && intent != null) {
            // Read only on first creation, so a restored instance does not apply the caller's
            // initial selection again.
            currentSelection = intent.getBooleanExtra("com.google.android.soundpicker.extra.CURRENT_SELECTION", false);
        }
        hasCurrentSelection = currentSelection;
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // A title resource of 0, including the case with no intent, leaves the action bar
            // title unchanged.
            int titleRes = intent != null ? intent.getIntExtra("com.google.android.soundpicker.extra.COLLECTION_TITLE", 0) : 0;
            if (titleRes != 0) {
                supportActionBar.setTitle(titleRes);
            }
        }
        // Media type defaults to TYPE_RINGTONE when there is no intent or no extra; it picks both
        // the volume stream and the default ringtone.
        mediaType = intent != null ? intent.getIntExtra("com.google.android.soundpicker.extra.MEDIA_TYPE", RingtoneManager.TYPE_RINGTONE) : RingtoneManager.TYPE_RINGTONE;
        // The stream comes from the audio attributes for the media type, so the hardware volume
        // keys adjust the stream being previewed.
        int volumeControlStream = RingtoneManagerHelper.audioAttributesFor(mediaType).getVolumeControlStream();
        setVolumeControlStream(volumeControlStream);
        volumeController.bind(findViewById(R.id.muted_overlay), volumeControlStream);
        collectionId = intent != null ? intent.getIntExtra("com.google.android.soundpicker.extra.COLLECTION_ID", 0) : 0;
        if (imageView != null) {
            ThumbnailItem collectionInfo = (ThumbnailItem) CollectionCatalog.COLLECTIONS.get(collectionId);
            // A collection missing from the catalog yields 0xFFFFFFFF, which marks "no icon" and
            // leaves the image view as inflated.
            int iconRes = collectionInfo != null ? collectionInfo.icon : 0xFFFFFFFF;
            if (iconRes != 0xFFFFFFFF) {
                imageView.setImageResource(iconRes);
            }
        }
        View pickAudioButton = findViewById(R.id.pick_audio_button);
        // Only collections whose type code is 1 offer the pick-audio button; for every other
        // collection it is hidden and its listener cleared.
        if (CollectionCatalog.getTypeCode(collectionId) == 1) {
            pickAudioButton.setVisibility(View.VISIBLE);
            pickAudioButton.setOnClickListener(new PickAudioClickListener(this));
        } else {
            pickAudioButton.setVisibility(View.GONE);
            pickAudioButton.setOnClickListener(null);
        }
        ContentResolver contentResolver = getContentResolver();
        Optional defaultUri;
        // A default entry is offered only when SHOW_DEFAULT is true; it uses the canonicalized
        // DEFAULT_URI, or else the system default for the media type, which may be null and then
        // becomes absent.
        if (intent == null || !intent.getBooleanExtra("android.intent.extra.ringtone.SHOW_DEFAULT", false)) {
            defaultUri = Optional.absent();
        } else {
            Uri uri = (Uri) intent.getParcelableExtra("android.intent.extra.ringtone.DEFAULT_URI");
            defaultUri = uri != null ? HapticUtils.canonicalizeMediaUri(contentResolver, Optional.of(uri)) : Optional.fromNullable(RingtoneManager.getDefaultUri(mediaType));
        }
        boolean showSilent = intent != null && intent.getBooleanExtra("android.intent.extra.ringtone.SHOW_SILENT", false);
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        PlaylistUpdater playlistUpdater = new PlaylistUpdater(this, recyclerView);
        TrackModule trackModule = (TrackModule) trackFactory.trackProvider.get();
        ModuleFactory.checkParameter(trackModule, 1);
        ModuleFactory.checkParameter(defaultUri, 4);
        ModuleFactory.checkParameter(playlistUpdater, 6);
        // initLoader reuses an existing loader with the same id, so after a configuration change
        // the collection is not queried again from scratch.
        loaderManager.initLoader(collectionId, null, new CollectionLoaderCallbacks(trackModule, collectionId, mediaType, defaultUri, showSilent, playlistUpdater));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.activity_picker, menu);
        saveMenuItem = menu.findItem(R.id.save_menu_item);
        // A selection can exist before the menu is created, so the enabled state is set right
        // away.
        updateSaveMenuItem();
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only handles request 100 with RESULT_OK and non-null data; everything else falls through
        // to super.
        if (requestCode == 100 && resultCode == RESULT_OK && intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                RingtoneManagerHelper ringtoneManagerHelper = (RingtoneManagerHelper) helper.get();
                // Every failure path below reports to this listener; a successful copy hands it to
                // the media scan instead.
                SaveListener saveListener = new ScanFailureCallback(this, data);
                DownloadTracker downloadTracker = ringtoneManagerHelper.downloadTracker;
                try {
                    String directory;
                    // Notification sounds are saved under notifications and alarms under alarms;
                    // any other type, including the default ringtone, saves under ringtones.
                    switch (mediaType) {
                        case RingtoneManager.TYPE_NOTIFICATION:
                            directory = Environment.DIRECTORY_NOTIFICATIONS;
                            break;
                        case RingtoneManager.TYPE_ALARM:
                            directory = Environment.DIRECTORY_ALARMS;
                            break;
                        default:
                            directory = Environment.DIRECTORY_RINGTONES;
                            break;
                    }
                    String fileName = null;
                    boolean hasDisplayName = false;
                    // Only the display-name column is queried; the first row, if any, supplies the
                    // destination name.
                    Cursor cursor = downloadTracker.context.getContentResolver().query(data, new String[]{"_display_name"}, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.getCount() > 0) {
                                cursor.moveToFirst();
                                fileName = FileNames.sanitize(cursor.getString(cursor.getColumnIndex("_display_name")));
                                hasDisplayName = true;
                            }
                        } catch (Throwable e) {
                            try {
                                cursor.close();
                            } catch (Throwable suppressed) {
                                e.addSuppressed(suppressed);
                            }
                            throw e;
                        }
                        cursor.close();
                    }
                    if (!hasDisplayName) {
                        // Used when the query returns no cursor or no rows.
                        fileName = FileNames.sanitize(data.getLastPathSegment());
                    }
                    // "song.mp3" gives base "song" and extension "mp3"; "tone" has no dot and
                    // gives base "tone", empty extension and the file name "tone."; ".ogg" has its
                    // dot at 0 and gives base ".ogg".
                    int dot = fileName.lastIndexOf('.');
                    String baseName = dot > 0 ? fileName.substring(0, dot) : fileName;
                    String extension = dot > 0 ? fileName.substring(dot + 1) : "";
                    File permanentDir = downloadTracker.getPermanentDir(directory);
                    File file = new File(permanentDir, baseName + "." + extension);
                    // Appends " (n)" to the name until it no longer collides with an existing file.
                    int suffix = 1;
                    while (file.exists()) {
                        if (suffix < 64) {
                            file = new File(permanentDir, baseName + " (" + suffix + ")." + extension);
                            suffix++;
                        } else {
                            throw new FileNotFoundException("Could not generate a destination file");
                        }
                    }
                    Context context = downloadTracker.context;
                    PermissionTokens permissionTokens = PermissionTokens.DEFAULT;
                    // Any IOException from opening, copying or closing inside this block,
                    // including FileNotFoundException, is caught below and logged as a copy
                    // failure; the outer catch only sees failures from building the destination.
                    try {
                        InputStream uriStream;
                        ContentResolver contentResolver = context.getContentResolver();
                        // The normalized URI's scheme picks how the source is opened:
                        // android.resource directly, content after a permission check and a stream
                        // check, file through a validated descriptor, and anything else fails.
                        Uri uri = FileDescriptors.normalizeUri(data);
                        String scheme = uri.getScheme();
                        if ("android.resource".equals(scheme)) {
                            uriStream = contentResolver.openInputStream(uri);
                        } else if ("content".equals(scheme)) {
                            if (!FileDescriptors.canOpenContentUri(context, uri, permissionTokens)) {
                                throw new FileNotFoundException("Can't open content uri.");
                            }
                            uriStream = contentResolver.openInputStream(uri);
                            FileDescriptors.checkStream(uriStream);
                        } else {
                            if (!"file".equals(scheme)) {
                                throw new FileNotFoundException("Not implemented. Contact dev-team@");
                            }
                            File sourceFile = new File(uri.getPath());
                            File canonicalFile;
                            try {
                                // getCanonicalFile resolves symbolic links and ".." segments, so
                                // the descriptor is opened and validated for the real path.
                                canonicalFile = sourceFile.getCanonicalFile();
                            } catch (IOException e) {
                                FileNotFoundException canonicalizationError = new FileNotFoundException("Canonicalization failed.");
                                canonicalizationError.initCause(e);
                                throw canonicalizationError;
                            }
                            ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(Uri.fromFile(canonicalFile), "r");
                            try {
                                FileDescriptors.validateFileDescriptor(context, descriptor, uri, permissionTokens);
                                uriStream = new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
                            } catch (FileNotFoundException e) {
                                // The descriptor is closed before rethrowing, because no stream
                                // owns it yet.
                                FileDescriptors.closeWithSuppressed(descriptor, e);
                                throw e;
                            } catch (IOException e) {
                                // Other validation errors are wrapped as FileNotFoundException so
                                // callers deal with one exception type for failures to open.
                                FileNotFoundException validationError = new FileNotFoundException("Validation failed.");
                                validationError.initCause(e);
                                FileDescriptors.closeWithSuppressed(descriptor, validationError);
                                throw validationError;
                            }
                        }
                        try {
                            // Creates the destination file or truncates it; the loop above already
                            // chose a name that did not exist.
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            try {
                                // ByteStreams is the fallback when the platform FileUtils.copy
                                // isn't usable.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    FileUtils.copy(uriStream, fileOutputStream);
                                } else {
                                    ByteStreams.copy(uriStream, fileOutputStream);
                                }
                                Context applicationContext = downloadTracker.context.getApplicationContext();
                                LoaderRefreshCallback loaderRefreshCallback = new LoaderRefreshCallback(saveListener);
                                // The scan result reaches saveListener through
                                // LoaderRefreshCallback; copy failures call saveListener.onFailure
                                // directly.
                                new MediaScanner(applicationContext, file, loaderRefreshCallback).start();
                            } catch (Throwable e) {
                                try {
                                    fileOutputStream.close();
                                } catch (Throwable suppressed) {
                                    e.addSuppressed(suppressed);
                                }
                                throw e;
                            }
                            fileOutputStream.close();
                        } catch (Throwable e) {
                            // openInputStream can return null, so the source is closed only when
                            // present; a close failure is kept as suppressed.
                            if (uriStream != null) {
                                try {
                                    uriStream.close();
                                } catch (Throwable suppressed) {
                                    e.addSuppressed(suppressed);
                                }
                            }
                            throw e;
                        }
                        if (uriStream != null) {
                            uriStream.close();
                        }
                    } catch (IOException e) {
                        Log.e("SoundPicker", "Could not copy " + data, e);
                        saveListener.onFailure();
                    }
                } catch (FileNotFoundException e) {
                    Log.e("SoundPicker", "Could not create file for " + data, e);
                    saveListener.onFailure();
                }
            }
        }
        // Reached for every request code, handled or not.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected final void onStart() {
        super.onStart();
        ((RingtoneManagerHelper) helper.get()).downloadTracker.currentHolder = Optional.of(stateListener);
        if (!connectivityReceiver.isPresent()) {
            connectivityReceiver = Optional.of(new SettingsChangeReceiver(this));
            // Connectivity broadcasts reach SettingsChangeReceiver only while the activity is
            // started.
            registerReceiver((BroadcastReceiver) connectivityReceiver.get(), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    @Override
    protected final void onStop() {
        super.onStop();
        ((RingtoneManagerHelper) helper.get()).downloadTracker.currentHolder = Optional.absent();
        if (connectivityReceiver.isPresent()) {
            unregisterReceiver((BroadcastReceiver) connectivityReceiver.get());
            connectivityReceiver = Optional.absent();
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // A rotation recreates the activity without stopping the preview; a real pause stops it.
        if (!isChangingConfigurations()) {
            ((RingtoneManagerHelper) helper.get()).stopPreview();
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // After process death the list is still loading; PlaylistUpdater selects once it arrives.
        if (adapter.items.isEmpty()) {
            restoredPosition = bundle.getInt("selected_item");
            return;
        }
        adapter.setSelectedPosition(bundle.getInt("selected_item"));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saved on every state save and read back in onRestoreInstanceState under the same key.
        bundle.putInt("selected_item", adapter.selectedPosition);
    }

    @Override
    public final void onTrackClick(TrackItemHolder holder) {
        // Rows without an item, or whose item is not a TrackItem, are ignored.
        if (holder.hasItem()) {
            Object item = holder.getItem();
            if (item instanceof TrackItem) {
                handleTrackAction((TrackItem) item, holder.getAdapterPosition());
            }
        }
    }

    public final void handleTrackAction(TrackItem trackItem, int position) {
        int status = trackItem.status;
        // Statuses 0 and 4 select and preview the track. Statuses 1 and 3 start a download when
        // networkAvailable is set; otherwise they show the wireless settings dialog.
        if (status == 0 || status == 4) {
            selectTrack(trackItem, position);
            return;
        }
        if (status == 1 || status == 3) {
            if (trackItem.networkAvailable) {
                startDownload(trackItem);
                return;
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // Showing a dialog after the state has been saved throws IllegalStateException, so the
            // dialog is skipped in that case; statuses other than 0, 1, 3 and 4 do nothing here.
            if (!supportFragmentManager.isStateSaved()) {
                new WirelessSettingsDialogFragment().show(supportFragmentManager, "NetworkStatus");
            }
        }
    }

    @Override
    public final void onTrackStatusAction(TrackItemHolder holder) {
        // Unlike a row tap, the status control starts a download for status 1 or 3 without
        // checking networkAvailable, and for status 4 asks for confirmation with the track id as
        // the dialog argument.
        TrackItem trackItem = (TrackItem) holder.getItem();
        int status = trackItem.status;
        if (status != 1 && status != 3) {
            if (status == 4) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                if (!supportFragmentManager.isStateSaved()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("track_id", trackItem.id);
                    DeletionWarningDialog deletionWarningDialog = new DeletionWarningDialog();
                    deletionWarningDialog.setArguments(bundle);
                    deletionWarningDialog.show(supportFragmentManager, "DeletionWarning");
                    return;
                }
                return;
            }
            Log.e("SoundPicker", "Unknown track status: " + status);
            return;
        }
        startDownload(trackItem);
    }

    private final void startDownload(TrackItem trackItem) {
        String sourceUrl = trackItem.sourceUrl;
        // A null or empty URL is logged and no request is made.
        if (TextUtils.isEmpty(sourceUrl)) {
            Log.e("SoundPicker", "Could not request download for a null source url");
            return;
        }
        int trackId = trackItem.id;
        DownloadTracker downloadTracker = ((RingtoneManagerHelper) helper.get()).downloadTracker;
        if (!TextUtils.isEmpty(sourceUrl)) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(sourceUrl));
            // Id 7 gives "sound_picker_track_7.ogg" in the external cache dir.
            String fileName = "sound_picker_track_" + trackId + ".ogg";
            // The file goes to the external cache dir with a hidden notification and no entry in
            // the downloads UI; the id returned by enqueue is recorded with status 2 for this
            // track.
            downloadTracker.updateStatus(trackId, 2, downloadTracker.downloadManager.enqueue(request.setDestinationUri(Uri.fromFile(new File(downloadTracker.context.getExternalCacheDir(), fileName))).setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN).setVisibleInDownloadsUi(false)));
            Analytics.get(this).logEvent("download_sound", trackId);
        }
    }

    public final void returnPickedUri(Uri uri) {
        // Uri.EMPTY is returned as a null PICKED_URI extra; any other URI is returned as given.
        setResult(RESULT_OK, new Intent().putExtra("android.intent.extra.ringtone.PICKED_URI", Uri.EMPTY.equals(uri) ? null : uri));
        finish();
    }

    public final void selectTrack(TrackItem trackItem, int position) {
        // The old position must be read before setSelectedPosition overwrites it, so
        // selectionChanged tells the playback runnable whether a different row was tapped.
        int previousPosition = adapter.selectedPosition;
        adapter.setSelectedPosition(position);
        updateSaveMenuItem();
        RingtoneManagerHelper ringtoneManagerHelper = (RingtoneManagerHelper) helper.get();
        boolean selectionChanged = position != previousPosition;
        // Playback runs on the player's handler, not here; the runnable gets the helper, this
        // activity, the track, the media type and whether the row changed.
        ringtoneManagerHelper.player.handler.post(new RingtonePlayRunnable(ringtoneManagerHelper, selectionChanged, this, trackItem, mediaType));
    }

    public final void updateSaveMenuItem() {
        // Enabled only when a selected item exists and its status is 0 or 4, the same statuses
        // that selectTrack accepts.
        if (saveMenuItem != null) {
            boolean enabled;
            TrackItem trackItem = (TrackItem) adapter.getSelectedItem();
            if (trackItem != null) {
                int status = trackItem.status;
                if (status == 0 || status == 4) {
                    enabled = true;
                    saveMenuItem.setEnabled(enabled);
                    return;
                }
            }
            enabled = false;
            saveMenuItem.setEnabled(enabled);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.save_menu_item) {
            TrackItem trackItem = (TrackItem) adapter.getSelectedItem();
            // A missing selection or a track without a URI is ignored, but the click still counts
            // as handled.
            if (!(trackItem == null || trackItem.uri == null)) {
                Analytics.get(this).logEvent("save_sound", trackItem.id);
                // Status 0 or permanent tracks return their URI at once; others are first saved
                // permanently, and ItemCallback finishes the pick.
                if (trackItem.status == 0 || trackItem.permanent) {
                    returnPickedUri(trackItem.uri);
                } else {
                    ((RingtoneManagerHelper) helper.get()).downloadTracker.savePermanently(trackItem.id, new ItemCallback(this, trackItem));
                }
            }
            return true;
        } else if (itemId == android.R.id.home) {
            // The up button ends the pick with RESULT_CANCELED and no URI.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }
}
