package network

import android.net.ConnectivityManager
import android.net.Network

/**
 * Follows the default network: when it moves to another network, [handler] runs (under no lock),
 * so connections kept for the old network are let go.
 */
class NetworkWatch : ConnectivityManager.NetworkCallback() {
    var handler: (() -> Any?)? = null
    var lock: Any = Any()
    private var current: Network? = null

    override fun onAvailable(network: Network) {
        // The first network seen is only recorded; a switch to another one runs the handler.
        val switched = synchronized(lock) {
            val previous = current
            current = network
            previous != null && previous != network
        }
        if (switched) handler?.invoke()
    }
}
