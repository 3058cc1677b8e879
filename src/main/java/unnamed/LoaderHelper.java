/*
 * Writes each collection list it is handed into the store of the view model given at construction.
 */
package unnamed;

import java.util.List;

/** Publishes the loaded collections to the grid's view model. */
final class LoaderHelper {
    private final SoundPickerViewModel model;

    public LoaderHelper(SoundPickerViewModel model, Object unused) {
        this.model = model;
    }

    public void onLoaded(List collections) {
        model.store.setValue(collections);
    }
}
