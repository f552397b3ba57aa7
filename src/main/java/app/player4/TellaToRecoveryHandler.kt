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
    }

    val state = RetryState()

    val retryAction = Runnable { onRecover() }

    /** Drops a retry still waiting, so a playback started now is not restarted by it. */
    fun prepareForPlayback() {
        view.removeCallbacks(retryAction)
    }
}
