/*
 * Runs one of three deferred updates on a HomeFragment, chosen by kind: 0 and 1 re-select the
 * pager's current channel and then any pending channel, with 0 also resetting the header's scroll
 * and tab state, while every other value rebuilds the pager pages and flags the current channel as
 * pending when its page changed.
 */
package app.home

import com.pelrarix.bwandroidvideo.ui.feature.home.HomeFragment

/** 以 [kind] 分流三種 HomeFragment 的延遲工作。 */
class HomeFragmentTask(private val fragment: HomeFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Clears lastSelectedIndex before re-selecting the current item, refreshes that page,
            // then returns the header to page 0 with tabs hidden and no animation.
            0 -> {
                fragment.lastSelectedIndex = null
                fragment.onChannelSelected(fragment.binding.pager.currentItem)
                fragment.currentChannelPage?.refresh()
                fragment.headerLayout?.apply {
                    pendingReset = false
                    pendingScrollReset = false
                    currentPage = 0
                    peekOffset = 0f
                    setTabsVisible(visible = false, animate = false)
                    applyScrollState(0, true)
                }
                fragment.selectPendingChannel()
            }
            // Same selection steps as kind 0, but calls applyUiState(true) instead of resetting
            // the header.
            1 -> {
                fragment.lastSelectedIndex = null
                fragment.onChannelSelected(fragment.binding.pager.currentItem)
                fragment.applyUiState(true)
                fragment.selectPendingChannel()
            }
            else -> {
                // Nothing is done once the fragment has no view.
                if (fragment.view != null) {
                    val adapter = fragment.pagerAdapter
                    // With no adapter the changed set is empty, so the steps below are skipped.
                    val newItems = if (adapter != null) {
                        val state = adapter.items
                        val pages = com.bumptech.glide.e_2.a(state.channels, state.factory)
                        val oldKeys = state.pages.map { it.key }
                        val newKeys = pages.map { it.key }
                        // 比對新舊頁面的 key，收集有變動的索引
                        val changed = (0 until maxOf(oldKeys.size, newKeys.size)).filterTo(LinkedHashSet()) { oldKeys.getOrNull(it) != newKeys.getOrNull(it) }
                        // Indices of both lists are compared. An index past either list
                        // counts as changed.
                        if (changed.isNotEmpty()) state.setPages(pages)
                        // Pages are replaced and the adapter notified only when some key differs;
                        // for example keys [a, b] against [a, c, d] mark indices 1 and 2.
                        if (changed.isNotEmpty()) adapter.notifyDataSetChanged()
                        changed
                    } else emptySet()
                    if (newItems.isNotEmpty()) {
                        // If the visible page's index changed, the held page is cleared and the
                        // channel is flagged pending.
                        if (newItems.contains(fragment.binding.pager.currentItem)) {
                            fragment.currentChannelPage = null
                            fragment.channelPending = true
                        }
                        // Runs whenever any index changed, even if it is not the visible one.
                        fragment.applyUiState(false)
                    }
                }
            }
        }
    }
}
