/*
 * Supplies the ConnectivityManager system service, looked up anew from the application context on
 * each get.
 */
package unnamed;

import android.net.ConnectivityManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Objects;
import javax.inject.Provider;

public final class ConnectivityManagerProvider implements Provider {
    private final Provider contextProvider;

    public ConnectivityManagerProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public ConnectivityManager get() {
        // The cast requires contextProvider to be Hilt's context factory; a missing service throws
        // NullPointerException here rather than later.
        return Objects.requireNonNull(
                ((ApplicationContextModule_ProvideContextFactory) contextProvider).get().getSystemService(ConnectivityManager.class));
    }
}
