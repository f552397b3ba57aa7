/*
 * Binds the discover search entrance: a rounded search field above a horizontal list of section
 * tags. Clicks on the field go through ClickRouter kind 0, which calls searchListener. Tag taps go
 * to the SectionTagAdapter callback built from clickListener. init styles the views and configures
 * the tag list once. bind sets the placeholder text, shows or hides the tag row, picks the bottom
 * padding, refreshes the tags only when they differ, and scrolls the list back to its start.
 */
package ui.discover

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.SearchEntrance
import app.home.channel.HeaderActionFunction
import app.home.channel.HomeClickLambda
import app.home.indicator.ScrollDisallowListener
import app.h5.deferred.SwitchingCallback
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.SectionTag
import com.pelrarix.bwandroidvideo.databinding.ItemDiscoverSearchEntranceBinding

/**
 * 发现页的搜索入口：点击搜索框走 searchListener，下方横向标签列表。
 */
class SearchEntranceHolder(
    val binding: ItemDiscoverSearchEntranceBinding, val searchListener: HeaderActionFunction,
    clickListener: HomeClickLambda,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Tag taps go to a SwitchingCallback built from clickListener and 6, and the adapter calls it
     * with the tapped SectionTag.
     */
    private val chipAdapter = SectionTagAdapter(SwitchingCallback(clickListener, 6))
    /**
     * This bottom padding is used when tags are shown. bind chooses between it and noChipsPadding.
     */
    private val chipsPadding =
        itemView.resources.getDimensionPixelSize(R.dimen.spacing_md)

    /** 没有标签时的底部内边距。 */
    private val noChipsPadding =
        itemView.resources.getDimensionPixelSize(R.dimen.spacing_sm)

    init {
        binding.root.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(itemView.context, R.color.bgSecondary))
            cornerRadius = itemView.resources.getDimension(R.dimen.radius_lg)
        }
        binding.searchEntranceField.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(itemView.context, R.color.bgTertiary))
            cornerRadius = itemView.resources.getDimension(R.dimen.radius_pill)
        }
        // ClickRouter kind 0 casts this holder back and calls searchListener.
        binding.searchEntranceField.setOnClickListener(ClickRouter(this, 0))
        binding.searchEntranceChips.apply {
            val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
            // ScrollDisallowListener receives the touch slop scaled by the platform configuration.
            addOnItemTouchListener(ScrollDisallowListener(touchSlop))
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = chipAdapter
            // With no item animator and a fixed size, the notifyDataSetChanged call in bind
            // rebinds the chips without change animations.
            itemAnimator = null
            setHasFixedSize(true)
            // SpacingDecoration adds a spacing_xs gap before every tag except the first.
            addItemDecoration(
                SpacingDecoration(
                    itemView.resources.getDimensionPixelSize(R.dimen.spacing_xs),
                ),
            )
        }
    }

    fun bind(item: SearchEntrance) {
        // An empty placeholder falls back to discover_search_placeholder. The same text also
        // becomes the field's contentDescription.
        val placeholder = item.placeholder.ifEmpty {
            itemView.context.getString(R.string.discover_search_placeholder)
        }
        binding.searchEntrancePlaceholder.text = placeholder
        binding.searchEntranceField.contentDescription = placeholder
        @Suppress("UNCHECKED_CAST")
        val tags = item.tags as List<SectionTag>
        // An empty tag list hides the whole chips container and switches the root to the smaller
        // bottom padding.
        val hasChips = tags.isNotEmpty()
        binding.searchEntranceChipsContainer.visibility =
            if (hasChips) VISIBLE else View.GONE
        binding.root.updatePadding(bottom = if (hasChips) chipsPadding else noChipsPadding)
        // Tags are compared by list equality. Equal lists skip notifyDataSetChanged, so a rebind
        // with unchanged tags does not redraw every chip.
        if (tags != chipAdapter.tags) {
            chipAdapter.tags = tags
            chipAdapter.notifyDataSetChanged()
        }
        // 复用时标签列表回到开头
        binding.searchEntranceChips.stopScroll()
        (binding.searchEntranceChips.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
    }

    private companion object {
        const val VISIBLE = View.VISIBLE
    }
}
