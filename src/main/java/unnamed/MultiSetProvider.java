/*
 * Index-switched value factory over four stored providers: get picks one of seven recipes, from
 * building picker item collections to choosing an executor or assembling a Sampler. Each
 * constructor stores the same four fields, but the argument positions map onto first to fourth
 * differently. The type of the trailing array argument picks which order applies. Several recipes
 * cast a field to ConstantProvider, SetProvider or StateHandleFactory and read it directly, so the
 * provider kinds a caller passes must match the index or get throws ClassCastException.
 */
package unnamed;

import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executor;

public final class MultiSetProvider implements ValueFactory {
    private final int index;
    private final ProviderReference first;
    private final ProviderReference second;
    private final ProviderReference third;
    private final ProviderReference fourth;

    /**
     * Only this constructor takes the providers in first-to-fourth order; the others reorder them.
     */
    public MultiSetProvider(ProviderReference first, ProviderReference second, ProviderReference third, ProviderReference fourth, int i) {
        this.index = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object get() {
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index != 4) {
                            if (index != 5) {
                                // Any index outside 0 to 5, negatives included, builds a Sampler;
                                // second must be a ConstantProvider holding an Optional2.
                                Optional2 optional = (Optional2) ((ConstantProvider) this.second).instance;
                                // third.get() runs even when the optional holds a Random, because
                                // the fallback is fetched before or() is called.
                                Random random = (Random) this.third.get();
                                SamplerConfig samplerConfig = (SamplerConfig) this.fourth.get();
                                SamplerDelegate delegate = (SamplerDelegate) this.first.get();
                                return new Sampler((Random) optional.or(random), samplerConfig, delegate);
                            }
                            // Index 5: first must be a StateHandleFactory, and create() is called
                            // on every get. fourth goes to the CacheStore as a lazy handle rather
                            // than a resolved value.
                            Object obj = ((ConstantProvider) this.second).instance;
                            FileCache cache = ((StateHandleFactory) this.first).create();
                            LazyValue lazyValue = DependencyFactory.lazy(fourth);
                            Optional2 optional = (Optional2) obj;
                            Executor executor = (Executor) this.third.get();
                            return new CacheStore(cache, lazyValue, optional, executor);
                        }
                        StateHandle localStateHolder = (StateHandle) this.third.get();
                        VibrationSource vibrationSource = (VibrationSource) this.second.get();
                        return new VibrationController(localStateHolder, vibrationSource, first, fourth);
                    }
                    // Index 3: fourth is used only when preferBackground is true and third's
                    // optional is empty. For example, preferBackground true with an empty optional
                    // gives fourth, and preferBackground true with a present optional gives
                    // second.
                    ExecutorSettings settings = (ExecutorSettings) this.first.get();
                    Optional2 optional = (Optional2) ((ConstantProvider) this.third).instance;
                    Executor executor;
                    if (settings.preferBackground && !optional.isPresent()) {
                        executor = (Executor) this.fourth.get();
                    } else {
                        executor = (Executor) this.second.get();
                    }
                    // Throws NullPointerException if the chosen provider returned null.
                    executor.getClass();
                    return executor;
                }
                // Index 2 passes the providers themselves, not their values, to SoundRepository.
                return new SoundRepository(this.third, first, fourth, second);
            } else {
                // Index 1: a flat collection of the first item followed by the elements of the
                // second, third and fourth sets, in that order.
                ThumbnailItem item = (ThumbnailItem) this.first.get();
                Set secondSet = ((SetProvider) second).get();
                Set thirdSet = ((SetProvider) third).get();
                Set fourthSet = ((SetProvider) fourth).get();
                CollectionBuilder builder = new CollectionBuilder();
                PickerUtils.add(builder, item);
                PickerUtils.addAll(builder, secondSet);
                PickerUtils.addAll(builder, thirdSet);
                PickerUtils.addAll(builder, fourthSet);
                return builder.build();
            }
        } else {
            // Index 0: each of second, third and fourth must be a SetProvider, and first supplies
            // the item passed to every withDefault call.
            ThumbnailItem item = (ThumbnailItem) this.first.get();
            Set secondSet = ((SetProvider) second).get();
            Set thirdSet = ((SetProvider) third).get();
            Set fourthSet = ((SetProvider) fourth).get();
            ItemSet lineItems = PickerUtils.withDefault(secondSet, item);
            CollectionBuilder builder = new CollectionBuilder();
            // The same withDefault result is stored under both 7 and 1, so those keys share one
            // object; keys 2 and 4 come from the third and fourth sets.
            builder.put(7, lineItems);
            builder.put(1, lineItems);
            builder.put(2, PickerUtils.withDefault(thirdSet, item));
            builder.put(4, PickerUtils.withDefault(fourthSet, item));
            return builder.build();
        }
    }

    /**
     * ContributionBindings uses this order with index 2.
     */
    public MultiSetProvider(ProviderReference third, ProviderReference first, ProviderReference fourth, ProviderReference second, int i, char[] marker) {
        this.index = i;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
    }

    public MultiSetProvider(ProviderReference second, ProviderReference third, ProviderReference fourth, ProviderReference first, int i, float[] marker) {
        this.index = i;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
    }

    public MultiSetProvider(ProviderReference third, ProviderReference second, ProviderReference first, ProviderReference fourth, int i, int[] marker) {
        this.index = i;
        this.third = third;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
    }

    public MultiSetProvider(ProviderReference fourth, ProviderReference second, ProviderReference first, ProviderReference third, int i, short[] marker) {
        this.index = i;
        this.fourth = fourth;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    public MultiSetProvider(ProviderReference first, ProviderReference fourth, ProviderReference second, ProviderReference third, int i, boolean[] marker) {
        this.index = i;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
    }
}
