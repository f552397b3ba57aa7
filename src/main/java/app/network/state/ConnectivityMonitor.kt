/*
 * Publishes the device's current network transport as a StateFlow. A callback flow sends the
 * current type once, then re-reads the active network on each NetworkStateCallback event for
 * internet-capable networks. The callback is unregistered when collection ends, and repeated
 * values are dropped. The flow is started eagerly in its own scope, so collection begins at
 * construction with UNKNOWN as the initial value.
 */
package app.network.state

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

class ConnectivityMonitor
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
    ) : ConnectivityObserver {
        override val state: StateFlow<NetworkType> =
            callbackFlow {
                val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
                // Without a ConnectivityManager, a single UNKNOWN is sent and the flow suspends
                // until it is closed.
                if (connectivityManager == null) {
                    trySend(NetworkType.UNKNOWN)
                    awaitClose()
                    return@callbackFlow
                }
                val callback =
                    NetworkStateCallback(
                        emitter = this,
                        observer = this@ConnectivityMonitor,
                        connectivityManager = connectivityManager,
                    )
                // Sent before registering, so the state reflects the network even if no callback
                // ever fires.
                trySend(currentType(connectivityManager))
                val request =
                    NetworkRequest
                        .Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build()
                // The request only filters which networks trigger callbacks, and currentType still
                // inspects the active network.
                connectivityManager.registerNetworkCallback(request, callback)
                awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
            }.distinctUntilChanged()
                .stateIn(
                    scope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
                    started = SharingStarted.Eagerly,
                    initialValue = NetworkType.UNKNOWN,
                )

        // Classifies the active network rather than the one a callback reported. Checks run in
        // order, so a network with both Wi-Fi and cellular transports counts as WIFI, and a
        // missing active network or missing capabilities gives NONE.
        internal fun currentType(connectivityManager: ConnectivityManager): NetworkType {
            val activeNetwork = connectivityManager.activeNetwork ?: return NetworkType.NONE
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return NetworkType.NONE
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
                else -> NetworkType.OTHER
            }
        }
    }
