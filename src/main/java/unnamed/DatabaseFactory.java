package unnamed;

import dagger.internal.ProviderOfLazy;
import javax.inject.Provider;

/**
 * Builds a new RingtoneLoaderFactory per call from the context provider and a wrapped helper
 * provider.
 */
public final class DatabaseFactory implements Provider {
    private final Provider contextProvider;

    private final Provider helperProvider;

    public DatabaseFactory(Provider contextProvider, Provider helperProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public final Object get() {
        Provider lazyHelperProvider = ProviderOfLazy.create(helperProvider);
        return new RingtoneLoaderFactory(contextProvider, lazyHelperProvider);
    }
}
