/*
 * Stand-in for the byazt SDK, written for this build: no registry serves it. Only what the app
 * calls (some under the vendor's obfuscated names).
 */
package com.byazt.so;

import android.net.ConnectivityManager;
import android.net.Network;

/** The network watcher's callback (the vendor's NetworkMonitor$Watcher$1): keeps the last network. */
public class NetworkMonitor$Watcher$1 extends ConnectivityManager.NetworkCallback {
    private volatile Network network;

    public Network getNetwork() {
        return network;
    }

    @Override public void onAvailable(Network network) {
        this.network = network;
    }

    @Override public void onLost(Network network) {
        if (network.equals(this.network)) this.network = null;
    }

    @Override public void onUnavailable() {
        network = null;
    }
}
