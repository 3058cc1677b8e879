/*
 * Holds the two providers the gallery's ringtone loader is built from, and rejects either being
 * null with an error naming its index.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Factory for the gallery's ringtone loader: the application context and, lazily, the ringtone
 * manager helper.
 */
public final class RingtoneLoaderFactory {
    public final Provider contextProvider;
    public final Provider helperProvider;

    public RingtoneLoaderFactory(Provider contextProvider, Provider helperProvider) {
        this.contextProvider = checkNotNull(contextProvider, 1);
        this.helperProvider = checkNotNull(helperProvider, 2);
    }

    /**
     * Index 1 is the context provider and 2 the helper provider; the reference is returned for
     * inline assignment.
     */
    public static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("Argument " + argumentIndex + " is null but is not marked @Nullable");
        }
        return reference;
    }
}
