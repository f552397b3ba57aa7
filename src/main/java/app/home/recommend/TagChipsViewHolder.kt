/*
 * Sets up a nested row of tag chips: a RecommendTagChipAdapter on a horizontal
 * LinearLayoutManager, a flat edge effect, and a ScrollDisallowListener given the system touch
 * slop. The adapter is built with the click lambda, and chip data reaches it through the exposed
 * tagChipAdapter.
 */
package app.home.recommend

import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.channel.HomeClickLambda
import app.home.indicator.ScrollDisallowListener
import app.ui.applyFlatEdgeEffect
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendTagChipsBinding

internal class TagChipsViewHolder(
    binding: ItemRecommendTagChipsBinding,
    onTagClick: HomeClickLambda,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Exposed so the code binding this row can give the chip adapter its items.
     */
    val tagChipAdapter: RecommendTagChipAdapter = RecommendTagChipAdapter(onTagClick)

    init {
        val tagChipsList = binding.tagChipsList
        tagChipsList.setLayoutManager(
            LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false).apply {
                // In a RecyclerView nested inside another, this count tells the parent's prefetch
                // to prepare the first six chips.
                initialPrefetchItemCount = 6
            },
        )
        tagChipsList.setAdapter(tagChipAdapter)
        tagChipsList.applyFlatEdgeEffect()

        val tagChipsList2 = binding.tagChipsList
        // Scaled touch slop is the platform distance a pointer must move before the gesture counts
        // as a scroll.
        val touchSlop = ViewConfiguration.get(binding.tagChipsList.context).scaledTouchSlop
        tagChipsList2.addOnItemTouchListener(ScrollDisallowListener(touchSlop))
    }
}
