package unnamed;

/**
 * Holds what the picker fragment needs to start its collections loader, plus the store it
 * observes.
 */
public final class SoundPickerViewModel extends BaseViewModel {
    public final MediatorValue store = new MediatorValue();
    public final Repository repository;
    public final Delegate settings;

    public SoundPickerViewModel(Repository repository, Delegate settings) {
        this.repository = repository;
        this.settings = settings;
    }
}
