/*
 * Gives the current time in epoch milliseconds, as a primitive through now and boxed through get.
 */
package unnamed;

import javax.inject.Provider;

/**
 * The wall clock the catalogue's collection entries are stamped with when they are built.
 */
public final class ClockSource implements Provider {

    public final long now() {
        return System.currentTimeMillis();
    }

    @Override
    public final Long get() {
        return now();
    }
}
