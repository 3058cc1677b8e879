/*
 * Activity-level component that fills the injected fields of three activities from the app
 * component it reaches through retainedComponent. The gallery and picker activities get lazy
 * handles, plus per-activity factories built from two providers that the constructor creates once.
 * The sound picker activity gets objects fetched at injection time plus raw providers. The app
 * component's providers must already exist before construction, because the constructor reads them
 * straight away.
 */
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
 * retainedComponent.
 */
public final class PickerComponent implements ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
    private Provider loaderFactoryProvider;
    private Provider trackModuleProvider;
    public ComponentHolder retainedComponent;

    public PickerComponent(ComponentHolder retainedComponent) {
        this.retainedComponent = retainedComponent;
        // Each get on this provider builds a fresh RingtoneLoaderFactory and wraps the ringtone
        // manager provider, so the helper is resolved lazily.
        loaderFactoryProvider = new DatabaseFactory(retainedComponent.appComponent.contextProvider, retainedComponent.appComponent.ringtoneManagerProvider);
        trackModuleProvider = new TrackModuleProvider(retainedComponent.appComponent.contextProvider, retainedComponent.appComponent.ringtoneManagerProvider);
    }

    @Override
    public final FragmentBinding fragmentComponentBuilder() {
        return new FragmentBinding(this);
    }

    public final void injectGallery(GalleryActivity galleryActivity) {
        // DoubleCheck.lazy computes the helper on the first get and returns that same value from
        // then on, within this one Lazy.
        galleryActivity.helper = DoubleCheck.lazy(retainedComponent.appComponent.ringtoneManagerProvider);
        galleryActivity.volumeHelper = buildMuteNotifier();
        galleryActivity.pickerFactory = new PickerFactory(loaderFactoryProvider);
    }

    public final void injectPicker(PickerActivity pickerActivity) {
        pickerActivity.helper = DoubleCheck.lazy(retainedComponent.appComponent.ringtoneManagerProvider);
        // The connectivity manager is also wrapped lazily, so injection does not fetch it.
        pickerActivity.networkChecker = NetworkCheckerProvider.create(DoubleCheck.lazy(retainedComponent.appComponent.connectivityManagerProvider));
        pickerActivity.volumeController = buildMuteNotifier();
        pickerActivity.trackFactory = new ModuleFactory(trackModuleProvider);
    }

    public final void injectSoundPicker(SoundPickerActivity activity) {
        AppComponent appComponent = retainedComponent.appComponent;
        // Unlike the other inject methods, this one calls get on several providers immediately, so
        // those objects are created during injection.
        Context context = (Context) appComponent.contextProvider.get();
        activity.audioManager = (AudioManager) appComponent.audioManagerProvider.get();
        activity.soundSource = (SoundAndVibrationDataSourceManager) appComponent.dataSourceManagerProvider.get();
        activity.prefs = new PickerPrefs(appComponent.audioFileStore(), appComponent.audioManagerProvider);
        activity.eventLoggerProvider = appComponent.eventLoggerProvider;
        activity.dataSourceProvider = appComponent.dataSourceManagerProvider;
        // This is a second, separate get on the same provider. Whether it returns the object
        // already stored in soundSource depends on how that provider is scoped.
        activity.mediaSettings = (SoundAndVibrationDataSourceManager) appComponent.dataSourceManagerProvider.get();
        activity.vibrationFeature = java.util.Optional.of(appComponent.audioFileStore());
        activity.helpUrl = new UrlProvider(context, R.string.help_url);
        activity.privacyUrl = new UrlProvider(context, R.string.privacy_url);
    }

    /**
     * Each call makes a new MuteNotifier around its own new lazy handle to the audio manager.
     */
    private final MuteNotifier buildMuteNotifier() {
        return new MuteNotifier(DoubleCheck.lazy(retainedComponent.appComponent.audioManagerProvider));
    }

    /**
     * This constructor leaves retainedComponent and both providers null, so the inject methods then
     * throw NullPointerException.
     */
    public PickerComponent() {}
}
