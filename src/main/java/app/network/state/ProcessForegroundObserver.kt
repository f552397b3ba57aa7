/*
 * Exposes whether the whole app process is at least STARTED as a StateFlow. The value is seeded
 * from the process lifecycle's current state and then updated by onStart and onStop.
 */
package app.network.state

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProcessForegroundObserver
    @Inject
    constructor() : ForegroundObserver, DefaultLifecycleObserver {
        internal val lifecycle = ProcessLifecycleOwner.get().lifecycle
        private val startedState = MutableStateFlow(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))

        override val startedFlow = startedState.asStateFlow()

        init {
            // Lifecycle observers must be added on the main thread, so this is posted. Until it
            // runs the seeded value stands, and adding the observer replays onStart if the process
            // is already started.
            Handler(Looper.getMainLooper()).post { lifecycle.addObserver(this) }
        }

        override fun onStart(owner: LifecycleOwner) {
            startedState.value = true
        }

        override fun onStop(owner: LifecycleOwner) {
            startedState.value = false
        }
    }
