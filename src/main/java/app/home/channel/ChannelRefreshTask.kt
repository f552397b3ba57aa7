/*
 * Runnable that finishes refresh and scroll work on the channel list. Kind 0 clears the refreshing
 * flag and notifies the refresh controller, but only when the view exists and no refresh update is
 * pending. Other kinds restore the scroll position and queue each distinct adapter view type for
 * idle-time work. They then end any refresh and schedule the list tracker's settle action. Idle
 * work is registered on the current looper's message queue, with at most one handler per holder.
 */
package app.home.channel

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelFragment
import type.enhancement.PendingScroll

internal class ChannelRefreshTask(private val owner: HomeChannelFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // While pendingRefreshUpdate is set, nothing changes, so the refreshing flag stays
                // true.
                if (owner.view != null && owner.refreshing && !owner.pendingRefreshUpdate) {
                    owner.refreshing = false
                    owner.pendingRefreshUpdate = false
                    owner.refreshController?.notifyChanged()
                }
            }
            else -> {
                val pendingScroll = owner.scrollRestorer
                val recyclerView = (pendingScroll.recycler as ChannelLazyProvider).invoke() as RecyclerView?
                if (recyclerView != null) {
                    // When animation is requested but the adapter still has unapplied updates, the
                    // anchor is reset to ZERO directly instead of attaching a pending scroll.
                    if (pendingScroll.animate && recyclerView.hasPendingAdapterUpdates()) {
                        ScrollAnchorUtils.restoreScrollAnchor(recyclerView, HomeScrollAnchor.ZERO)
                    } else {
                        PendingScroll.attach(recyclerView, pendingScroll.animate)
                    }

                    // The listener reuses the same restorer and animate flag to react to later
                    // layout passes of this view.
                    recyclerView.addOnLayoutChangeListener(ScrollOnLayoutListener(pendingScroll, recyclerView, pendingScroll.animate))
                }
                val pending = owner.channelIdLazy
                if (pending != null) {
                    // LinkedHashSet drops repeats and keeps first-seen order; for example, view
                    // types 1, 1, 10, 1 become the queue 1, 10.
                    val types = LinkedHashSet<Int>()
                    pending.adapter.let { adapter ->
                        for (index in 0 until adapter.getItemCount()) {
                            types.add(adapter.getItemViewType(index))
                        }
                    }
                    pending.queue = ArrayDeque(types)
                    // An existing pendingIdle means a handler is already registered, so only the
                    // queue is replaced and no second handler is added.
                    if (pending.pendingIdle == null) {
                        IdleTaskHandler(pending, 1).also { idleTaskHandler ->
                            pending.pendingIdle = idleTaskHandler
                            Looper.myQueue().addIdleHandler(idleTaskHandler)
                        }
                    }
                }
                // Unlike kind 0, this ends the refresh regardless of pendingRefreshUpdate.
                if (owner.refreshing) {
                    owner.refreshing = false
                    owner.pendingRefreshUpdate = false
                    owner.refreshController?.notifyChanged()
                }
                owner.listTrackerPrimary?.let { playerHolder ->
                    playerHolder.pendingAction = ChannelLazyProvider(owner, 6)
                    // As above, a non-null state means an idle handler is already registered, so
                    // only one is ever added.
                    if (playerHolder.state == null) {
                        IdleTaskHandler(playerHolder, 0).also { idleTaskHandler ->
                            playerHolder.state = idleTaskHandler
                            Looper.myQueue().addIdleHandler(idleTaskHandler)
                        }
                    }
                }
            }
        }
    }
}
