package app.net

import android.net.ConnectivityManager
import android.net.Network

internal class NetworkAvailabilityCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        // Listeners fire only on a change from disconnected to connected. Further onAvailable
        // calls while connected do nothing.
        val alreadyConnected = NetworkStateHolder.connected
        NetworkStateHolder.connected = true
        if (!alreadyConnected) {
            // A throwing hook is swallowed so the listeners still run.
            runCatching {
                NetworkStateHolder.listener?.invoke()
            }
            // Each listener runs on its own, so one failing listener does not stop the others.
            for (listener in NetworkStateHolder.listeners) {
                runCatching {
                    listener.invoke()
                }
            }
        }
    }

    override fun onLost(network: Network) {
        NetworkStateHolder.connected = false
    }
}
