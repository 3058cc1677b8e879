package unnamed;

import javax.inject.Provider;

/**
 * The PickerFactory that PickerComponent builds for GalleryActivity.
 */
public final class GalleryCallbacksFactory extends PickerFactory {
    public GalleryCallbacksFactory(Provider databaseProvider) {
        super(databaseProvider);
    }
}
