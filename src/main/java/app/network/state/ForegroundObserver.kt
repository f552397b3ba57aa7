package app.network.state

import kotlinx.coroutines.flow.StateFlow

/** Whether the app process is at least started (visible). */
interface ForegroundObserver {
    val startedFlow: StateFlow<Boolean>
}
