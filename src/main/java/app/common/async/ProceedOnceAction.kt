/*
 * Proceed callback that unregisters the network watcher on every call but runs onProceed only for
 * the first caller of the shared flag.
 */
package app.common.async

import app.core.DispatchHolder
import java.util.concurrent.atomic.AtomicBoolean

class ProceedOnceAction(
    private val watcher: DispatchHolder,
    private val done: AtomicBoolean,
    private val onProceed: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // Unregistering happens even when another path has already proceeded.
        watcher.unregisterNetwork()
        if (done.compareAndSet(false, true)) onProceed()
    }
}
