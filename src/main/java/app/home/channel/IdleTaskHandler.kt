/*
 * MessageQueue.IdleHandler that works on each idle pass of its looper in one of two modes. Mode 0
 * waits until the list has settled and then runs an IdleActionRunner's pending action once; any
 * other mode fills the RecyclerView's pool from a RecyclerPrefetchState queue of view types, one
 * holder per pass. Returning true keeps the handler registered for the next idle pass, while false
 * removes it. Both modes give up when the RecyclerView is no longer attached to a window.
 */
package app.home.channel

import android.os.MessageQueue
import androidx.recyclerview.widget.RecyclerView
import app.recycler.IdleActionRunner

internal class IdleTaskHandler(
    private val target: Any,
    private val mode: Int,
) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean = when (mode) {
        0 -> {
            // Runs the pending action once the list has settled.
            val runner = target as IdleActionRunner
            val recyclerView = runner.recyclerView
            if (!recyclerView.isAttachedToWindow) {
                // Detached lists never settle, so the runner is cancelled and the handler removed.
                runner.cancel()
                false
            } else if (!runner.isBusy() &&
                recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                recyclerView.translationY == 0f &&
                !recyclerView.isAnimating
            ) {
                // The action is read before cancel() and run after it, so the runner is already
                // cancelled when the action runs.
                val action = runner.pendingAction
                runner.cancel()
                action?.invoke()
                false
            } else {
                // Not settled yet: stays registered and checks again on the next idle pass.
                true
            }
        }
        else -> {
            // Pre-creates one view holder per idle pass while the list is at rest.
            val state = target as RecyclerPrefetchState
            val recyclerView = state.recyclerView
            if (!recyclerView.isAttachedToWindow) {
                // Clears the state's reference to this handler, which returning false removes.
                state.pendingIdle = null
                false
            } else {
                // Only creates views while the list is still, not dragged, not offset and not
                // animating.
                if (!state.isDragging() &&
                    recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                    recyclerView.translationY == 0f &&
                    !recyclerView.isAnimating
                ) {
                    val pool = recyclerView.recycledViewPool
                    // Next queued view type that is neither on screen nor already pooled.
                    var viewType: Int? = null
                    // Skipped types are removed from the queue for good; e.g. queue [3, 5, 7] with
                    // 3 on screen, 5 already pooled and 7 neither drops 3 and 5 and creates 7.
                    while (state.queue.isNotEmpty()) {
                        val candidate = state.queue.removeFirst()
                        if (candidate in state.preparedViews) {
                            continue
                        }
                        val onScreen = (0 until recyclerView.childCount).any { index ->
                            recyclerView.getChildViewHolder(recyclerView.getChildAt(index)).itemViewType == candidate
                        }
                        if (onScreen) {
                            continue
                        }
                        if (pool.getRecycledViewCount(candidate) == 0) {
                            viewType = candidate
                            break
                        }
                    }
                    if (viewType != null) {
                        val holder = state.adapter.createViewHolder(recyclerView, viewType)
                        // A holder with transient state is not pooled; its type goes into
                        // preparedViews so later passes skip it.
                        if (!holder.itemView.hasTransientState()) {
                            pool.putRecycledView(holder)
                        } else {
                            state.preparedViews.add(viewType)
                        }
                    }
                }
                // Returns true while types remain; an empty queue also clears pendingIdle.
                val empty = state.queue.isEmpty()
                if (empty) {
                    state.pendingIdle = null
                }
                !empty
            }
        }
    }
}
