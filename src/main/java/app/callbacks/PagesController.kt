/*
 * Holds the per-tab adapters and view state behind PagesAdapter's pages and pushes content changes
 * into them. updateItems diffs new items against the adapter, records the empty message and
 * refreshes the barrage header for BARRAGES. It then runs updateEmptyState and
 * schedulePaddingUpdate, which both need the binding that PagesAdapter stores in tabBindings on
 * bind and return early without it. Bottom padding is sized only once the list is laid out.
 */
package app.callbacks

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.state.LoadMoreAdapter
import app.user.adapter.BarrageHeaderAdapter
import app.user.adapter.BarrageState
import app.user.adapter.UserDetailCallbacks
import app.user.adapter.UserDetailAdapter
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab
import com.pelrarix.bwandroidvideo.databinding.ViewUserDetailPageBinding

class PagesController(
    val contentStore: UserDetailCallbacks,
    val loadMoreCallback: (UserDetailTab) -> Unit,
    val scrollCallback: (UserDetailTab, Int) -> Unit,
) {
    /**
     * There is one content adapter, one load-more adapter and one spacer adapter per tab entry,
     * each created once and shared with PagesAdapter, so rebinding a page keeps the same adapter
     * instances.
     */
    val pageAdapters =
        UserDetailTab.entries.associateWith { tab ->
            UserDetailAdapter(tab, contentStore)
        }
    val tabStates =
        UserDetailTab.entries.associateWith { LoadMoreAdapter() }
    val headerAdapter = BarrageHeaderAdapter()
    val tabBindings = hashMapOf<UserDetailTab, ViewUserDetailPageBinding>()
    val emptyMessages = hashMapOf<UserDetailTab, Int?>()
    val scrollOffsets = hashMapOf<UserDetailTab, Int>()
    val spacerAdapters =
        UserDetailTab.entries.associateWith { SpacerAdapter() }
    val lastItemCounts = hashMapOf<UserDetailTab, Int>()
    var barrageTotal: Int? = null
    var barrageLocked: Boolean = false
    var barrageEmpty: Boolean = false
    var listPaddingBottom = 0
    var footerHeight = 0
    /**
     * The value -1 means not yet captured; adjustBottomPadding stores the first list's bottom
     * padding here and uses it as the minimum for every tab.
     */
    var basePaddingBottom = -1
    val pagesAdapter = PagesAdapter(this)

    fun updateEmptyState(tab: UserDetailTab) {
        val binding = tabBindings[tab] ?: return
        val message =
            if (tab == UserDetailTab.BARRAGES && barrageTotal != null) {
                null
            } else {
                emptyMessages[tab]
            }
        binding.udPageEmpty.visibility = if (message != null) View.VISIBLE else View.GONE
        message?.let { binding.udPageEmpty.setText(it) }
    }

    fun adjustBottomPadding(
        tab: UserDetailTab,
        list: RecyclerView,
    ) {
        if (basePaddingBottom < 0) {
            basePaddingBottom = list.paddingBottom
        }
        if (footerHeight <= 0 || list.height <= 0) return
        val layoutManager = list.layoutManager as? LinearLayoutManager ?: return
        val itemCount = list.adapter?.itemCount ?: 0
        // Content height is known only when both the first and the last item are attached; in a
        // long list scrolled to the middle, either lookup returns null.
        val firstChild = layoutManager.findViewByPosition(0)
        val lastChild = layoutManager.findViewByPosition(itemCount - 1)
        val contentHeight =
            if (itemCount <= 0 || firstChild == null || lastChild == null) {
                null
            } else {
                layoutManager.getDecoratedBottom(lastChild) - layoutManager.getDecoratedTop(firstChild)
            }
        val listHeight = list.height
        // Pad so that the content plus padding fills the list height minus footerHeight.
        val target =
            when {
                // For example, listHeight 1000, footerHeight 200, contentHeight 500 and
                // basePaddingBottom 16 give max(300, 16) = 300, while content taller than 784
                // gives 16.
                contentHeight != null ->
                    BottomPadding(maxOf(listHeight - footerHeight - contentHeight, basePaddingBottom))
                // When content can't be measured, padding falls back to the base only when the
                // item count differs from the recorded one; with an unchanged count the padding is
                // left as it is.
                lastItemCounts[tab] != itemCount -> BottomPadding(basePaddingBottom)
                else -> null
            }
        if (target == null) return
        lastItemCounts[tab] = itemCount
        if (list.paddingBottom != target.paddingBottom) {
            list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, target.paddingBottom)
        }
    }

    fun updateHeader() {
        val total = barrageTotal ?: return
        val next = BarrageState(total, barrageLocked, barrageEmpty)
        val current = headerAdapter.headerData
        if (current != next) {
            headerAdapter.headerData = next
            // The first non-null state is reported as an insertion at position 0 and later states
            // as a change of that item; equal states notify nothing.
            if (current == null) {
                headerAdapter.notifyItemInserted(0)
            } else {
                headerAdapter.notifyItemChanged(0)
            }
        }
    }

    fun schedulePaddingUpdate(
        tab: UserDetailTab,
        resetCounts: kotlin.Boolean,
    ) {
        val binding = tabBindings[tab] ?: return
        val list = binding.udPageList ?: return
        if (resetCounts) {
            lastItemCounts.remove(tab)
        }
        if (!list.isLaidOut || list.isLayoutRequested) {
            list.addOnLayoutChangeListener(MembershipRequirement(this, tab, list))
        } else {
            adjustBottomPadding(tab, list)
        }
    }

    fun updateItems(
        tab: UserDetailTab,
        items: List<Any>,
        locked: kotlin.Boolean,
        emptyMessage: Int,
    ) {
        val adapter = pageAdapters[tab]
        if (adapter != null) {
            val oldItems = adapter.items
            val lockChanged = adapter.showDelete != locked
            adapter.items = items
            adapter.showDelete = locked
            // A change of the lock flag refreshes everything. A pure append to a non-empty list,
            // e.g. [a, b] to [a, b, c], notifies 1 item inserted at 2. Equal sizes notify each
            // index that differs. Any other change, including the first fill of an empty list,
            // refreshes everything.
            when {
                lockChanged -> adapter.notifyDataSetChanged()
                items.size > oldItems.size &&
                    oldItems.isNotEmpty() &&
                    items.subList(0, oldItems.size) == oldItems ->
                    adapter.notifyItemRangeInserted(oldItems.size, items.size - oldItems.size)
                items.size == oldItems.size ->
                    items.indices
                        .filter { items[it] != oldItems[it] }
                        .forEach { adapter.notifyItemChanged(it) }
                else -> adapter.notifyDataSetChanged()
            }
        }
        emptyMessages[tab] = if (items.isEmpty()) emptyMessage else null
        if (tab == UserDetailTab.BARRAGES) {
            barrageLocked = locked
            barrageEmpty = items.isEmpty()
            updateHeader()
        }
        updateEmptyState(tab)
        schedulePaddingUpdate(tab, resetCounts = false)
    }

}
