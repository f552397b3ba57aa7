package app.session2

import app.support.SyncCondition

internal class ResetLatchSuspend(private val owner: SessionSyncer) {

    suspend fun run() {
        // Same call as ResetLatchAction; change both together.
        owner.maybeSync(false, SyncCondition(3))
    }
}
