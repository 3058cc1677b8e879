/*
 * Builds the view model provider graph from the AppComponent's catalog, settings, context,
 * resolver and executor providers, chaining each new provider into the next in constructor order.
 * getBindings exposes five of them under the keys agx (picker state), aem (sound picker), ags (the
 * shared PickerConstants.executor), afn (collection) and aiy (vibration picker). Its keys match
 * the ones ActivityComponentBuilder.createFactory marks true. The settings set, sound list,
 * repository and vibration list providers only serve as intermediate links.
 */
package unnamed;

import java.util.Map;

public final class ContributionBindings implements ViewModelMapSource, ComponentMarker {
    private final AppComponent module;
    ProviderReference pickerStateProvider;
    ProviderReference settingsSetProvider;
    ProviderReference soundListProvider;
    ProviderReference repositoryProvider;
    ProviderReference soundPickerProvider;
    ProviderReference collectionProvider;
    ProviderReference vibrationListProvider;
    ProviderReference vibrationPickerProvider;

    @Override
    public final Map getBindings() {
        // A new ProviderMap is built on each call, but it reuses the provider fields created once
        // in the constructor.
        FixedMap tidyMap = FixedMap.of("agx", pickerStateProvider, "aem", soundPickerProvider, "ags",
        PickerConstants.executor, "afn", collectionProvider, "aiy", vibrationPickerProvider);
        ProviderMap mapFactory = new ProviderMap(tidyMap);
        return mapFactory;
    }

    @Override
    public final Map getEmptyMap() {
        return EmptyMaps.EMPTY;
    }

    public ContributionBindings() {
        throw null;
    }

    public ContributionBindings(AppComponent module) {
        this.module = module;
        ProviderReference catalog = module.catalogProvider;
        // ServiceProvider index 15 returns a PickerStateManager that holds the catalog provider as
        // a DoubleCheck Lazy.
        this.pickerStateProvider = new ServiceProvider(catalog, 15);
        ProviderReference settings = module.settingsProvider;
        ProviderSet setFactory = new ProviderSet(settings, 1, null);
        this.settingsSetProvider = setFactory;
        ProviderReference context = module.contextProvider;
        ProviderReference resolver = module.resolverProvider;
        ProviderReference executor = module.executorProvider;
        ProviderReference settingsSet = this.settingsSetProvider;
        // The char[] constructor stores its arguments as third=context, first=resolver,
        // fourth=executor and second=settingsSet, so index 2 yields SoundRepository(context,
        // resolver, executor, settingsSet) on get.
        MultiSetProvider multiSetProvider = new MultiSetProvider(context, resolver, executor, settingsSet, 2, (char[]) null);
        this.soundListProvider = multiSetProvider;
        RepositoryProvider instanceFactory = new RepositoryProvider(multiSetProvider);
        this.repositoryProvider = instanceFactory;
        this.soundPickerProvider = new SoundPickerFactory(instanceFactory, 1);
        ProviderReference catalog1 = module.catalogProvider;
        this.collectionProvider = new SoundPickerFactory(catalog1, 0);
        VibrationListProviderFactory vibrationListFactory = new VibrationListProviderFactory(context);
        this.vibrationListProvider = vibrationListFactory;
        this.vibrationPickerProvider = new PickerItemFactory(context, (ProviderReference) vibrationListFactory,
         catalog1, 1, (byte[]) null);
    }
}
