package unnamed;

import com.google.android.apps.soundpicker.activity.GalleryActivity;
import com.google.android.apps.soundpicker.activity.PickerActivity;

/**
 * Injects the gallery and picker activities from dependencies held by the app component in
 * cacheSingleton.
 */
public final class PickerComponent implements FragmentComponentParent, GeneratedComponent {
    private ContextProvider mediaHelperProvider;
    private ContextProvider trackProvider;
    public ComponentHolder cacheSingleton;

    public PickerComponent(ComponentHolder cacheSingleton) {
        this.cacheSingleton = cacheSingleton;
        // Both providers are built once per component, so every factory created by the inject
        // methods shares them.
        mediaHelperProvider = new DatabaseFactory(cacheSingleton.appComponent.audioSource, cacheSingleton.appComponent.mainProvider);
        trackProvider = new TrackModuleProvider(cacheSingleton.appComponent.audioSource, cacheSingleton.appComponent.mainProvider);
    }

    @Override
    public final FragmentBinding fragmentBinding() {
        return new FragmentBinding(this);
    }

    public final void injectGallery(GalleryActivity galleryActivity) {
        galleryActivity.loader = LazyValues.lazy(cacheSingleton.appComponent.mainProvider);
        galleryActivity.volumeHelper = buildMediaHelper();
        galleryActivity.pickerFactory = new GalleryCallbacksFactory(mediaHelperProvider);
    }

    public final void injectPicker(PickerActivity pickerActivity) {
        pickerActivity.componentHolder = LazyValues.lazy(cacheSingleton.appComponent.mainProvider);
        pickerActivity.trackLoader = NetworkCheckerProvider.create(LazyValues.lazy(cacheSingleton.appComponent.pickerSource));
        pickerActivity.volumeController = buildMediaHelper();
        pickerActivity.trackFactory = new PickerCallbacksFactory(trackProvider);
    }

    /**
     * Each call builds a new MuteNotifier, so the gallery and the picker each get their own.
     */
    private final MuteNotifier buildMediaHelper() {
        return new MuteNotifier(LazyValues.lazy(cacheSingleton.appComponent.playlistSource));
    }

    /**
     * This constructor leaves cacheSingleton and both providers null, so the inject methods then
     * throw NullPointerException.
     */
    public PickerComponent() {}
}
