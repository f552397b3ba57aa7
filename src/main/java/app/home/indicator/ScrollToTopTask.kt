/*
 * Scrolls a RecyclerView back to item 0 when run, with mode choosing the condition and the scroll
 * call.
 */
package app.home.indicator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollToTopTask(
    private val onlyIfPending: Boolean,
    private val list: RecyclerView,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Mode 0 scrolls only when onlyIfPending is true and the adapter has pending
                // updates; when the flag is false it never scrolls.
                if (!(onlyIfPending && list.hasPendingAdapterUpdates())) return
                val layoutManager = list.layoutManager as? LinearLayoutManager
                if (layoutManager != null) {
                    // Offset 0 puts item 0's top at the list's top, not just somewhere in view.
                    layoutManager.scrollToPositionWithOffset(0, 0)
                } else {
                    list.scrollToPosition(0)
                }
            }

            else -> {
                if (!onlyIfPending) return
                list.scrollToPosition(0)
            }
        }
    }
}
