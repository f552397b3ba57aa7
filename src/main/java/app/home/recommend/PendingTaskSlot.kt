package app.home.recommend

import android.view.View

/**
 * One slot for a value a pending task waits on (null while nothing is pending), or for one
 * runnable posted to a view: posting again or [cancel] drops the earlier one.
 */
class PendingTaskSlot<T> {
    var value: T? = null
    private var host: View? = null
    private var task: Runnable? = null

    /** Posts [action] to [view], replacing any task still pending in this slot. */
    fun activePost(view: View, action: () -> Unit) {
        cancel()
        val runnable = Runnable {
            task = null
            host = null
            action()
        }
        host = view
        task = runnable
        view.post(runnable)
    }

    fun cancel() {
        task?.let { host?.removeCallbacks(it) }
        task = null
        host = null
    }
}
