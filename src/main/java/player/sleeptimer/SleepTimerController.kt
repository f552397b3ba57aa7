/*
 * Runs the sleep timer as one cancellable coroutine in the lifecycle scope. Selecting an option
 * cancels the pending job and, for a timed option, starts a delay ending in showDialog(false).
 * showDialog pauses playback and shows a ConfirmDialog whose kind-0 SleepTimerAction clears dialog
 * and replays or resumes; dismissDialog resets job, dialog, interceptor and selection.
 */
package player.sleeptimer

import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.player.PlayerController

class SleepTimerController(
    private val activity: Activity,
    val host: PlayerController,
    private val scope: LifecycleCoroutineScope,
) {
    private var job: Job? = null
    var dialog: ConfirmDialog? = null
    internal var selectedOption: SleepOption = IdleState

    fun selectOption(option: SleepOption) {
        job?.cancel(null)
        job = null
        selectedOption = option
        // ActiveState(1800) waits 1,800,000 ms; IdleState and AfterCurrentOption return here with
        // no job scheduled.
        val seconds = when (option) {
            IdleState,
            AfterCurrentOption -> return
            is ActiveState -> option.seconds
        }
        job = scope.launch {
            delay(seconds * 1000L)
            showDialog(false)
        }
    }

    fun showDialog(keepPlaying: Boolean) {
        // Skips if a dialog is already showing or the activity is going away.
        if (dialog != null || activity.isFinishing || activity.isDestroyed) return
        job?.cancel(null)
        job = null
        selectedOption = IdleState
        if (!keepPlaying) {
            host.controller.player.onVideoPause()
        }
        val nextDialog = ConfirmDialog(activity, SleepTimerAction(0, this, keepPlaying))
        dialog = nextDialog
        nextDialog.show()
    }

    fun dismissDialog() {
        job?.cancel(null)
        job = null
        host.controller.player.setOnPlaybackCompletionInterceptor(null)
        dialog?.dismiss()
        dialog = null
        selectedOption = IdleState
    }
}
