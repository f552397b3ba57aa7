package com.pelrarix.bwandroidvideo.ui.feature.home.channel.pagehost

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import app.filter5.PageNavBarClickListener
import app.filter5.PageNavBarPlan
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.home.NavBarAppearance
import com.pelrarix.bwandroidvideo.core.model.home.NavBarForeground
import com.pelrarix.bwandroidvideo.databinding.ViewPageNavBarBinding

/**
 * The top bar of a channel page: back arrow, title, built-in search, the row of tab labels and
 * the config's icons, below a status-bar inset kept as top padding. [bindState] decides what is
 * drawn, [applyAppearance] the colours, and [setScrollOffset] how much of it shows while the
 * content scrolls.
 */
class PageNavBarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = ViewPageNavBarBinding.inflate(LayoutInflater.from(context), this)

    val tabRow: PageTabsRowView get() = binding.navTabRow
    val leftIconsContainer: LinearLayout get() = binding.navLeftIcons
    val rightIconsContainer: LinearLayout get() = binding.navRightIcons

    private var backClick: (() -> Unit)? = null
    private var searchClick: (() -> Unit)? = null
    val onBackClick: (() -> Unit)? get() = backClick
    val onSearchClick: (() -> Unit)? get() = searchClick

    private var state = PageNavBarPlan()
    val navState: PageNavBarPlan get() = state

    private var inset = 0
    val statusBarInset: Int get() = inset

    private var offset = 0
    val scrollOffset: Int get() = offset

    private var blurHeader = false
    val blurHeaderPresent: Boolean get() = blurHeader

    private var stackFlowLead = false
    private var defaultBackdropColor: Int? = null
    private var appearance = NavBarAppearance()
    private val barHeight = resources.getDimensionPixelSize(R.dimen.page_nav_bar_height)

    init {
        binding.navBack.setOnClickListener(PageNavBarClickListener(this, 0))
        binding.navSearch.setOnClickListener(PageNavBarClickListener(this, 1))
        binding.navTabSearch.setOnClickListener(PageNavBarClickListener(this, 1))
        bindState(state)
    }

    fun setOnBackClick(listener: (() -> Unit)?) {
        backClick = listener
    }

    fun setOnSearchClick(listener: (() -> Unit)?) {
        searchClick = listener
    }

    fun setStatusBarInset(top: Int) {
        if (top == inset) return
        inset = top
        setPadding(paddingLeft, top, paddingRight, paddingBottom)
    }

    /** Height of the bar below the status-bar inset; 0 when the plan neither draws nor reserves it. */
    fun computeHeaderHeight(): Int = if (state.drawsBar || state.occupiesSpace || state.isTabs) barHeight else 0

    fun bindState(plan: PageNavBarPlan) {
        state = plan
        // A plan that only reserves space keeps the bar's place but draws nothing in it.
        visibility = if (plan.drawsBar || plan.isTabs) VISIBLE else INVISIBLE
        binding.navBack.isVisible = plan.showsBack
        binding.navTitle.isVisible = !plan.isTabs && !plan.title.isNullOrEmpty()
        binding.navTitle.text = plan.title.orEmpty()
        binding.navSearch.isVisible = !plan.isTabs && plan.showsBuiltInSearch
        binding.navTabContainer.isVisible = plan.isTabs
        binding.navTabRow.isVisible = plan.isTabs
        binding.navTabSearch.isVisible = plan.isTabs && plan.tabsShowsSearch
        binding.navLeftIcons.isVisible = plan.showsIcons
        binding.navRightIcons.isVisible = plan.showsIcons
        applyScroll()
    }

    fun applyAppearance(appearance: NavBarAppearance) {
        this.appearance = appearance
        val foreground = when (appearance.foreground) {
            NavBarForeground.BLACK -> ContextCompat.getColor(context, R.color.color_000000)
            NavBarForeground.WHITE -> ContextCompat.getColor(context, R.color.common_white)
            NavBarForeground.THEME -> ContextCompat.getColor(context, R.color.text_primary)
        }
        val tint = ColorStateList.valueOf(foreground)
        binding.navBack.imageTintList = tint
        binding.navSearch.imageTintList = tint
        binding.navTabSearch.imageTintList = tint
        binding.navTitle.setTextColor(foreground)
        tabRow.selectedColor = foreground
        tabRow.normalColor = ColorUtils.setAlphaComponent(foreground, 0x99)
        tabRow.refreshSelection()
        applyBackdrop()
    }

    /** The colour drawn behind the bar when the appearance names none; null draws nothing. */
    fun setDefaultBackdropColor(color: Int?) {
        defaultBackdropColor = color
        applyBackdrop()
    }

    fun setBlurHeaderPresent(present: Boolean) {
        if (blurHeader == present) return
        blurHeader = present
        applyScroll()
    }

    /** While the content leads with its own header (a stack-flow card), the bar draws no backdrop. */
    fun setStackFlowLead(lead: Boolean) {
        if (stackFlowLead == lead) return
        stackFlowLead = lead
        applyBackdrop()
    }

    fun setScrollOffset(scrollY: Int) {
        offset = scrollY.coerceAtLeast(0)
        applyScroll()
    }

    private fun applyBackdrop() {
        val color = parseColor(appearance.backdropColorHex) ?: defaultBackdropColor
        if (color == null || stackFlowLead) setBackgroundColor(Color.TRANSPARENT) else setBackgroundColor(color)
        applyScroll()
    }

    /**
     * A fading bar goes from opaque to clear over blur_scroll_threshold of scrolling. A tab bar
     * keeps its labels and fades its backdrop in over the same distance, unless a blur header
     * already sits behind it.
     */
    private fun applyScroll() {
        val range = resources.getDimensionPixelSize(R.dimen.blur_scroll_threshold).coerceAtLeast(1)
        val progress = (offset / range.toFloat()).coerceIn(0f, 1f)
        if (!state.isTabs) background?.alpha = 255
        when {
            state.isTabs -> {
                alpha = 1f
                background?.alpha = if (blurHeader) 0 else (progress * 255).toInt()
            }
            state.fadesWithScroll -> alpha = 1f - progress
            else -> alpha = 1f
        }
    }

    private fun parseColor(hex: String?): Int? {
        val text = hex?.trim()
        if (text.isNullOrEmpty()) return null
        return try {
            Color.parseColor(text)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
