package app.session2

import app.player3.DeferredProvider

internal class ResetLatchAction(private val owner: SessionSyncer) {

    suspend operator fun invoke() {
        // DanmakuListFetcher launches this after resetting the backoff under the lock.
        owner.maybeSync(false, DeferredProvider(3))
    }
}
