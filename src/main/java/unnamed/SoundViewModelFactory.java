/*
 * ViewModelProvider factory that compares the requested class exactly with four picker view models
 * and builds each from the app component's providers. Any other class goes to the default factory.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;

/**
 * Builds the picker's view models that take constructor arguments from the app component; every
 * other view model comes from the activity's default factory.
 */
public final class SoundViewModelFactory implements ViewModelProvider.Factory {
    private final AppComponent component;
    private final ViewModelProvider.Factory defaultFactory;

    public SoundViewModelFactory(AppComponent component, ViewModelProvider.Factory defaultFactory) {
        this.component = component;
        this.defaultFactory = defaultFactory;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The context is fetched on every request, even for classes that end up with the default
        // factory.
        Context context = (Context) component.contextProvider.get();
        Object model;
        // Identity comparison, so a subclass of one of these models is not matched and goes to the
        // default factory.
        if (modelClass == SoundPickerViewModel.class) {
            model = new SoundPickerViewModel((CollectionRepository) component.collectionRepositoryProvider.get(),
                    new Delegate(component.collectionRepositoryProvider));
        } else if (modelClass == TrackLoaderViewModel.class) {
            // Receives the provider itself, so the view model decides when to get the manager.
            model = new TrackLoaderViewModel(component.dataSourceManagerProvider);
        } else if (modelClass == VibrationViewModel.class) {
            model = new VibrationViewModel(context, new VibrationListStoreFactory(component.contextProvider).get(),
                    (SoundAndVibrationDataSourceManager) component.dataSourceManagerProvider.get());
        } else if (modelClass == PickerStateManager.class) {
            // DoubleCheck.lazy delays creating the data source manager until the state manager
            // first uses it, then reuses that instance.
            model = new PickerStateManager(DoubleCheck.lazy(component.dataSourceManagerProvider));
        } else {
            return defaultFactory.create(modelClass);
        }
        // cast checks the built model against modelClass and throws ClassCastException if a branch
        // built the wrong type.
        return modelClass.cast(model);
    }
}
