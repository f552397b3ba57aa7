package app.network.state

import kotlinx.coroutines.flow.StateFlow

/** Publishes the current network type. */
interface ConnectivityObserver {
    val state: StateFlow<NetworkType>
}
