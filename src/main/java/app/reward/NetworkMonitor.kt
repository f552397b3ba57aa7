package app.reward

import app.net.NetworkStateHolder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Connectivity as the reward delivery watches it, fed by NetworkStateHolder's listeners. */
internal object NetworkMonitor {
    /** Emits true each time the network comes back after being lost, while collected. */
    val receivedData: Flow<Boolean> =
        callbackFlow {
            val listener: () -> Unit = { trySend(true) }
            NetworkStateHolder.listeners.add(listener)
            awaitClose { NetworkStateHolder.listeners.remove(listener) }
        }
}
