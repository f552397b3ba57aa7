package app.session2

import kotlinx.coroutines.launch

// State 0 clears the backoff and restarts syncing; any other state lists the candidates other than the current one.
internal class DanmakuListFetcher(
    private val owner: SessionSyncer,
    private val state: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        if (state == 0) {
            synchronized(owner.lock) {
                if (owner.backoff.maxAttempts > 0) {
                    owner.backoff.maxAttempts = 0
                    owner.backoff.timeoutMillis = 0L
                }
            }
            // Launched without waiting, so Unit returns before the sync runs.
            owner.scope.launch { ResetLatchAction(owner)() }
            return Unit
        }
        synchronized(owner.lock) {
            val h = owner.currentOrigin
            // No current origin yields null, not an empty list.
            if (h == null) return null
            val current = h.current()
            // Drops every copy of current: [a, b, a] minus a gives [b].
            return h.candidates.minus(listOf(current))
        }
    }
}
