package app.net

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Process-wide connectivity flag, kept by NetworkAvailabilityCallback. It reads as connected
 * until a network is reported lost.
 */
object NetworkStateHolder {
    @Volatile
    var connected: Boolean = true

    val isNetworkAvailable: Boolean
        get() = connected

    val isOnline: Boolean
        get() = connected

    /** Runs once each time the network comes back after being lost. */
    @Volatile
    var listener: (() -> Any?)? = null

    /** Run after [listener] each time the network comes back. */
    val listeners: MutableList<() -> Unit> = CopyOnWriteArrayList()
}
