/*
 * After 3000 ms it clears the session cache, but only if the current origin's generation still
 * equals expected; with no origin or a newer generation it does nothing.
 */
package app.session2

import kotlinx.coroutines.delay

internal class ExpireRoundSuspend(private val owner: SessionSyncer, private val expected: Int) {

    suspend operator fun invoke() {
        delay(3000L)
        val current = synchronized(owner.lock) { owner.currentOrigin?.generation }
        if (current != null && current == expected) {
            owner.sessionManager.get().clearCache()
        }
    }
}
