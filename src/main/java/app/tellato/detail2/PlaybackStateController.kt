/*
 * Tracks the sleep-timer option for the detail screen. setState cancels any running countdown and,
 * for an ActiveState, launches a DelayedActionCoroutine in the lifecycle scope. The coroutine
 * receives the controller itself. showDialog resets to IdleState and opens at most one
 * ConfirmDialog at a time.
 */
package app.tellato.detail2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import ads2.DeferredAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import player.sleeptimer.ActiveState
import player.sleeptimer.ConfirmDialog
import player.sleeptimer.IdleState
import player.sleeptimer.SleepOption

internal class PlaybackStateController(
    internal val activity: FragmentActivity,
    private val scope: LifecycleCoroutineScope,
    private val onShowDialog: () -> Any?,
    internal val onConfirm: () -> Any?,
) {
    /**
     * While non-null, further showDialog calls return immediately.
     */
    internal var dialog: ConfirmDialog? = null
    internal var job: Job? = null

    /** Series the timer was chosen on; while null, switching series does not trigger the rest. */
    var sleepSeriesId: Long? = null

    /**
     * Cleared on every state change and on showDialog.
     */
    var seekMs: Long? = null
        private set

    var state: SleepOption = IdleState
        internal set

    fun setState(target: SleepOption) {
        // Cancelling first keeps at most one countdown running.
        job?.cancel()
        job = null
        seekMs = null
        state = target
        // Only an active option runs a countdown coroutine.
        if (target is ActiveState) {
            job = scope.launch { DelayedActionCoroutine(target, this@PlaybackStateController).run() }
        }
    }

    fun showDialog() {
        if (dialog != null) return
        // No dialog is created for a finishing or destroyed activity.
        if (activity.isFinishing || activity.isDestroyed) return
        job?.cancel()
        job = null
        state = IdleState
        seekMs = null
        // Runs after the reset and before the dialog is shown.
        onShowDialog()
        dialog = ConfirmDialog(activity, DeferredAction(this, 10)).also { it.show() }
    }
}
