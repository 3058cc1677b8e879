/*
 * Hosts a sound and vibration picker that another app starts with ringtone-picker extras, and
 * returns the chosen sound as the PICKED_URI result extra. onCreate reads the intent's type, title
 * and existing URI, and seeds the view model state from them. It also sets the audio usage, which
 * decides the volume stream the keys control, and warns about a muted stream or missing storage.
 * It then shows the picker page once READ_MEDIA_AUDIO is granted. The fragment on settings_frame
 * and uiState decide the Done item and the bottom bar through hasChanges and refreshButtons.
 * Saving goes through saveSelection, which finishes at once via finishWithResult or, for a
 * downloaded track that is not yet permanent, hands off to a TrackSaveCallback.
 */
package com.google.android.apps.soundpicker.activity2;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.apps.soundpicker.R;
import com.google.android.libraries.social.licenses.LicenseMenuActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

import javax.inject.Provider;

import unnamed.ActionCallback;
import unnamed.Analytics;
import unnamed.AppBarBehavior;
import unnamed.BackPressCallback;
import unnamed.BottomBarHolder;
import unnamed.CollectionRepository;
import unnamed.DownloadRecord;
import unnamed.HapticUtils;
import unnamed.InjectedActivity;
import unnamed.LayoutMode;
import unnamed.PickerLoadObserver;
import unnamed.PickerPrefs;
import unnamed.PickerState;
import unnamed.PlayerState;
import unnamed.RingerModeReceiver;
import unnamed.RingtoneItem;
import unnamed.RingtonePickerViewModel;
import unnamed.RingtoneStateBuilder;
import unnamed.RingtoneTypes;
import unnamed.SettingsHolder;
import unnamed.SettingsInfoMessage;
import unnamed.SoundAndVibrationDataSourceManager;
import unnamed.SoundPickerClickListener;
import unnamed.SoundPickerFragment;
import unnamed.SoundPickerFragment2;
import unnamed.ThemeDeletedReceiver;
import unnamed.ThumbnailItem;
import unnamed.TrackSaveCallback;
import unnamed.UrlProvider;
import unnamed.VibrationFragment;
import unnamed.VibrationItem;
import unnamed.VibrationViewModel;
import unnamed.WindowInsetsListener;

public final class SoundPickerActivity extends InjectedActivity {
    public AudioManager audioManager;
    public SoundAndVibrationDataSourceManager soundSource;
    public PickerPrefs prefs;

    /**
     * Current picker selection, read by hasChanges, refreshButtons, finishWithResult and
     * saveSelection; refreshButtons keeps the bottom bar hidden while it is null.
     */
    public PickerState uiState;

    public Provider eventLoggerProvider;
    public Provider dataSourceProvider;
    public SoundAndVibrationDataSourceManager mediaSettings;
    public Optional vibrationFeature;
    /**
     * RingtoneManager type read from the intent in onCreate, and set to 1 when it is not in
     * RingtoneTypes.TRACK_TYPES; it picks the audio usage, the vibration support check and the
     * toast text.
     */
    private int ringtoneType;
    private RingerModeReceiver ringerModeReceiver;
    private ThemeDeletedReceiver themeDeletedReceiver;
    public boolean selectionSwapped;
    public boolean vibrationSwapped;
    public RingtonePickerViewModel viewModel;
    private ViewModelProvider viewModelProvider;
    /**
     * Canonicalized EXISTING_URI from the launching intent, still carrying any vibration_uri
     * parameter; absent until onCreate reads the intent, and returned as is by finishWithResult
     * when nothing new was chosen.
     */
    private com.google.common.base.Optional pickedUri = com.google.common.base.Optional.absent();
    public UrlProvider helpUrl;
    public UrlProvider privacyUrl;
    public List vibrationItems = new ArrayList();
    public VibrationItem selection;
    /**
     * Created on first use by getBottomBar, so every caller shares one holder.
     */
    private BottomBarHolder bottomBar;

    /**
     * Opens the URL in a browsable activity with an hl query parameter set to the default locale's
     * language tag, such as en-US, so the page can match the device language.
     */
    private final void openUrl(String url) {
        Intent intent =
                new Intent("android.intent.action.VIEW").addCategory("android.intent.category.BROWSABLE");
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("hl", Locale.getDefault().toLanguageTag());
        startActivity(intent.setData(builder.build()));
    }

    private final boolean hasChanges() {
        PickerState pickerState = this.uiState;
        RingtoneItem track = pickerState.track;
        boolean soundChanged = false;
        if (track != null) {
            Uri currentSound = pickerState.currentlySetSound;

            if (!Objects.equals(track.ringtoneUri, currentSound)) {
                soundChanged = true;
            }
        }
        VibrationItem vibrationItem = pickerState.vibrationItem;

        // An item equal to VibrationItem.EMPTY means no vibration was picked, so it counts as
        // unchanged even when a vibration is currently set.
        if (!vibrationItem.equals(VibrationItem.EMPTY)) {
            if (!Objects.equals(vibrationItem.vibrationUri, pickerState.currentlySetVibration)) {
                return true;
            }
        }
        return soundChanged;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sound_picker_activity);
        AppBarLayout appBarLayout = getAppBarLayout();
        if (appBarLayout != null) {
            AppBarLayout.Behavior appBarBehavior = new AppBarLayout.Behavior();
            appBarBehavior.setDragCallback(
                    new AppBarBehavior());
            CoordinatorLayout.LayoutParams behaviorParams =
                    (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            if (behaviorParams != null) {
                behaviorParams.setBehavior(appBarBehavior);
            }
        }
        // On first creation only, an empty transaction is put on the back stack so the entry count
        // starts at 1. navigateBack reads a count of 1 as the first page and cancels instead of
        // popping.
        if (bundle == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction backStackTransaction = fragmentManager.beginTransaction();
            backStackTransaction.addToBackStack(null);
            backStackTransaction.commit();
        }
        SettingsHolder settingsHolder = SettingsHolder.getInstance();
        // getCallingPackage is null unless the activity was started for a result; onStart stores
        // it again into the shared SettingsHolder.
        settingsHolder.title = getCallingPackage();
        this.viewModelProvider = new ViewModelProvider(this);
        this.viewModel = this.viewModelProvider.get(RingtonePickerViewModel.class);
        this.viewModel.state.observe(this, new ActionCallback(this, 4));
        // Let the container of the settings root fill the whole window height.
        View parent = (View) findViewById(R.id.settings_root).getParent();
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        parent.setLayoutParams(layoutParams);
        // Draws behind the system bars; the insets listener on settings_root then handles the
        // padding.
        HapticUtils.enableEdgeToEdge(getWindow());
        findViewById(R.id.settings_root).setOnApplyWindowInsetsListener(new WindowInsetsListener());
        Intent intent = getIntent();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // An absent or empty TITLE extra keeps the default action bar title.
            String title = intent != null ? intent.getStringExtra("android.intent.extra.ringtone.TITLE") : null;
            if (!TextUtils.isEmpty(title)) {
                actionBar.setTitle(title);
            }
        }
        // The alternate layout uses bottom bar buttons and a close button in place of the Done
        // menu item, which onCreateOptionsMenu skips in this mode.
        if (LayoutMode.isAlternate(this)) {
            String label = getString(R.string.preference_set_as_ringtone);
            BottomBarHolder bottomBar = getBottomBar();
            MaterialButton primaryButton = bottomBar.primaryButton;
            if (primaryButton != null && bottomBar.secondaryButton != null) {
                if (label != null) {
                    primaryButton.setText(label);
                }
                // The button row is hidden only when neither button is
                // visible.
                int visible = bottomBar.primaryButton.getVisibility() != View.VISIBLE && bottomBar.secondaryButton.getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE;
                bottomBar.setButtonsVisibility(visible);
            }
            // Both bottom buttons share one listener of kind 3.
            SoundPickerClickListener clickListener = new SoundPickerClickListener(this, null, 3);
            if (primaryButton != null && bottomBar.secondaryButton != null) {
                primaryButton.setOnClickListener(clickListener);
                bottomBar.secondaryButton.setOnClickListener(clickListener);
            }
            // Starts hidden; refreshButtons shows the bar later, once uiState exists and there is
            // a change on a picker page.
            setBottomBarVisible(false);
            MaterialButton closeButton = bottomBar.actionButton;
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
                bottomBar.updateLayout();
            }
            if (closeButton != null) {
                Drawable drawable = getResources().getDrawable(R.drawable.quantum_gm_ic_close_vd_theme_24, getTheme());
                if (closeButton.getIcon() != drawable) {
                    closeButton.setIcon(drawable);
                }
            }
            // The close action uses listener kind 4.
            SoundPickerClickListener closeListener = new SoundPickerClickListener(this, null, 4);
            if (closeButton != null) {
                closeButton.setOnClickListener(closeListener);
            }
        }
        if (intent != null) {
            this.pickedUri = HapticUtils.canonicalizeMediaUri(getContentResolver(),
                    com.google.common.base.Optional.fromNullable((Uri) intent.getParcelableExtra("android.intent.extra.ringtone.EXISTING_URI")));
            // Strips the vibration parameter to get the plain sound; when there was no existing
            // URI, the current sound becomes Uri.EMPTY.
            com.google.common.base.Optional soundUri = HapticUtils.removeVibrationUri(this, this.pickedUri);
            Uri currentSound = (Uri) soundUri.or(Uri.EMPTY);
            MutableLiveData state = this.viewModel.state;
            PickerState currentState = (PickerState) state.getValue();
            // The sound is written only if the state LiveData already holds a value; otherwise
            // this step is skipped.
            if (currentState != null) {
                RingtoneStateBuilder stateBuilder = new RingtoneStateBuilder(currentState);
                stateBuilder.setCurrentlySetSound(currentSound);
                state.setValue(stateBuilder.build());
            }
            Uri vibrationUri;
            // The current vibration comes from the vibration_uri query parameter of the existing
            // URI; a URI without that parameter, or no URI at all, gives Uri.EMPTY.
            if (!this.pickedUri.isPresent()) {
                vibrationUri = Uri.EMPTY;
            } else {
                String queryParameter = ((Uri) this.pickedUri.get()).getQueryParameter("vibration_uri");
                vibrationUri = queryParameter != null ? Uri.parse(queryParameter) : Uri.EMPTY;
            }
            this.viewModel.setCurrentlySetVibration(vibrationUri);
            // Stored in SettingsHolder.enabled; false when the extra is missing.
            SettingsHolder.getInstance().enabled = intent.getBooleanExtra("extra_force_disable_vibration_page", false);
        }
        CollapsingToolbarLayout collapsingToolbarLayout = getBottomBar().toolbar;
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setBackgroundColor(getColor(R.color.settings_bg_color));
            ColorStateList labelColor = ColorStateList.valueOf(getColor(R.color.settings_label_color));
            collapsingToolbarLayout.setExpandedTitleTextColor(labelColor);
            collapsingToolbarLayout.setCollapsedTitleTextColor(ColorStateList.valueOf(getColor(R.color.settings_label_color)));
        }
        // Defaults to 1 (RingtoneManager.TYPE_RINGTONE) when there is no intent or no TYPE extra.
        // This same value is passed to the view model and the media settings.
        // An unsupported type becomes 1 as well, and the intent carries it on to the pages.
        this.ringtoneType = intent != null ? intent.getIntExtra("android.intent.extra.ringtone.TYPE", 1) : 1;
        // For example, a TYPE extra of 7 is not in TRACK_TYPES, so the type becomes 1 and the
        // intent is rewritten to match.
        if (!RingtoneTypes.TRACK_TYPES.contains(this.ringtoneType)) {
            this.ringtoneType = 1;
            if (intent != null) {
                intent.putExtra("android.intent.extra.ringtone.TYPE", 1);
            }
        }
        this.viewModel.setRingtoneManagerType(this.ringtoneType);
        this.mediaSettings.ringtoneManagerType = this.ringtoneType;
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        // Type 2 (notification) uses the ringtone usage only when the
        // system picker is used and the player supports it.
        builder.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
        // Type 4 is the alarm type. The usage maps to a volume stream: USAGE_ALARM to
        // STREAM_ALARM, USAGE_NOTIFICATION to STREAM_NOTIFICATION, and USAGE_NOTIFICATION_RINGTONE
        // to STREAM_RING.
        if (this.ringtoneType == 4) {
            builder.setUsage(AudioAttributes.USAGE_ALARM);
        } else if (this.ringtoneType == 2) {
            if (this.soundSource.hapticsEnabled && this.soundSource.player.isRingerSilent()) {
                builder.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE);
            } else {
                builder.setUsage(AudioAttributes.USAGE_NOTIFICATION);
            }
        } else {
            builder.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE);
        }
        // The volume keys adjust this stream while the activity is in front, and the mute check
        // below tests the same stream.
        int volumeControlStream = builder.build().getVolumeControlStream();
        setVolumeControlStream(volumeControlStream);
        boolean isStorageReady = this.prefs.audioFileStore.isStorageReady();
        boolean isStreamMute = ((AudioManager) this.prefs.audioManagerProvider.get()).isStreamMute(volumeControlStream);
        // The combined warning wins over either single one. The alarm stream selects the alarm
        // text, and any other stream, the ring stream included, selects the notification text.
        if (isStreamMute && !isStorageReady) {
            PickerPrefs.showMessage(parent, volumeControlStream == AudioManager.STREAM_ALARM ? R.string.blocked_alarm_sounds_and_no_storage_warning : R.string.blocked_notification_sounds_and_no_storage_warning);
        } else if (isStreamMute) {
            PickerPrefs.showMessage(parent, volumeControlStream == AudioManager.STREAM_ALARM ? R.string.blocked_alarm_sounds_warning : R.string.blocked_notification_sounds_warning);
        } else if (!isStorageReady) {
            PickerPrefs.showMessage(parent, R.string.no_storage_permission_warning);
        }
        // The bound items derive from the picker state, and both observers below follow the same
        // LiveData.
        LiveData boundItems = this.viewModelProvider.get(VibrationViewModel.class).bindItems(this.viewModel.state);
        boundItems.observe(this, new PickerLoadObserver(this, boundItems));
        boundItems.observe(this, new ActionCallback(this, 5));

        // Only on first creation; after recreation the fragment manager restores the shown page.
        // Request code 10 must match the check in
        // onRequestPermissionsResult.
        if (bundle == null) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                showPickerFragment();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_MEDIA_AUDIO"}, 10);
            }
        }
        // Seeds the current ringer mode before registering the receiver that follows later
        // changes.
        this.viewModel.setRingerMode(this.audioManager.getRingerMode());
        this.ringerModeReceiver = new RingerModeReceiver(this);
        registerReceiver(this.ringerModeReceiver, new IntentFilter("android.media.RINGER_MODE_CHANGED"));
        this.themeDeletedReceiver = new ThemeDeletedReceiver(this);
        // Only senders holding the given permission are delivered.
        // Both receivers must stay paired with the unregister calls in onDestroy.
        registerReceiver(this.themeDeletedReceiver, new IntentFilter("com.google.android.apps.pixel.bundle.action.THEME_DELETED"), "com.google.android.soundpicker.permission.RECEIVE_THEME_DELETED", null, RECEIVER_EXPORTED);
        // Listens for back stack changes while the activity lives.
        getSupportFragmentManager().addOnBackStackChangedListener(new PlayerState(this));
        // Sets the first state of the bottom buttons and bar for the page shown now.
        refreshButtons();
        // Registered with this activity as owner, so the callback is removed when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this));

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // In the alternate layout no menu is inflated, so neither Done nor the extra menu items
        // appear.
        if (LayoutMode.isAlternate(this)) {
            return super.onCreateOptionsMenu(menu);
        }

        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.settings_menu, menu);

        // settings_menu must contain menu_done, since its action view is used without a null check
        // on the item.
        MenuItem doneItem = menu.findItem(R.id.menu_done);
        View actionView = doneItem.getActionView();
        if (actionView != null) {
            // The action view gets its own listener, kind 0, which is given the Done item.
            actionView.setOnClickListener(new SoundPickerClickListener(this, doneItem, 0));
        }
        return true;
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // Pairs with the two registerReceiver calls in onCreate; each receiver is registered once
        // there.
        unregisterReceiver(this.ringerModeReceiver);
        unregisterReceiver(this.themeDeletedReceiver);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Done saves; other ids go to handleMenuItem, and only unknown ids reach the superclass.
        if (itemId != android.R.id.home) {
            if (itemId == R.id.menu_done) {
                saveSelection();
                return true;
            }
            if (handleMenuItem(itemId)) {
                return true;
            }
            return super.onOptionsItemSelected(menuItem);
        }

        Fragment page =
                getSupportFragmentManager().findFragmentById(R.id.settings_frame);
        // On these two pages Up acts as Back, so the page's own back handling (such as the discard
        // check) runs. Elsewhere it pops one page or, at the first page, cancels.
        if ((page instanceof SoundPickerFragment2) || (page instanceof VibrationFragment)) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        navigateBack();
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Done is enabled only while the selection differs from what is set; the alternate layout
        // has no such item.
        if (!LayoutMode.isAlternate(this)) {
            MenuItem doneItem = menu.findItem(R.id.menu_done);
            View actionView = doneItem.getActionView();
            if (actionView != null) {
                actionView.setEnabled(hasChanges());
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10, sent from onCreate, is handled here.
        if (requestCode != 10) {
            return;
        }
        // Scans for READ_MEDIA_AUDIO; the first match decides. A grant shows the picker, while a
        // denial or a missing entry ends the activity. Empty arrays, as when the request is
        // interrupted, also lead to finish.
        int length = permissions.length;
        int index = 0;
        while (true) {
            if (index < length) {
                if (!"android.permission.READ_MEDIA_AUDIO".equals(permissions[index])) {
                    index++;
                } else if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    showPickerFragment();
                    return;
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        // No setResult happens here, so the caller gets the default RESULT_CANCELED.
        finish();
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // Refreshes the caller and the buttons each time the activity becomes visible again.
        SettingsHolder settingsHolder = SettingsHolder.getInstance();
        settingsHolder.title = getCallingPackage();
        refreshButtons();
    }

    /**
     * With two or more entries, one page is popped. With one or zero, the picker closes as
     * cancelled. For example, the first picker page sits on the single empty entry from onCreate,
     * so Up there cancels.
     */
    public final void navigateBack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
            return;
        }

        // The caller keeps its current sound.
        setResult(RESULT_CANCELED);
        finish();
    }

    public final void showPickerFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction backStackTransaction = fragmentManager.beginTransaction();
        // Replaces the page without adding to the back stack, so the entry count is unchanged.
        // commitAllowingStateLoss lets it run after state is saved, where commit would throw.
        backStackTransaction.replace(R.id.settings_frame, new SoundPickerFragment());
        backStackTransaction.commitAllowingStateLoss();
    }

    /**
     * uri is the chosen sound, or null if no track is selected. vibrationUri is the chosen vibration,
     * or Uri.EMPTY if none. vibrationId is the vibration item id used for logging.
     */
    public final void finishWithResult(Uri uri, Uri vibrationUri, int vibrationId) {
        // When vibration is supported, four cases build the result: new sound with a vibration,
        // new sound alone, vibration alone, or neither.
        boolean isVibrationSupported = HapticUtils.isVibrationSupported(this.vibrationFeature, ringtoneType);
        Uri resultUri = null;
        if (isVibrationSupported) {
            // The chosen vibration is carried as a parameter of the returned ringtone URI.
            PickerState pickerState = this.uiState;
            Uri currentSound = pickerState.currentlySetSound;
            Uri currentVibration = pickerState.currentlySetVibration;
            // A "synchronized" vibration leaves the canonical URI without a vibration parameter;
            // any other vibration is attached to it.
            if (uri != null && !vibrationUri.equals(Uri.EMPTY)) {
                if (vibrationUri.toString().equals("synchronized")) {
                    uri = HapticUtils.canonicalizeUri(getContentResolver(), uri);
                } else {
                    uri = HapticUtils.withVibrationUri(HapticUtils.canonicalizeUri(getContentResolver(), uri), vibrationUri.toString());
                }
            } else {

                // Only the sound changed, so the vibration currently set is kept on the new sound,
                // unless it is empty or "synchronized".
                if (uri != null) {
                    if (currentVibration.equals(Uri.EMPTY) || currentVibration.toString().equals("synchronized")) {
                        uri = HapticUtils.canonicalizeUri(getContentResolver(), uri);
                    } else {
                        uri = HapticUtils.withVibrationUri(HapticUtils.canonicalizeUri(getContentResolver(), uri), currentVibration.toString());
                    }
                } else if (!vibrationUri.equals(Uri.EMPTY)) {
                    if (!currentSound.equals(Uri.EMPTY)) {
                        if (vibrationUri.toString().equals("synchronized")) {
                            uri = HapticUtils.canonicalizeUri(getContentResolver(), currentSound);
                        } else {
                            uri = HapticUtils.withVibrationUri(HapticUtils.canonicalizeUri(getContentResolver(), currentSound), vibrationUri.toString());
                        }
                    } else {
                        // If no silent track with a usable URI exists, uri stays null and the
                        // result extra is null.
                        RingtoneItem silentItem = this.soundSource.silentTrack();
                        Uri silentUri = silentItem != null ? silentItem.ringtoneUri : null;
                        if (silentUri != null && !silentUri.equals(Uri.EMPTY)) {
                            if (vibrationUri.toString().equals("synchronized")) {
                                uri = HapticUtils.canonicalizeUri(getContentResolver(), silentUri);
                            } else {
                                uri = HapticUtils.withVibrationUri(HapticUtils.canonicalizeUri(getContentResolver(), silentUri), vibrationUri.toString());
                            }
                        }
                    }
                } else {

                    // Nothing was chosen, so the original existing URI is returned, vibration
                    // parameter included, or null if there was none.
                    uri = (Uri) this.pickedUri.orNull();
                }
            }
        } else {
            // Without vibration support, only the sound is canonicalized; a null sound stays null.
            if (uri != null) {
                uri = HapticUtils.canonicalizeUri(getContentResolver(), uri);
            }
        }

        Intent intent = new Intent();
        // Uri.EMPTY becomes a null PICKED_URI, as does a null uri.
        if (!Objects.equals(uri, Uri.EMPTY)) {
            resultUri = uri;
        }
        intent.putExtra("android.intent.extra.ringtone.PICKED_URI", resultUri);
        setResult(RESULT_OK, intent);
        // The save_vibration event is logged only when a vibration was chosen.
        if (!vibrationUri.equals(Uri.EMPTY)) {
            ((Analytics) this.eventLoggerProvider.get()).logEvent("save_vibration", vibrationId);
        }
        // Type 2 shows the notification text, type 4 the alarm text, and every other type the
        // default text.
        int messageRes = R.string.toast_default_set;
        if (this.ringtoneType == 2) {
            messageRes = R.string.toast_notification_sound_set;
        } else if (this.ringtoneType == 4) {
            messageRes = R.string.toast_alarm_sound_set;
        }
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Logs the chosen sound. A downloaded track (status 4) that is not yet kept permanently is not
     * returned directly; it goes through a TrackSaveCallback that carries the chosen vibration. Otherwise
     * the activity finishes at once.
     */
    public final void saveSelection() {
        PickerState pickerState = this.uiState;
        RingtoneItem track = pickerState.track;
        VibrationItem vibrationItem = pickerState.vibrationItem;
        Uri vibrationUri = vibrationItem.vibrationUri;
        int vibrationId = vibrationItem.itemId;
        ThumbnailItem collectionInfo = null;
        // With no track, or a track without a URI, the save goes straight to finishWithResult with
        // a null sound, so only a vibration can be applied.
        if (track != null && track.ringtoneUri != null) {
            Analytics eventLogger = (Analytics) this.eventLoggerProvider.get();
            int trackId = track.id;
            eventLogger.logEvent("save_sound", trackId);
            if (track.status == 4 && !track.permanent) {
                SoundAndVibrationDataSourceManager soundAndVibrationDataSourceManager = (SoundAndVibrationDataSourceManager) this.dataSourceProvider.get();
                TrackSaveCallback trackSaveCallback = new TrackSaveCallback(this, vibrationUri, vibrationId, track);
                Uri trackUri = track.ringtoneUri;
                // Only tracks with the "android" scheme go through the collection lookup below.
                // Others are made permanent and return, and the callback handles the result.
                boolean androidScheme = trackUri != null && Objects.equals(trackUri.getScheme(), "android");
                if (!androidScheme) {
                    soundAndVibrationDataSourceManager.downloadsStore.makePermanent(trackId, trackSaveCallback);
                    return;
                }
                CollectionRepository collectionRepository = soundAndVibrationDataSourceManager.trackCatalog;
                Iterator it = collectionRepository.collectionsById.values().iterator();
                // Labelled loop: the first collection holding an item whose level equals trackId
                // is kept, and break collections leaves both loops at once.
                collections:
                while (it.hasNext()) {
                    ThumbnailItem candidate = (ThumbnailItem) it.next();
                    List list = candidate.items;
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        if (((SettingsInfoMessage) list.get(index)).level == trackId) {
                            collectionInfo = candidate;
                            break collections;
                        }
                    }
                }
                // Falls back to the download record's collectionId. If getCollection throws
                // IllegalArgumentException, the error is logged and collectionInfo stays null.
                if (collectionInfo == null && trackUri != null) {
                    com.google.common.base.Optional record = soundAndVibrationDataSourceManager.downloadsStore.find(trackUri);
                    if (record.isPresent()) {
                        int collectionId = ((DownloadRecord) record.get()).collectionId;
                        try {
                            collectionInfo = collectionRepository.getCollection(collectionId);
                        } catch (IllegalArgumentException e) {
                            Log.e("DataSourceManager", "Collection not found in registry for ID: " + collectionId, e);
                        }
                    }
                }
                // Every remaining branch ends in trackSaveCallback.onFailure without finishing
                // here. The branches differ only in the log text and in whether resetTrack runs.
                if (collectionInfo != null) {
                    if (trackUri != null) {
                        Log.e("DataSourceManager", "Failed to open input stream for MDD track: ".concat(trackUri.toString()));
                        soundAndVibrationDataSourceManager.downloadsStore.resetTrack(track.id);
                        trackSaveCallback.onFailure();
                        return;
                    }
                    Log.e("DataSourceManager", "Media URI is null for MDD track: " + track.id);
                    trackSaveCallback.onFailure();
                    return;
                }
                Log.e("DataSourceManager", "Failed to resolve collection for MDD track: " + track.id);
                soundAndVibrationDataSourceManager.downloadsStore.resetTrack(track.id);
                trackSaveCallback.onFailure();
                return;
            }
            // A track that is not downloaded, or already permanent, is returned directly.
            finishWithResult(track.ringtoneUri, vibrationUri, vibrationId);
            return;
        }
        finishWithResult(null, vibrationUri, vibrationId);
    }

    /**
     * Bottom buttons show only on SoundPickerFragment2 or VibrationFragment pages. The bar itself
     * needs uiState, such a page and hasChanges, so an unchanged selection on the vibration page
     * keeps it hidden.
     */
    public final void refreshButtons() {
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.settings_frame);
        boolean onPickerPage = (page instanceof SoundPickerFragment2) || (page instanceof VibrationFragment);

        BottomBarHolder bottomBar = getBottomBar();
        if (bottomBar.primaryButton != null && bottomBar.secondaryButton != null) {
            int visible = onPickerPage ? View.VISIBLE : View.GONE;
            bottomBar.setButtonsVisibility(visible);
            bottomBar.updateLayout();
        }
        if (this.uiState == null) {
            setBottomBarVisible(false);
        } else {
            boolean show = true;
            if (!onPickerPage || !hasChanges()) {
                show = false;
            }
            setBottomBarVisible(show);
        }
    }

    /**
     * Returns false for any id it does not know, so onOptionsItemSelected passes that item to the
     * superclass.
     */
    public final boolean handleMenuItem(int itemId) {
        if (itemId != R.id.menu_about_sound_picker) {
            if (itemId == R.id.menu_help_and_feedback) {
                openUrl(this.helpUrl.getUrl());
                return true;
            }
            if (itemId != R.id.menu_privacy_policy) {
                return false;
            }
            openUrl(this.privacyUrl.getUrl());
            return true;
        }

        startActivity(new Intent(this, LicenseMenuActivity.class));
        return true;
    }

    /**
     * May return null; onCreate checks for that before setting the drag behavior.
     */
    public final AppBarLayout getAppBarLayout() {
        return findViewById(R.id.app_bar);
    }

    public final BottomBarHolder getBottomBar() {
        if (this.bottomBar == null) {
            this.bottomBar = new BottomBarHolder(this);
        }
        return this.bottomBar;
    }

    /** Shows or hides the whole bottom bar. */
    public final void setBottomBarVisible(boolean visible) {
        // Acts on the bottom_bar view found in the content layout.
        findViewById(R.id.bottom_bar).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
