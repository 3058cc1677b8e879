package unnamed;

import com.google.android.apps.soundpicker.activity.GalleryActivity;
import com.google.android.apps.soundpicker.activity.PickerActivity;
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
        mediaHelperProvider = new DatabaseFactory(cacheSingleton.appComponent.audioSource, cacheSingleton.appComponent.mainProvider);
        trackProvider = new TrackModuleProvider(cacheSingleton.appComponent.audioSource, cacheSingleton.appComponent.mainProvider);
    }

    @Override
    public final FragmentBinding fragmentComponentBuilder() {
        return new FragmentBinding(this);
    }

    public final void injectGallery(GalleryActivity galleryActivity) {
        galleryActivity.loader = DoubleCheck.lazy(cacheSingleton.appComponent.mainProvider);
        galleryActivity.volumeHelper = buildMediaHelper();
        galleryActivity.pickerFactory = new GalleryCallbacksFactory(mediaHelperProvider);
    }

    public final void injectPicker(PickerActivity pickerActivity) {
        pickerActivity.componentHolder = DoubleCheck.lazy(cacheSingleton.appComponent.mainProvider);
        pickerActivity.trackLoader = NetworkCheckerProvider.create(DoubleCheck.lazy(cacheSingleton.appComponent.pickerSource));
        pickerActivity.volumeController = buildMediaHelper();
        pickerActivity.trackFactory = new PickerCallbacksFactory(trackProvider);
    }

    /**
     * Each call builds a new MuteNotifier, so the gallery and the picker each get their own.
     */
    private final MuteNotifier buildMediaHelper() {
        return new MuteNotifier(DoubleCheck.lazy(cacheSingleton.appComponent.playlistSource));
    }

    /**
     * This constructor leaves cacheSingleton and both providers null, so the inject methods then
     * throw NullPointerException.
     */
    public PickerComponent() {}
}
