/*
 * Wraps the ConnectivityManager provider in DoubleCheck.lazy and hands it to a new NetworkChecker,
 * so the manager is looked up at most once per checker.
 */
package unnamed;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Builds a NetworkChecker over the connectivity manager, which is looked up on first use.
 */
public final class NetworkCheckerProvider implements Provider {
    private final ConnectivityManagerProvider connectivityManagerProvider;

    public NetworkCheckerProvider(ConnectivityManagerProvider connectivityManagerProvider) {
        this.connectivityManagerProvider = connectivityManagerProvider;
    }

    /**
     * Each get builds a new checker with its own Lazy, so checkers from separate calls share no
     * cached manager.
     */
    @Override
    public NetworkChecker get() {
        return create(DoubleCheck.lazy(connectivityManagerProvider));
    }

    /**
     * Static, so code that already holds a Lazy can build a checker without this provider.
     */
    public static NetworkChecker create(Lazy connectivityManager) {
        return new NetworkChecker(connectivityManager);
    }
}
