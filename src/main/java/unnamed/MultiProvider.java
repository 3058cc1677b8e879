/*
 * Supplies one of several kinds of object from four stored suppliers, chosen in get by a mode
 * fixed at construction. The constructor overloads differ only in the order in which their first
 * four arguments land in first through fourth. Modes 0 and 2 build frozen maps from a
 * CollectionInfo and three sets, and mode 4 picks one of two executors. Modes 1, 3, 5 and 6 and
 * the default branch construct objects, some from resolved values and some from the suppliers
 * themselves.
 */
package unnamed;

import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executor;

public final class MultiProvider implements DependencyProvider {

    private final int mode;
    private final ContextSupplier first;
    private final ContextSupplier second;
    private final ContextSupplier third;
    private final ContextSupplier fourth;

    // The trailing array parameter only selects the order in which the suppliers are passed.
    public MultiProvider(ContextSupplier third, ContextSupplier first, ContextSupplier fourth, ContextSupplier second, int switchValue, short[] marker) {
        this.mode = switchValue;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
    }

    public MultiProvider(ContextSupplier second, ContextSupplier third, ContextSupplier fourth, ContextSupplier first, int switchValue, byte[] marker) {
        this.mode = switchValue;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
    }

    public MultiProvider(ContextSupplier third, ContextSupplier second, ContextSupplier first, ContextSupplier fourth, int switchValue, float[] marker) {
        this.mode = switchValue;
        this.third = third;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
    }

    public MultiProvider(ContextSupplier fourth, ContextSupplier second, ContextSupplier first, ContextSupplier third, int switchValue, int[] marker) {
        this.mode = switchValue;
        this.fourth = fourth;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    public MultiProvider(ContextSupplier fourth, ContextSupplier first, ContextSupplier second, ContextSupplier third, int switchValue, boolean[] marker) {
        this.mode = switchValue;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public MultiProvider(ContextSupplier first, ContextSupplier second, ContextSupplier third, ContextSupplier fourth, int switchValue) {
        this.mode = switchValue;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * These three helpers cast to SetProvider, so modes 0 and 2 need second, third and fourth to
     * be SetProviders.
     */
    private Set getSoundSetSecond() {
        return ((SetProvider)this.second).get();
    }

    private Set getSoundSetThird() {
        return ((SetProvider)this.third).get();
    }

    private Set getSoundSetFourth() {
        return ((SetProvider)this.fourth).get();
    }

    @Override
    public final Object get() {
        CollectionInfo collectionInfo;
        Set soundSetFour;
        Set soundSetThree;
        Set soundSetTwo;
        FrozenList filterSounds;
        FrozenMapBuilder builder;

        switch (mode) {
            case 0:
                // The collection info is added to the builder first, then the sets in second,
                // third, fourth order.
                collectionInfo = (CollectionInfo)this.first.get();
                soundSetTwo = this.getSoundSetSecond();
                soundSetThree = this.getSoundSetThird();
                soundSetFour = this.getSoundSetFourth();
                builder = new FrozenMapBuilder();
                SoundSource.addCollectionInfo(builder, collectionInfo);
                SoundSource.addSets(builder, soundSetTwo);
                SoundSource.addSets(builder, soundSetThree);
                SoundSource.addSets(builder, soundSetFour);
                return builder.build();
            case 1:
                Executor executor = (Executor)this.second.get();
                SoundSource soundSource = new SoundSource(0);
                // third is cast to SoundCacheFactory and its own get is called, so mode 1 needs
                // exactly that type in third.
                SoundCache soundCache = ((SoundCacheFactory)this.third).get();
                CollectionRepository repository = (CollectionRepository)this.fourth.get();
                Flag flag = (Flag)this.first;
                // booleanValue throws NullPointerException if the flag yields a null Boolean.
                flag.get().booleanValue();
                return new afz(soundSource, soundCache, repository);
            case 2:
                collectionInfo = (CollectionInfo)this.first.get();
                soundSetTwo = this.getSoundSetSecond();
                soundSetThree = this.getSoundSetThird();
                soundSetFour = this.getSoundSetFourth();
                // Each set is filtered against the one CollectionInfo from first. The filtered
                // second set is computed once and stored under both keys 7 and 1, while the third
                // and fourth sets go under keys 2 and 4.
                filterSounds = SoundSource.filterSounds(soundSetTwo, collectionInfo);
                builder = new FrozenMapBuilder();
                builder.put(7, filterSounds);
                builder.put(1, filterSounds);
                builder.put(2, SoundSource.filterSounds(soundSetThree, collectionInfo));
                builder.put(4, SoundSource.filterSounds(soundSetFour, collectionInfo));
                return builder.build();
            case 3:
                // Passes the suppliers themselves, not their values, in the order third, first,
                // fourth, second.
                return new CollectionRepository(
                        this.third,
                        this.first,
                        this.fourth,
                        this.second);
            case 4:
                // third must be an InstanceProvider holding an Optional2, which is read directly.
                // Example: with enabled true and an absent Optional2, the fourth supplier's
                // executor is returned. With enabled false, or with the Optional2 present, the
                // second supplier's executor is returned.
                AudioSettings audioSettings = (AudioSettings)this.first.get();
                boolean enabled = audioSettings.enabled;
                InstanceProvider providerHolder = (InstanceProvider)this.third;
                Optional2 providerDefault = (Optional2)providerHolder.value;
                Executor selectedExecutor = (enabled && !providerDefault.isPresent())
                        ? (Executor) this.fourth.get()
                        : (Executor) this.second.get();
                // getClass throws NullPointerException if the chosen supplier yielded null.
                selectedExecutor.getClass();
                return selectedExecutor;
            case 5:
                // fourth is cast to ForwardingProvider and its get runs before the downloader is
                // built; first, second and third are passed as suppliers.
                ForwardingProvider forwardingProvider = (ForwardingProvider)this.fourth;
                forwardingProvider.get();
                return new SoundDownloader(
                        this.first,
                        this.second,
                        this.third);
            case 6:
                return new ScanScheduler(
                        (SoundCache)this.third.get(),
                        (ScanCallback)this.second.get(),
                        this.first,
                        this.fourth);
            default:
                // second must be an InstanceProvider holding an Optional2; orElse returns its
                // Random when present and third's value otherwise. Java evaluates the argument
                // first, so third.get() runs even when the Optional2 is present.
                InstanceProvider providerHolder2 = (InstanceProvider)this.second;
                Optional2 absentProvider = (Optional2)providerHolder2.value;
                return new ShuffleProvider(
                        (Random)absentProvider.orElse(
                        this.third.get()),
                        (TimeSource)this.fourth.get(),
                        (HapticUtils)this.first.get());
        }
    }
}
