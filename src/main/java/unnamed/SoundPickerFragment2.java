/*
 * Shows the tracks of one collection and records the user's choice in activity-scoped view models.
 * onCreateView reads the ringtone type, the show-default and show-silent flags and the existing
 * URI from the activity intent. Unless a loaded list survived, it queues a background load through
 * TrackLoaderViewModel, then builds the adapter and observes the track list, status events and
 * vibration page request. A click on status 0 or 4 selects the track through selectTrack, which
 * feeds RingtonePickerViewModel; a click on status 1 or 3 can request a download. onActivityResult
 * copies a picked file into the download directory for the current type and starts a scan. The
 * start/stop pair registers and removes a connectivity receiver, and the pause/resume pair passes
 * the playback listener to postPlay and postStop.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUtils;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.apps.soundpicker.R;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import dagger.Lazy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

public final class SoundPickerFragment2 extends HiltTrackFragmentBase implements ItemListener {
    public TrackLoaderViewModel trackLoader;
    public CollectionRepository collections;
    /**
     * Read from the fragment arguments in onCreateView, defaulting to 0. It picks the collection
     * whose type decides whether the add-sound button shows, and it is stored with each selection.
     */
    public int collectionId;
    /**
     * True only on first creation when the arguments ask for it. A fragment restored from saved
     * state always gets false.
     */
    boolean showCurrentSelection;
    public RingtonePickerViewModel pickerModel;
    /**
     * Stays absent when the activity has no intent. Otherwise it holds the existing URI, or the
     * silent track's URI, as returned by removeVibrationUri. ProgressHolderFactory receives this
     * value.
     */
    Optional<Uri> selectedUri = Optional.absent();
    /**
     * Passed to updatePlaybackStatus on every selection.
     */
    public List<RingtoneItem> tracks = new ArrayList<>();
    public boolean isLoading;
    /**
     * Taken from EXTRA_RINGTONE_TYPE, with RingtoneManager.TYPE_RINGTONE when the intent or the
     * extra is missing. It also picks the target directory for imports in onActivityResult.
     */
    private int ringtoneType;
    private RingtonePickerFragment trackListFragment;
    ItemAdapter adapter;
    private VibrationViewModel vibrationModel;
    /**
     * Present only between onStart and onStop. This keeps the receiver registered at most once and
     * unregisters only what was registered.
     */
    private Optional<MediaStateReceiver> networkReceiver = Optional.absent();
    /**
     * Epoch milliseconds of the last click that was acted on. It starts at 0, so the first click
     * always passes the 300 ms check.
     */
    private long lastClickTime = 0;
    public Delegate connectivity;
    public Lazy eventLogger;
    /** Turns true when the vibration page is asked for; observed with ActionCallback 8. */
    public final MutableLiveData<Boolean> openVibrationPage = new MutableLiveData<>(false);

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The view is not attached here; the container does that when the fragment is added.
        final View view = inflater.inflate(R.layout.fragment_picker, container, /* attachToRoot= */ false);

        FragmentActivity activity = getActivity();
        // Without an activity no view model can be obtained. The bare layout is returned with no
        // adapter, observers or child fragment, and trackLoader stays null.
        if (activity == null) {
            Log.w("SoundPicker", "onCreateView, activity is null");
            return view;
        }
        HapticUtils.collapseAppBar(activity);
        // The view models are scoped to the activity, so the picker state is shared with other
        // fragments of the same activity. The vibration items are observed for this view only.
        ViewModelProvider provider = new ViewModelProvider(activity);
        pickerModel = provider.get(RingtonePickerViewModel.class);
        vibrationModel = provider.get(VibrationViewModel.class);

        // The observer is tied to the view lifecycle, so it is removed when this view is destroyed
        // even though the view models live on.
        vibrationModel.bindItems(pickerModel.state)
                .observe(getViewLifecycleOwner(), new ActionCallback(this, 6));

        Intent intent = activity.getIntent();
        ringtoneType = intent != null ? intent.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE) : RingtoneManager.TYPE_RINGTONE;

        ContentResolver contentResolver = getContext().getContentResolver();
        Optional<Uri> optUri = Optional.absent();
        // A default entry is prepared only when EXTRA_RINGTONE_SHOW_DEFAULT is true. A default URI
        // from the intent is canonicalized. Without one, the system default for the type is used,
        // and if that is null, optUri stays absent.
        boolean showDefault = intent != null ? intent.getBooleanExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false) : false;
        if (showDefault) {
            Uri uri = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI);
            optUri = (uri != null) ? HapticUtils.canonicalizeMediaUri(contentResolver, Optional.of(uri))
                    : Optional.fromNullable(RingtoneManager.getDefaultUri(ringtoneType));
        }

        boolean showSilent = intent != null ? intent.getBooleanExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false) : false;

        Bundle args = getArguments();
        // The collection id and the current-selection flag come from the fragment arguments, not
        // from the activity intent.
        collectionId = args != null ? args.getInt("com.google.android.soundpicker.extra.COLLECTION_ID", 0) : 0;
        showCurrentSelection = savedInstanceState == null && args != null
                && args.getBoolean("com.google.android.soundpicker.extra.CURRENT_SELECTION", false);

        // The same listener goes to postStop here and in onResume, and to postPlay in onPause.
        trackLoader = provider.get(TrackLoaderViewModel.class);
        ((SoundAndVibrationDataSourceManager) trackLoader.provider.get()).postStop(trackLoader.listener);

        // Tracks are loaded on first creation. After recreation the activity-scoped view model
        // still holds the list and its settings, unless the process was gone in between.
        if (savedInstanceState == null || trackLoader.tracks.getValue() == null) {
            TrackLoaderViewModel loader = this.trackLoader;
            // The load settings are stored on the activity-scoped model as well as passed to
            // loadTracks, so they stay with the model across recreation.
            loader.collectionId = collectionId;
            loader.ringtoneType = ringtoneType;
            loader.selectedUri = optUri;
            loader.showSilent = showSilent;
            loader.loadTracks(collectionId, ringtoneType, optUri, showSilent);
            ((SoundAndVibrationDataSourceManager) loader.provider.get()).ringtoneManagerType = ringtoneType;
            // After the load is queued, the downloads store gets the model's trackSource, which
            // was built around statusEvents.
            RingtoneRepository repository = (SoundAndVibrationDataSourceManager) loader.provider.get();
            repository.downloadsStore.lastTrack = Optional.of(loader.trackSource);
        }

        if (intent != null) {
            // The silent track's URI is the fallback when the intent carries no
            // EXTRA_RINGTONE_EXISTING_URI. With no silent track the fallback is Uri.EMPTY.
            RingtoneItem track = ((SoundAndVibrationDataSourceManager) trackLoader.provider.get()).silentTrack();
            Uri defaultUri = track != null ? track.ringtoneUri : Uri.EMPTY;
            Uri existingUri = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI);
            selectedUri = HapticUtils.removeVibrationUri(getContext(),
                    Optional.fromNullable(existingUri != null ? existingUri : defaultUri));
        }

        // One adapter serves two row kinds: radio-button rows from a factory that knows
        // selectedUri, and ringtone rows from a plain factory. This fragment is the listener for
        // both.
        adapter = new ItemAdapter();
        HolderFactory progressItemFactory = new ProgressHolderFactory(inflater, selectedUri);
        adapter.registerType(progressItemFactory, this, R.layout.view_radio_button);
        HolderFactory listItemFactory = new ViewHolderFactory(inflater, 0);
        adapter.registerType(listItemFactory, this, R.layout.list_item_ringtone);

        // This must stay before setAdapter below, because RecyclerView rejects a change to stable
        // IDs once the adapter has observers.
        adapter.setHasStableIds(true);

        RecyclerView recyclerView = view.findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        Drawable divider = getContext().getDrawable(R.drawable.divider);
        // The divider is added only when the drawable resolves.
        if (divider != null) {
            final DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(divider);
            recyclerView.addItemDecoration(itemDecoration);
        }
        final View addSoundButton = view.findViewById(R.id.add_sound);
        // Only a collection of type 1 shows the add-sound button. For any other type the click
        // listener is cleared as well, so the hidden button carries no action.
        if (collections.getCollection(collectionId).type == 1) {
            addSoundButton.setVisibility(View.VISIBLE);
            addSoundButton.setOnClickListener(new SoundPickerClickListener(this, activity, 2));
        } else {
            addSoundButton.setVisibility(View.GONE);
            addSoundButton.setOnClickListener(null);
        }

        // The list observer receives savedInstanceState along with the activity, root view and
        // list, all bound to the view lifecycle.
        trackLoader.tracks.observe(getViewLifecycleOwner(),
                new SoundListCallback(this, activity, view, recyclerView, savedInstanceState));

        trackLoader.statusEvents.observe(getViewLifecycleOwner(), new ActionCallback(this, 9));
        openVibrationPage.observe(getViewLifecycleOwner(), new ActionCallback(this, 8));

        // replace removes whatever fragment already sits in list_container, so creating the view
        // again does not stack a second list fragment.
        trackListFragment = new RingtonePickerFragment();
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.list_container, trackListFragment);
        transaction.commit();

        return view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 100 with RESULT_OK and a data URI starts an import; everything
        // else goes straight to the superclass.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        TrackLoaderViewModel loader = this.trackLoader;
                        int type = this.ringtoneType;
                        ScanCallback callback = new ScanErrorHandler(this, uri);
                        DownloadManagerHelper helper = ((SoundAndVibrationDataSourceManager) loader.provider.get()).downloadsStore;
                        // Type 2 maps to notifications, 4 to alarms, and any other value to
                        // ringtones. For example, RingtoneManager.TYPE_ALARM (4) gives
                        // DIRECTORY_ALARMS.
                        String directoryType = type != 2
                                ? type != 4 ? Environment.DIRECTORY_RINGTONES : Environment.DIRECTORY_ALARMS
                                : Environment.DIRECTORY_NOTIFICATIONS;
                        File destination;
                        try {
                            String displayName = null;
                            boolean hasRow = false;
                            // The name comes from the provider's _display_name column when the
                            // query returns a row. With no cursor or an empty one, the URI's last
                            // path segment is used, or "" if it has none. The try-with-resources
                            // closes the cursor and tolerates a null one.
                            try (Cursor cursor = helper.context.getContentResolver()
                                    .query(uri, new String[]{"_display_name"}, null, null, null)) {
                                if (cursor != null && cursor.getCount() > 0) {
                                    cursor.moveToFirst();
                                    displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                                    hasRow = true;
                                }
                            }
                            if (!hasRow) {
                                displayName = Strings.nullToEmpty(uri.getLastPathSegment());
                            }
                            // Keep only the last path segment so the copy stays inside the target directory.
                            displayName = new File(displayName).getName();
                            // Only a dot after the first character splits the name. "song.ogg"
                            // gives "song" and "ogg". "song" and ".ogg" keep the whole name and an
                            // empty extension, so the file becomes "song." or ".ogg.".
                            int dot = displayName.lastIndexOf('.');
                            String baseName = dot > 0 ? displayName.substring(0, dot) : displayName;
                            String extension = dot > 0 ? displayName.substring(dot + 1) : "";
                            File directory = helper.getDownloadDir(directoryType);
                            destination = new File(directory, baseName + "." + extension);
                            // Append a counter until a free file name is found.
                            int suffix = 1;
                            // Example: if "song.ogg" exists, the loop tries "song (1).ogg", then
                            // "song (2).ogg", and so on up to "song (63).ogg". If that one exists
                            // too, a FileNotFoundException ends the attempt.
                            while (destination.exists()) {
                                if (suffix >= 64) {
                                    throw new FileNotFoundException("Could not generate a destination file");
                                }
                                destination = new File(directory, baseName + " (" + suffix + ")." + extension);
                                suffix++;
                            }
                        } catch (FileNotFoundException e) {
                            // Only FileNotFoundException is caught here. The callback hears of the
                            // failure and destination becomes null, which skips the copy below.
                            Log.e("SoundPicker", "Could not create file for ".concat(uri.toString()), e);
                            callback.onScanFailed();
                            destination = null;
                        }
                        if (destination != null) {
                            Context context = helper.context;
                            // The same policy object is used for both the content check and the
                            // file descriptor check.
                            PermissionTokens policy = PermissionTokens.DEFAULT;
                            try {
                                InputStream stream;
                                ContentResolver resolver = context.getContentResolver();
                                String scheme = uri.getScheme();
                                // Each scheme is opened its own way. Content URIs must pass
                                // FileDescriptors' checks before opening and their stream is checked. File
                                // URIs are canonicalized first, and any other scheme is rejected.
                                if ("android.resource".equals(scheme)) {
                                    stream = resolver.openInputStream(uri);
                                } else if ("content".equals(scheme)) {
                                    if (!FileDescriptors.canOpenContentUri(context, uri, policy)) {
                                        throw new FileNotFoundException("Can't open content uri.");
                                    }
                                    stream = resolver.openInputStream(uri);
                                    FileDescriptors.checkStream(stream);
                                } else {
                                    if (!"file".equals(scheme)) {
                                        throw new FileNotFoundException("Unsupported scheme");
                                    }
                                    File source = new File(uri.getPath());
                                    File canonicalFile;
                                    try {
                                        canonicalFile = source.getCanonicalFile();
                                    } catch (IOException e) {
                                        FileNotFoundException error = new FileNotFoundException("Canonicalization failed.");
                                        error.initCause(e);
                                        throw error;
                                    }
                                    // The canonical file is opened read-only through the resolver,
                                    // then validated before any byte is read.
                                    ParcelFileDescriptor descriptor = resolver.openFileDescriptor(Uri.fromFile(canonicalFile), "r");
                                    // When validation fails, the descriptor is passed to
                                    // closeWithSuppressed along with the error before the error is
                                    // rethrown. A plain IOException is first wrapped as a
                                    // FileNotFoundException.
                                    try {
                                        FileDescriptors.validateFileDescriptor(context, descriptor, uri, policy);
                                        // From here on the AutoCloseInputStream owns the
                                        // descriptor and closes it together with the stream.
                                        stream = new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
                                    } catch (FileNotFoundException e) {
                                        FileDescriptors.closeWithSuppressed(descriptor, e);
                                        throw e;
                                    } catch (IOException e) {
                                        FileNotFoundException error = new FileNotFoundException("Validation failed.");
                                        error.initCause(e);
                                        FileDescriptors.closeWithSuppressed(descriptor, error);
                                        throw error;
                                    }
                                }
                                // Both streams close when this block ends, even if the copy
                                // throws. The scan task starts only after FileUtils.copy returns,
                                // and it gets the same callback wrapped in a
                                // ScanCompletedListener.
                                try (InputStream input = stream;
                                     FileOutputStream output = new FileOutputStream(destination)) {
                                    FileUtils.copy(input, output);
                                    helper.copyTask.createFileCache(destination, new ScanCompletedListener(callback)).start();
                                }
                            } catch (IOException e) {
                                // Every IOException from opening or copying lands here, including
                                // the FileNotFoundException thrown for an unsupported scheme or a
                                // failed check. It is logged and reported through onScanFailed.
                                Log.e("SoundPicker", "Could not copy " + uri.toString(), e);
                                callback.onScanFailed();
                            }
                        }
                    }
                }
            }
        }
        // The superclass is called on every path, including after an import has started.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final Activity activity = getActivity();
        // During a configuration change the activity-scoped trackLoader outlives this fragment, so
        // release is skipped. Otherwise release posts a task to the data-source manager's player
        // handler.
        if (activity != null && !activity.isChangingConfigurations()) {
            trackLoader.release();
        }
    }

    public final void handleTrackStatus(RingtoneItem track, int position) {
        track.getTitle(getContext());
        // Status 0 or 4 selects the track. Status 1 or 3 requests a download if the track is
        // enabled, and otherwise shows a ConfirmDialogFragment. Any other status, including 2 (the
        // value requestDownload passes to updateTrackStatus), does nothing.
        switch (track.status) {
            case 0:
            case 4:
                selectTrack(track, position);
                break;
            case 1:
            case 3:
                if (track.enabled) {
                    trackLoader.requestDownload(track);
                } else {
                    FragmentManager manager = getParentFragmentManager();
                    // DialogFragment.show commits a transaction, which would throw once the state
                    // is saved, so the dialog is skipped then.
                    if (!manager.isStateSaved()) {
                        new ConfirmDialogFragment().show(manager, "NetworkStatus");
                    }
                }
                break;
        }
    }

    public final void selectTrack(RingtoneItem track, int position) {
        // The old position is read before the adapter changes. updatePlaybackStatus then learns
        // whether the selection moved, and clicking the already selected row passes false.
        int prevSelected = adapter.selectedPosition;
        adapter.setSelectedPosition(position);
        pickerModel.setTrack(track);
        pickerModel.setCollectionId(collectionId);

        PickerState state = (PickerState) pickerModel.state.getValue();
        Uri uri = state != null ? state.vibrationItem.vibrationUri : Uri.EMPTY;
        // A vibration set to "synchronized" is cleared when the chosen track has no haptic
        // channels to follow. With no state, the URI is Uri.EMPTY and nothing is cleared.
        if (uri.toString().equals("synchronized") && !HapticUtils.hasHapticChannels(getContext(), track.ringtoneUri)) {
            pickerModel.setSelectedVibrationItem(VibrationItem.EMPTY);
        }
        ((SoundAndVibrationDataSourceManager) trackLoader.provider.get()).updatePlaybackStatus(
                pickerModel.state,
                tracks,
                position != prevSelected);
    }

    @Override
    public final void onPause() {
        // The track list is cleared only when leaving for real: the page is removed or the
        // activity finishes. A rotation or a visit to another app keeps it so the view can show it
        // at once.
        final Activity activity = getActivity();
        if (activity != null && (isRemoving() || activity.isFinishing())) {
            trackLoader.tracks.setValue(Optional.absent());
        }
        // trackLoader is null when onCreateView returned early without an activity, hence the
        // check here and in onResume.
        if (trackLoader != null) {
            ((SoundAndVibrationDataSourceManager) trackLoader.provider.get()).postPlay(trackLoader.listener);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onPause took the playback listener off, so the rows follow playback again.
        if (trackLoader != null) {
            ((SoundAndVibrationDataSourceManager) trackLoader.provider.get()).postStop(trackLoader.listener);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only the selected item's id is written, under "selected_item". Nothing is written when
        // no row is selected.
        final ListItem selectedItem = adapter.getSelectedItem();
        if (selectedItem != null) {
            outState.putInt("selected_item", selectedItem.getId());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (!networkReceiver.isPresent()) {
            networkReceiver = Optional.of(new MediaStateReceiver(this));
            // onStop unregisters this same instance on the same context, so the two calls must
            // stay paired.
            getContext().registerReceiver(networkReceiver.get(),
                    new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (networkReceiver.isPresent()) {
            getContext().unregisterReceiver(networkReceiver.get());
            networkReceiver = Optional.absent();
        }
    }

    @Override
    public final void onItemClick(ListItem item) {
        // A click closer than 300 ms to the last handled click is dropped without moving
        // lastClickTime. For example, after a click handled at 1000 ms, clicks at 1200 and 1300
        // are dropped and one at 1301 is handled. Items that are not RingtoneItem are ignored.
        long timestamp = Instant.now().toEpochMilli();
        if (item instanceof RingtoneItem) {
            RingtoneItem track = (RingtoneItem) item;
            if (timestamp - lastClickTime > 300L) {
                lastClickTime = timestamp;
                // The position is looked up by id, so it matches the adapter's current order.
                handleTrackStatus(track, adapter.findPositionById(item.getId()));
            }
        }
    }

    @Override
    public final void onItemLongClick(ListItem item) {
        // Unlike onItemClick, this casts without checking, so every long-clicked item must be a
        // RingtoneItem or a ClassCastException follows.
        RingtoneItem track = (RingtoneItem) item;
        // Status 1 or 3 requests a download without the enabled check a normal click makes. Status
        // 4 offers deletion through a dialog that carries the track id. Every other status,
        // including 0, is only logged.
        switch (track.status) {
            case 1:
            case 3:
                trackLoader.requestDownload(track);
                break;
            case 4:
                FragmentManager manager = getParentFragmentManager();
                int trackId = track.id;
                // The same saved-state guard as in handleTrackStatus keeps the dialog commit from
                // throwing.
                if (manager.isStateSaved()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("track_id", trackId);
                DeletionWarningFragment dialog = new DeletionWarningFragment();
                dialog.setArguments(bundle);
                dialog.show(manager, "DeletionWarning");
                break;
            default:
                Log.e("SoundPicker", "Unknown track status: " + track.status);
                break;
        }
    }
}
