/*
 * Binds KingKongData to one RecyclerView, switching it between a grid and a horizontal row. The
 * constructor attaches the adapter, the edge effect and the top-spacing decoration once. After
 * that, bind swaps the layout manager only when the derived layout key changes. It then copies
 * style, items and title visibility into the adapter and refreshes it only when one of them
 * differs. The decoration returns early for non-grid layout managers, so the row layout gets no
 * top spacing.
 */
package app.home2

import android.view.ViewConfiguration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.core.model.KingKongData
import com.pelrarix.bwandroidvideo.core.model.KingKongStyle
import app.home.channel.HomeClickLambda
import app.ui.applyFlatEdgeEffect
import app.home.indicator.ScrollDisallowListener

class KingKongSectionBinder(
    private val list: RecyclerView,
    onItemClick: HomeClickLambda,
) {
    private val adapter = KingKongAdapter(onItemClick)
    /**
     * Holds "grid_4", "grid_5" or "row" for the layout manager last set; it is null until the
     * first bind, so the first call always installs one.
     */
    private var currentLayoutKey: String? = null
    /**
     * Keeps the ScrollDisallowListener from being attached more than once, even when bind flips
     * between grid and row several times.
     */
    private var touchSlopListenerAdded = false

    init {
        list.adapter = adapter
        list.applyFlatEdgeEffect()
        list.addItemDecoration(GridTopSpacingDecoration())
    }

    fun bind(data: KingKongData) {
        val isGrid = data.style == KingKongStyle.GRID
        val spanCount = if (isGrid) {
            // Grid columns are clamped to 4..5: itemsPerRow 3 gives 4 columns, 6 gives 5.
            data.config.itemsPerRow.coerceIn(4, 5)
        } else {
            1
        }
        val layoutKey = if (isGrid) "grid_$spanCount" else "row"

        // An unchanged key keeps the current layout manager, so rebinding the same layout does not
        // recreate it.
        if (currentLayoutKey != layoutKey) {
            currentLayoutKey = layoutKey
            val lm: RecyclerView.LayoutManager = if (isGrid) {
                GridLayoutManager(list.context, spanCount)
            } else {
                LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false).apply {
                    initialPrefetchItemCount = 5
                }
            }
            list.layoutManager = lm
            // The horizontal row layout gets a touch-slop based touch listener, added only once.
            if (!isGrid && !touchSlopListenerAdded) {
                val touchSlop = ViewConfiguration.get(list.context).scaledTouchSlop
                list.addOnItemTouchListener(ScrollDisallowListener(touchSlop))
                touchSlopListenerAdded = true
            }
        }

        // Rebind only when the style, the items or the text visibility changed.
        if (adapter.style != data.style
            || adapter.items != data.items
            || adapter.showGridTitle != data.config.showText) {
            adapter.style = data.style
            adapter.items = data.items
            adapter.showGridTitle = data.config.showText
            @Suppress("NotifyDataSetChanged")
            adapter.notifyDataSetChanged()
        }
    }
}
