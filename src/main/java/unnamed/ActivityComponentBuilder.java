/*
 * Per-activity component that builds its provider chain in the constructor: the activity, wrapped
 * in a constant provider, feeds an ActivityHolderFactory, which feeds an ActivityFactory wrapped
 * by SingleInstance.provider. createFactory pairs a ProviderMap, with the same five keys as
 * ContributionBindings.getBindings each mapped to true, with a ComponentHolder for the shared
 * AppComponent. createViewModelComponent returns a new FragmentHolder on every call.
 */
package unnamed;

import android.app.Activity;

public final class ActivityComponentBuilder implements FragmentComponentSource, FactorySetSource, ComponentMarker {
    private final ActivityComponentBuilder self;
    public final AppComponent module;
    public ProviderReference factoryProvider;
    ProviderReference viewModelProvider;
    ProviderReference viewModelFactory;

    @Override
    public final FragmentHolder createViewModelComponent() {
        return new FragmentHolder(module);
    }

    @Override
    public final ViewModelFactorySet createFactory() {
        Boolean bool = true;
        FixedMap tidyMap = FixedMap.of("agx", bool, "aem", bool, "ags", bool, "afn", bool, "aiy", bool);
        ProviderMap mapFactory = new ProviderMap(tidyMap);
        ComponentHolder componentActivity = new ComponentHolder(module);
        return new ViewModelFactorySet(mapFactory, componentActivity);
    }

    public ActivityComponentBuilder() {
        // Throws NullPointerException, so instances can only come from the two-argument
        // constructor.
        throw null;
    }

    public ActivityComponentBuilder(AppComponent module, Activity activity) {
        this.self = this;
        this.module = module;
        // A null activity falls back to ConstantProvider.EMPTY instead of wrapping null.
        ConstantProvider provider = activity == null ? ConstantProvider.EMPTY : new ConstantProvider(activity);
        this.viewModelProvider = provider;
        ActivityHolderFactory vmComponent = new ActivityHolderFactory(provider);
        this.viewModelFactory = vmComponent;
        this.factoryProvider = SingleInstance.provider(new ActivityFactory(vmComponent, 0));
    }
}
