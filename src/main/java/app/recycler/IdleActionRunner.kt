package app.recycler

import android.os.Looper
import android.os.MessageQueue
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one action to run once [recyclerView] has come to rest: [state] is the idle handler that
 * waits for it, [pendingAction] the action. Nothing runs while [isBusy] answers true.
 */
class IdleActionRunner(
    val recyclerView: RecyclerView,
    private val busy: () -> Boolean,
) {
    var pendingAction: (() -> Any?)? = null
    var state: MessageQueue.IdleHandler? = null

    fun isBusy(): Boolean = busy()

    /** Drops the pending action and unregisters its idle handler. */
    fun cancel() {
        state?.let { Looper.myQueue().removeIdleHandler(it) }
        state = null
        pendingAction = null
    }
}
