/*
 * Holds the context and helper providers for the collection loader, and rejects either when null
 * with an error naming its index.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Factory for the collection loader: the application context and, lazily, the ringtone manager
 * helper.
 */
public final class TrackModule {
    public final Provider contextProvider;
    public final Provider helperProvider;

    public TrackModule(Provider contextProvider, Provider helperProvider) {
        this.contextProvider = checkNotNull(contextProvider, 1);
        this.helperProvider = checkNotNull(helperProvider, 2);
    }

    /**
     * Package-private; returns the reference for inline assignment, with index 1 for the context
     * provider and 2 for the helper.
     */
    static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
        return reference;
    }
}
