/*
 * Builds a chain of suppliers from AppComponent's fields once, in the constructor, and exposes six
 * of them by string key through getBindingMap. Order matters because each supplier wraps an
 * earlier one: repositoryProvider wraps optionalFallback, soundCacheProvider wraps
 * repositoryProvider, soundListProvider wraps soundCacheProvider, and vibrationProvider wraps
 * storeFactory. getMap returns EmptyMaps.EMPTY on every call.
 */
package unnamed;

import java.util.Map;

public final class ActivityModule implements ModuleEntry, ComponentType {

    private final AppComponent appComponent;
    final ContextSupplier loaderProvider;
    final ContextSupplier optionalFallback;
    final ContextSupplier repositoryProvider;
    final ContextSupplier soundCacheProvider;
    final ContextSupplier soundListProvider;
    final ContextSupplier soundPickerProvider;
    final ContextSupplier vibrationProvider;
    final ContextSupplier storeFactory;

    public ActivityModule(AppComponent appComponent) {
        this.appComponent = appComponent;

        ContextSupplier storage = appComponent.storage;
        ContextSupplier repository = appComponent.repository;
        this.loaderProvider = new LoaderProvider(storage, repository, 0);

        ContextSupplier fallback = appComponent.fallback;
        this.optionalFallback = new OptionalProvider(fallback);

        ContextSupplier executor = appComponent.executor;
        ContextSupplier player = appComponent.player;
        ContextSupplier settings = appComponent.settings;
        short[] emptyShortArray = (short[]) null;
        // The short[] overload stores its arguments as third, first, fourth and second. Mode 3 of
        // MultiProvider.get returns new CollectionRepository(third, first, fourth, second), which
        // here is (executor, player, settings, optionalFallback).
        MultiProvider multiProvider3 = new MultiProvider(executor, player, settings, optionalFallback, 3, emptyShortArray);
        this.repositoryProvider = multiProvider3;

        this.soundCacheProvider = new SoundCacheFactory(repositoryProvider);

        ContextSupplier downloader = appComponent.downloader;
        ContextSupplier cache = appComponent.cache;
        byte[] emptyByteArray = (byte[]) null;
        // The byte[] overload stores its arguments as second, third, fourth and first, so
        // downloader becomes second, soundCacheProvider third, settings fourth and cache first.
        // Mode 1 casts third to SoundCacheFactory, which soundCacheProvider is.
        MultiProvider multiProvider2 = new MultiProvider(downloader, soundCacheProvider, settings, cache, 1, emptyByteArray);
        soundListProvider = multiProvider2;

        ContextSupplier themeRepository = appComponent.repository;
        // Mode 1 of ThemeProvider does not cast its supplier; it wraps it with CachingProviders.of
        // and returns a new ahd.
        this.soundPickerProvider = new ThemeProvider(themeRepository, 1);

        ContextSupplier vibrationStoreFactory = new VibrationListStoreFactory(executor);
        this.storeFactory = vibrationStoreFactory;

        emptyByteArray = (byte[]) null;
        this.vibrationProvider = new VibrationProvider(executor, storeFactory, themeRepository, 1, emptyByteArray);
    }

    @Override
    public final Map getMap() {
        return EmptyMaps.EMPTY;
    }

    @Override
    public final Map getBindingMap() {
        // Two of the six values are static specs rather than instance fields. A new MapProvider is
        // built on every call.
        FrozenMapBuilder builder = FrozenMap.builder(6);
        builder.put("aiz", this.loaderProvider);
        builder.put("afz", this.soundListProvider);
        builder.put("ait", CollectionSpecs.COLLECTION_SPEC);
        builder.put("aiv", VibrationSpecs.VIBRATION_SPEC);
        builder.put("ahd", this.soundPickerProvider);
        builder.put("alk", this.vibrationProvider);
        FrozenMap map = builder.build();
        return new MapProvider(map);
    }
}
