/*
 * Holds the collection repository, a settings Delegate whose value SoundPickerFragment uses as a
 * repository Provider, and a MediatorLiveData store that the fragment observes for loader results.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

public final class SoundPickerViewModel extends ViewModel {
    public final MediatorLiveData store = new MediatorLiveData();
    public final CollectionRepository repository;
    public final Delegate settings;

    public SoundPickerViewModel(CollectionRepository repository, Delegate settings) {
        this.repository = repository;
        this.settings = settings;
    }
}
