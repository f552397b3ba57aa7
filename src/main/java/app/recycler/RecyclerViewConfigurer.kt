/*
 * Sets up a RecyclerView as a horizontal linear list in one call. Bits in flags turn off defaults:
 * value 2 skips the shared view pool and value 8 skips setHasFixedSize, so flags 10 drops both.
 * The prefetch count is set only when it is positive. Item animations are turned off, a flat edge
 * effect is applied, and a ScrollDisallowListener is added with the device's scaled touch slop.
 */
package app.recycler

import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.indicator.ScrollDisallowListener
import app.ui.applyFlatEdgeEffect

object RecyclerViewConfigurer {

    fun setup(
        recyclerView: RecyclerView,
        sharedPool: RecyclerView.RecycledViewPool?,
        prefetchCount: Int,
        flags: Int
    ) {
        val disableSharedPool = (flags and 2) != 0
        val poolToUse = if (disableSharedPool) null else sharedPool

        val disableFixedSize = (flags and 8) != 0
        val setFixedSize = !disableFixedSize

        val layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        if (prefetchCount > 0) {
            layoutManager.initialPrefetchItemCount = prefetchCount
        }
        recyclerView.layoutManager = layoutManager

        if (poolToUse != null) {
            recyclerView.setRecycledViewPool(poolToUse)
        }

        if (setFixedSize) {
            recyclerView.setHasFixedSize(true)
        }

        recyclerView.itemAnimator = null
        recyclerView.applyFlatEdgeEffect()

        val touchSlop = ViewConfiguration.get(recyclerView.context).scaledTouchSlop
        recyclerView.addOnItemTouchListener(ScrollDisallowListener(touchSlop))
    }
}
