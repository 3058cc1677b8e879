package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.google.android.apps.soundpicker.R;
import com.google.android.apps.soundpicker.activity.GalleryActivity;
import com.google.android.apps.soundpicker.activity.PickerActivity;
import com.google.android.apps.soundpicker.activity2.SoundPickerActivity;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Injects the gallery and picker activities from dependencies held by the app component in
 * cacheSingleton.
 */
public final class PickerComponent implements ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
    private Provider mediaHelperProvider;
    private Provider trackProvider;
    public ComponentHolder cacheSingleton;

    public PickerComponent(ComponentHolder cacheSingleton) {
        this.cacheSingleton = cacheSingleton;
        // Both providers are built once per component, so every factory created by the inject
        // methods shares them.
        mediaHelperProvider = new DatabaseFactory(cacheSingleton.appComponent.contextProvider, cacheSingleton.appComponent.ringtoneManagerProvider);
        trackProvider = new TrackModuleProvider(cacheSingleton.appComponent.contextProvider, cacheSingleton.appComponent.ringtoneManagerProvider);
    }

    @Override
    public final FragmentBinding fragmentComponentBuilder() {
        return new FragmentBinding(this);
    }

    public final void injectGallery(GalleryActivity galleryActivity) {
        galleryActivity.loader = DoubleCheck.lazy(cacheSingleton.appComponent.ringtoneManagerProvider);
        galleryActivity.volumeHelper = buildMediaHelper();
        galleryActivity.pickerFactory = new PickerFactory(mediaHelperProvider);
    }

    public final void injectPicker(PickerActivity pickerActivity) {
        pickerActivity.componentHolder = DoubleCheck.lazy(cacheSingleton.appComponent.ringtoneManagerProvider);
        pickerActivity.trackLoader = NetworkCheckerProvider.create(DoubleCheck.lazy(cacheSingleton.appComponent.connectivityManagerProvider));
        pickerActivity.volumeController = buildMediaHelper();
        pickerActivity.trackFactory = new ModuleFactory(trackProvider);
    }

    public final void injectSoundPicker(SoundPickerActivity activity) {
        AppComponent appComponent = cacheSingleton.appComponent;
        Context context = (Context) appComponent.contextProvider.get();
        activity.audioManager = (AudioManager) appComponent.audioManagerProvider.get();
        activity.soundSource = (SoundAndVibrationDataSourceManager) appComponent.dataSourceManagerProvider.get();
        activity.prefs = new PickerPrefs(appComponent.audioFileStore(), appComponent.audioManagerProvider);
        activity.prefsProvider = appComponent.eventLoggerProvider;
        activity.dataSourceProvider = appComponent.dataSourceManagerProvider;
        activity.mediaSettings = (SoundAndVibrationDataSourceManager) appComponent.dataSourceManagerProvider.get();
        activity.typeOptional = java.util.Optional.of(appComponent.audioFileStore());
        activity.helpUrl = new UrlProvider(context, R.string.help_url);
        activity.privacyUrl = new UrlProvider(context, R.string.privacy_url);
    }

    /**
     * Each call builds a new MuteNotifier, so the gallery and the picker each get their own.
     */
    private final MuteNotifier buildMediaHelper() {
        return new MuteNotifier(DoubleCheck.lazy(cacheSingleton.appComponent.audioManagerProvider));
    }

    /**
     * This constructor leaves cacheSingleton and both providers null, so the inject methods then
     * throw NullPointerException.
     */
    public PickerComponent() {}
}
