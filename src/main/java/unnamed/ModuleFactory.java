/*
 * Holds the provider that the picker's collection loader callbacks get their TrackModule from, and
 * rejects a null provider when constructed.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Factory for the picker's collection loader callbacks; it supplies their TrackModule.
 */
public final class ModuleFactory {
    public final Provider trackProvider;

    public ModuleFactory(Provider trackProvider) {
        this.trackProvider = checkParameter(trackProvider, 1);
    }

    /**
     * Returns the reference unchanged so it can be assigned inline; a null throws
     * NullPointerException naming the argument index, which the constructor passes as 1.
     */
    public static <T> T checkParameter(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
        return reference;
    }
}
