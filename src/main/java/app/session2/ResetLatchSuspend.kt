package app.session2

import app.player3.DeferredProvider

internal class ResetLatchSuspend(private val owner: SessionSyncer) {

    suspend fun run() {
        // Same call as ResetLatchAction; change both together.
        owner.maybeSync(false, DeferredProvider(3))
    }
}
