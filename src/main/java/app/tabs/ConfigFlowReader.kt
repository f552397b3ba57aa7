/*
 * Reads the first primaryUserFlow value, treats non-null as logged in, and then hands any pending
 * tab id to the callback.
 */
package app.tabs

import kotlinx.coroutines.flow.firstOrNull
import app.network.CallbackDispatcher

/**
 * configFlow 首次值读取器。等待首个值到达后处理。
 */
class ConfigFlowReader(
        private val owner: InviteTabHandler,
        private val onResolved: CallbackDispatcher
) {
    suspend fun read() {
        val firstValue = owner.session.primaryUserFlow.firstOrNull()
        val loggedIn = firstValue != null
        owner.loggedIn = loggedIn

        val pending = owner.pendingTab
        val pendingId = pending.tabId
        // The pending id is cleared even when the user is not logged in, so a pending tab is
        // consumed either way.
        pending.tabId = null

        if (loggedIn && pendingId != null) {
            onResolved(pendingId)
        }
    }
}
