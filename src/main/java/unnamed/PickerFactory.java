/*
 * Keeps the database provider the gallery's ringtone loader callbacks draw on, and rejects a null
 * one when constructed.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Factory for the gallery's ringtone loader callbacks; it supplies their RingtoneLoaderFactory.
 */
public final class PickerFactory {
    public final Provider databaseProvider;

    public PickerFactory(Provider databaseProvider) {
        this.databaseProvider = checkNotNull(databaseProvider, 1);
    }

    /**
     * Returns its argument for inline assignment; a null throws NullPointerException naming the
     * argument index, 1 here.
     */
    public static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("Argument " + argumentIndex + " is null but is not marked @Nullable");
        }
        return reference;
    }
}
