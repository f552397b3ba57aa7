/*
 * Inflates the profile's watch history card: a horizontal list with spaced cells and a header
 * whose clicks are forwarded. The expanded, hasItems and loading flags go to ProfileLayoutRules to
 * decide whether the card and its list are visible. submitItems updates hasItems, refreshes both
 * visibilities, and passes the items to the adapter only when the section is expanded.
 */
package app.profile.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.ClickDispatcher
import app.tellato.ActionFunction0
import app.tabhost.EventDispatchAdapter
import app.ui.applyFlatEdgeEffect
import app.ui.history.HistoryAdapter
import app.home.indicator.ScrollToTopTask
import com.pelrarix.bwandroidvideo.core.model.HistoryVideoItem
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayoutRules
import com.pelrarix.bwandroidvideo.databinding.ViewProfileWatchHistoryBinding

class WatchHistorySection(
    parent: ViewGroup,
    onHistoryClick: EventDispatchAdapter,
    onHeaderClick: ActionFunction0
) {
    val binding: ViewProfileWatchHistoryBinding =
        ViewProfileWatchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    private val adapter: HistoryAdapter = HistoryAdapter(onHistoryClick)
    var expanded: Boolean = true
    var hasItems: Boolean = true
    var loading: Boolean = false

    init {
        binding.historyList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@WatchHistorySection.adapter
            // With no item animator, list updates change without animation.
            itemAnimator = null
            addItemDecoration(HorizontalSpacingDecoration(this))
            applyFlatEdgeEffect()
        }
        binding.header.setOnClickListener(ClickDispatcher(onHeaderClick, 22))
    }

    fun updateCardVisibility() {
        binding.root.isVisible = ProfileLayoutRules.historyCardVisible(
            hasGrid = loading,
            hasHistory = hasItems,
            showList = expanded
        )
    }

    fun submitItems(items: List<HistoryVideoItem>) {
        hasItems = items.isNotEmpty()
        updateCardVisibility()
        binding.historyList.isVisible = ProfileLayoutRules.historyListVisible(
            showList = expanded,
            hasHistory = hasItems
        )
        // While collapsed, the adapter keeps its old list and the new items are dropped.
        if (!expanded) {
            return
        }
        // Scroll back to the start only when the first item changed
        val changed = adapter.currentList.firstOrNull()?.videoId != items.firstOrNull()?.videoId
        adapter.submitList(items, ScrollToTopTask(changed, binding.historyList, 1))
    }
}
