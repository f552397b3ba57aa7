/*
 * Applies one change to a ProgressiveSession. Mode 0 shuts down its dispatcher, mode 1 closes the
 * state and wakes all waiters, and any other mode switches to direct reads, drops buffered data
 * and flags a pending seek.
 */
package app.player3

import kotlin.concurrent.withLock

internal class ResetAction(val owner: ProgressiveSession, val mode: Int) : () -> Unit {
    override fun invoke() { when (mode) {
        0 -> owner.dispatcher.shutdown()
        1 -> {
            val state = owner.state
            state.lock.withLock { state.closed = true; state.condition.signalAll() }
        }
        else -> {
            val state = owner.state
            state.lock.withLock { state.directMode = true; state.readAhead = null; state.seekPending = true; state.lastRead = null }
        }
    } }
}
