package app.player4

import android.view.View

/**
 * Retries a failed feed playback: the error handling counts attempts in [state] and posts
 * [retryAction] on [view]; the action runs [onRecover].
 */
class TellaToRecoveryHandler(
    val view: View,
    private val onRecover: () -> Unit,
) {
    class RetryState {
        var attempts = 0
        /** Set when resolving the source failed for good; [message] says how. */
        var hasError = false
        var message: String? = null

        fun reset() {
            attempts = 0
            hasError = false
            message = null
        }
    }

    val state = RetryState()

    val retryAction = Runnable { onRecover() }

    /** Drops a retry still waiting, so a playback started now is not restarted by it. */
    fun prepareForPlayback() {
        view.removeCallbacks(retryAction)
    }
}
