/*
 * Forwards network availability, loss and capability changes into a callback flow. For every event
 * it re-reads the active network type through ConnectivityMonitor.currentType and ignores the
 * network passed in. trySend never blocks the callback thread, and a value it cannot deliver is
 * dropped.
 */
package app.network.state

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.ProducerScope

class NetworkStateCallback(
    private val emitter: ProducerScope<NetworkType>,
    private val observer: ConnectivityMonitor,
    private val connectivityManager: ConnectivityManager,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        emitter.trySend(observer.currentType(connectivityManager))
    }

    override fun onLost(network: Network) {
        emitter.trySend(observer.currentType(connectivityManager))
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities,
    ) {
        emitter.trySend(observer.currentType(connectivityManager))
    }
}
