package unnamed;

/**
 * Builds a new RingtoneLoaderFactory per call from the context provider and a wrapped source
 * provider.
 */
public final class DatabaseFactory implements ValueFactory {
    private final ContextProvider contextProvider;

    private final ContextProvider sourceProvider;

    public DatabaseFactory(ContextProvider contextProvider, ContextProvider sourceProvider) {
        this.contextProvider = contextProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final Object get() {
        ContextProvider contextProvider = this.contextProvider;
        ContextProvider lazySourceProvider = ProviderUtils.lazyProvider(sourceProvider);
        return new RingtoneLoaderFactory(contextProvider, lazySourceProvider);
    }
}
