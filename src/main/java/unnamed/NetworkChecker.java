/*
 * Reports whether the device has a connected active network, through a ConnectivityManager fetched
 * lazily on the first check.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import dagger.Lazy;

/**
 * Tells whether the active network is connected.
 */
public final class NetworkChecker {
    private final Lazy connectivityManager;

    public NetworkChecker(Lazy connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public final boolean isConnected() {
        NetworkInfo networkInfo = ((ConnectivityManager) connectivityManager.get()).getActiveNetworkInfo();
        // With no active network the NetworkInfo is null, which counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
