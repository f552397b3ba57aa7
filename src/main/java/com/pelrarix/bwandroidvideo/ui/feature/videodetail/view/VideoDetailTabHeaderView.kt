/*
 * Builds a horizontally scrolling row of tabs from TitleCountItem entries and tracks the selected
 * one. It starts with a detail tab and a comments tab. setItems rebuilds the tab views and
 * reapplies tint, count badges, colors and background. selectTab restyles, scrolls the tab into
 * view and can notify onTabSelected. theme and tabCount are plain properties, so after changing
 * them the caller must run the matching update methods.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailThemeConfig
import com.pelrarix.bwandroidvideo.databinding.ItemVideoDetailTabBinding
import com.pelrarix.bwandroidvideo.databinding.ViewVideoDetailTabHeaderBinding
import app.detail.binding.TitleCountItem
import ui.FontWeight

class VideoDetailTabHeaderView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    internal val binding = ViewVideoDetailTabHeaderBinding.inflate(LayoutInflater.from(context), this)
    /**
     * One binding per tab, in the same order as tabs; updateTabCounts indexes it by tab position.
     */
    private val tabBindings = mutableListOf<ItemVideoDetailTabBinding>()
    /**
     * Shown only on tabs whose showsCommentCount is true, and only when above zero; setting it
     * alone does not refresh the badges.
     */
    var tabCount: Int = 0

    private var tabs: List<TitleCountItem> = emptyList()
    var selectedIndex = 0
        private set

    private val regularTypeface = FontWeight.REGULAR.typeface()
    private val semiboldTypeface = FontWeight.SEMIBOLD.typeface()

    var theme: VideoDetailThemeConfig? = null
    var onTabSelected: ((Int) -> Unit)? = null

    init {
        setItems(
            listOf(
                TitleCountItem(context.getString(R.string.video_detail_tab_detail), showsCommentCount = false),
                TitleCountItem(context.getString(R.string.video_detail_tab_comments), showsCommentCount = true)
            )
        )
    }

    fun updateTabColors() {
        val selColor = theme?.tabSelected
            ?: ContextCompat.getColor(context, R.color.video_detail_tab_selected)
        val unselColor = theme?.tabUnselected
            ?: ContextCompat.getColor(context, R.color.video_detail_tab_unselected)
        tabBindings.forEachIndexed { i, tab ->
            val selected = i == selectedIndex
            tab.tabText.setTextColor(if (selected) selColor else unselColor)
            tab.tabText.typeface = if (selected) semiboldTypeface else regularTypeface
            // INVISIBLE rather than GONE keeps the indicator's space, so the tab does not change
            // size when selected.
            tab.tabIndicator.visibility = if (selected) VISIBLE else INVISIBLE
        }
    }

    fun updateTabCounts() {
        val countColor = theme?.tabSelected
            ?: ContextCompat.getColor(context, R.color.video_detail_tab_selected)
        tabs.forEachIndexed { i, tab ->
            val tb = tabBindings[i]
            val count = tabCount
            // With tabCount 12 the comments tab shows "12"; with 0 its badge is hidden.
            if (tab.showsCommentCount && count > 0) {
                tb.tabCount.text = count.toString()
                tb.tabCount.setTextColor(countColor)
                tb.tabCount.visibility = VISIBLE
            } else {
                tb.tabCount.visibility = GONE
            }
        }
    }

    fun selectTab(index: Int, notify: Boolean) {
        // An out-of-range index is ignored entirely, with no restyle and no callback.
        if (index !in tabs.indices) return
        selectedIndex = index
        updateTabColors()
        applyBackground()
        tabBindings.getOrNull(selectedIndex)?.root?.let { root ->
            binding.tabScroll.post {
                binding.tabScroll.smoothScrollTo(root.left, 0)
            }
        }
        if (notify) onTabSelected?.invoke(index)
    }

    fun applyBackground() {
        val theme = this.theme
        // With a theme set and the first tab selected, the header turns transparent and hides the
        // divider. Otherwise it takes the theme or default background and shows the divider.
        if (theme != null && selectedIndex == 0) {
            setBackgroundColor(Color.TRANSPARENT)
            binding.tabDivider.isVisible = false
        } else {
            setBackgroundColor(theme?.background
                ?: ContextCompat.getColor(context, R.color.background))
            binding.tabDivider.isVisible = true
        }
    }

    fun updateIndicatorTint() {
        val indicatorColor = theme?.tabIndicator
            ?: ContextCompat.getColor(context, R.color.video_detail_tab_indicator)
        tabBindings.forEach { tab ->
            (tab.tabIndicator.background?.mutate())?.setTint(indicatorColor)
        }
    }

    fun setItems(next: List<TitleCountItem>) {
        // An equal list skips the rebuild, so repeated calls with the same items keep the existing
        // views and listeners.
        if (next == this.tabs) return
        this.tabs = next
        binding.tabRow.removeAllViews()
        tabBindings.clear()
        val inflater = LayoutInflater.from(context)
        val spacing = resources.getDimensionPixelSize(R.dimen.video_detail_tab_spacing)
        next.forEachIndexed { i, tab ->
            val tb = ItemVideoDetailTabBinding.inflate(inflater, binding.tabRow, false)
            tb.tabText.text = tab.title
            val lp = tb.root.layoutParams as LinearLayout.LayoutParams
            // Spacing goes only between tabs; the last tab gets no end margin.
            lp.marginEnd = if (i < next.lastIndex) spacing else 0
            tb.root.setOnClickListener { selectTab(i, true) }
            binding.tabRow.addView(tb.root)
            tabBindings.add(tb)
        }
        // When the new list is shorter than the old selection, the selection falls back to the
        // first tab without notifying.
        if (selectedIndex !in next.indices) selectedIndex = 0
        // These run after tabBindings is rebuilt, because each one walks the new bindings.
        updateIndicatorTint()
        updateTabCounts()
        updateTabColors()
        applyBackground()
    }
}
