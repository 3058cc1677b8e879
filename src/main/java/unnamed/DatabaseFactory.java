package unnamed;

import dagger.internal.ProviderOfLazy;
import javax.inject.Provider;

/**
 * Builds a new RingtoneLoaderFactory per call from the context provider and a wrapped source
 * provider.
 */
public final class DatabaseFactory implements Provider {
    private final Provider contextProvider;

    private final Provider sourceProvider;

    public DatabaseFactory(Provider contextProvider, Provider sourceProvider) {
        this.contextProvider = contextProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final Object get() {
        Provider contextProvider = this.contextProvider;
        Provider lazySourceProvider = ProviderOfLazy.create(sourceProvider);
        return new RingtoneLoaderFactory(contextProvider, lazySourceProvider);
    }
}
