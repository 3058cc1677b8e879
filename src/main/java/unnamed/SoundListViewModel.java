/*
 * View model that turns sound lists into mapped items and reloads pages into a MediatorLiveData.
 * The results mediator watches two sources. A change of combinedSounds maps each sound through
 * SoundItemMapper, and a change of selectedCount reloads the page at pageIndex. As with any
 * MediatorLiveData, these sources are only observed while results itself has an active observer.
 */
package unnamed;

import j$.lang.Iterable$_EL;
import j$.util.Collection$_EL;
import j$.util.stream.Stream;

import java.util.List;

/** A ViewModel that supplies its observer a LiveData of sounds. */
public final class SoundListViewModel extends BaseViewModel {
    public final SoundSource repository;
    public final SoundCache cache;
    public final CollectionRepository soundRepository;
    public final ChangeableLiveData loadingState = new ChangeableLiveData(false);
    /**
     * Read-only view of loadingState for observers, backed by the same object.
     */
    public final LiveData loading = loadingState;
    /**
     * The page fetched by reload; changing it has no effect until selectedCount next changes or
     * reload is called.
     */
    public int pageIndex;
    public final ChangeableLiveData selectedCount = new ChangeableLiveData(0);
    /**
     * When false, reload keeps only the sounds that pass SoundFilter(6). When true, the page is
     * published unfiltered.
     */
    public boolean filterEnabled = true;
    public final MediatorLiveData combinedSounds = new MediatorLiveData();
    private final MediatorLiveData results;

    public SoundListViewModel(
            SoundSource repository, SoundCache diskCache, CollectionRepository repository2) {
        this.repository = repository;
        cache = diskCache;
        soundRepository = repository2;
        results = new MediatorLiveData();
        results.addSource(
                combinedSounds,
                new Observer() {
                    public final void onChanged(Object obj) {
                        submitSounds((List) obj);
                    }
                });

        results.addSource(
                selectedCount,
                new Observer() {
                    public final void onChanged(Object obj) {
                        reload();
                    }
                });
    }

    public final void submitSounds(List sounds) {
        // A null list from the source is ignored, so results keep whatever was there before.
        if (sounds == null) {
            return;
        }

        // Each sound is mapped by a new SoundItemMapper bound to this view model, and the mapped
        // list is collected before any item is passed to the consumer.
        Stream stream = Collection$_EL.stream(sounds).map(new SoundItemMapper(this));
        Iterable$_EL.forEach(
                (ImmutableList) stream.collect(ImmutableListCollectors.TO_IMMUTABLE_LIST),
                new ListAddingConsumer(this, 1));
    }

    public final void reload() {
        try {
            // The page is copied into an ImmutableList before filtering, so the published value
            // does not share the repository's list.
            ImmutableList sounds = ImmutableList.copyOf(soundRepository.fetchPage(pageIndex));
            if (!filterEnabled) {
                sounds =
                        (ImmutableList)
                                Collection$_EL.stream(sounds)
                                        .filter(new SoundFilter(6))
                                        .collect(ImmutableListCollectors.TO_IMMUTABLE_LIST);
            }
            results.setValue(sounds);
        } catch (IllegalArgumentException e) {
            return;
        }
    }
}
