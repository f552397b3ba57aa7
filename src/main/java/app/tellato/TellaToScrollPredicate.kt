/*
 * Bundles three feed callbacks into one function object chosen by kind: 0 checks that a view
 * holder is current with no pending request, 1 smooth-scrolls to the next item when not paused and
 * auto-play is on, and any other kind matches a position against the current one.
 */
package app.tellato

import androidx.recyclerview.widget.RecyclerView

/**
 * 按 kind 分派的回调：当前 ViewHolder 判断、播放结束后自动翻到下一条、当前位置判断。
 */
class TellaToScrollPredicate(val owner: TellaToFeedController, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // 是否为当前位置的 ViewHolder 且没有待处理的请求
                val vh = arg as TellaToFeedViewHolder
                vh.bindingAdapterPosition == owner.currentPosition && !owner.hasPendingRequest()
            }
            1 -> {
                // 自动滚动到下一条；返回 Unit
                val vh = arg as TellaToFeedViewHolder
                val current = vh.bindingAdapterPosition
                if (current != RecyclerView.NO_POSITION) {
                    if (!owner.isHostPaused && owner.autoPlayEnabled) {
                        val next = current + 1
                        val a = owner.recyclerView.adapter
                        // Stops at the last item: with 5 items and current 4, next is 5 and
                        // nothing scrolls; a null adapter counts as 0 items.
                        if (next < (a?.itemCount ?: 0)) {
                            owner.transitionController.snapRequested = true
                            owner.recyclerView.smoothScrollToPosition(next)
                        }
                    }
                }
                Unit
            }
            else -> {
                // 给定位置是否为当前位置（且未挂起）
                val pos = (arg as Int)
                !owner.isSuspended && owner.currentPosition == pos
            }
        }
    }
}
