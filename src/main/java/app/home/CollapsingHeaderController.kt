/*
 * Drives the home header's look from the scroll position, the tab peek and the channel theme.
 * Hosts call applyScrollState with the scroll amount. It moves and fades the tab surface, sets the
 * alpha of the frosted backgrounds, recolors the search bar and icons through applyProgress, and
 * updates the status-bar style, reporting changes through the two callbacks. setTabsVisible slides
 * the header row out or back through applyTranslation. onTabChanged resets or keeps per-page state
 * and then reapplies the scroll state. Cached last values suppress repeated work until they are
 * cleared.
 */
package app.home

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.animation.addListener
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.home.ChannelHeaderTheme
import com.pelrarix.bwandroidvideo.ui.feature.search.view.RollingSearchHotWordView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * CollapsingHeaderController管理类
 * 处理CollapsingHeader相关业务逻辑
 *
 * @property activity Activity对象
 * @property frostedContainer frostedContainer
 * @property tabSurface tabSurface
 * @property tabContent tabContent
 * @property headerRow headerRow
 * @property searchBackground searchBackground
 * @property searchIcon searchIcon
 * @property hotWordView hotWordView
 * @property leftIcons leftIcons
 * @property rightIcons rightIcons
 * @property titleText titleText
 * @property divider divider
 * @property onVisibilityChanged 可见性Changed回调
 * @property onProgressChanged 进度Changed回调
 * @property isLightModeProvider isLightModeProvider
 */
class CollapsingHeaderController(
    private val activity: FragmentActivity,
    internal val frostedContainer: FrameLayout,
    internal val tabSurface: FrameLayout,
    private val tabContent: LinearLayout,
    @JvmField val headerRow: LinearLayout,
    private val searchBackground: View,
    private val searchIcon: ImageView,
    private val hotWordView: RollingSearchHotWordView,
    private val leftIcons: ViewGroup,
    private val rightIcons: ViewGroup,
    private val titleText: TextView,
    private val divider: View,
    private val onVisibilityChanged: (Boolean) -> Unit,
    private val onProgressChanged: (Float) -> Unit,
    private val isLightModeProvider: () -> Any?
) {

    /**
     * Mutated so that the alpha changes below do not alter other views that share the same
     * drawable state.
     */
    internal val frostedBackground: Drawable? = frostedContainer.background?.mutate()
    internal val tabBackground: Drawable? = tabSurface.background?.mutate()
    /**
     * This is the distance the tab surface moves at full peek. It is the tab bar's fixed height,
     * or the card-height dimension when that height is not positive, minus the inset. It is kept
     * at 1 or more because applyScrollState divides by it. A 200 px bar with a 56 px inset gives
     * 144.
     */
    private val collapseDistance: Int = run {
        val tabBarHeight = if (tabSurface.layoutParams.height > 0) {
            tabSurface.layoutParams.height
        } else {
            activity.resources.getDimensionPixelSize(R.dimen.home_header_card_height)
        }
        (tabBarHeight - activity.resources.getDimensionPixelSize(R.dimen.home_header_card_inset))
            .coerceAtLeast(1)
    }
    /**
     * These are the start (from) and end (to) colors that applyProgress blends when the theme
     * gives no override. Progress 0 uses the from colors.
     */
    private val searchBgFrom = ContextCompat.getColor(activity, R.color.home_white_32)
    private val tintFrom = ContextCompat.getColor(activity, R.color.home_white_80)
    private val placeholderFrom = ContextCompat.getColor(activity, R.color.home_white_80)
    private val searchBgTo = ContextCompat.getColor(activity, R.color.home_black_15)
    private val tintTo = ContextCompat.getColor(activity, R.color.home_text_secondary)
    private val placeholderTo = ContextCompat.getColor(activity, R.color.home_text_muted)

    var uniformTabBlurAlpha = true
    @JvmField var tabsVisible = false
    private var slideAnimator: ValueAnimator? = null
    private var translationOffset = 0f
    var keepExpanded = false
    /**
     * The null caches and a lastProgress of -1 mean that nothing has been applied yet. The next
     * applyScrollState therefore always recolors and fires its callbacks.
     */
    internal var lastHeaderVisible: Boolean? = null
    internal var lastProgress = -1f
    private var lastCallbackValue = -1f
    internal var lightStatusBars: Boolean? = null
    var theme: ChannelHeaderTheme? = null
    private val scrollThreshold = activity.resources.getDimensionPixelSize(R.dimen.home_header_scroll_threshold)
    /**
     * The fraction of collapseDistance by which the tab surface is shifted up when not at the top.
     * It is ignored while atTop is set.
     */
    var peekOffset = 0f
    var currentPage = 0
    internal var atTop = true
    var pendingReset = false
    var pendingScrollReset = false

    private val overlapOffset = activity.resources.getDimensionPixelSize(R.dimen.home_header_visual_overlap)
    var frostedTint: ColorDrawable? = null
    var tabTint: ColorDrawable? = null

    /** 应用默认进度 */
    fun applyDefaultProgress() {
        // Reuses the last applied progress if there is one. Otherwise it uses 1 when the header
        // was last visible, or, if that is unknown, when not at the top or kept expanded. In every
        // other case it uses 0.
        val progress = when {
            lastProgress >= 0f -> lastProgress
            lastHeaderVisible ?: (!atTop || keepExpanded) -> 1f
            else -> 0f
        }
        applyProgress(progress)
    }

    /** 应用进度 */
    fun applyProgress(progress: Float) {
        val p = progress.coerceIn(0f, 1f)
        lastProgress = p
        val t = theme
        // Theme colors take priority over the blended ones. With no theme, progress 0.5 gives the
        // halfway mix of each from/to pair. Icons fall back to the theme's unselected tab color
        // before the blend.
        val searchBg = t?.searchBgColor
            ?: ColorUtils.blendARGB(searchBgFrom, searchBgTo, p)
        val transientTint = ColorUtils.blendARGB(tintFrom, tintTo, p)
        val icon = t?.searchTintColor ?: transientTint
        val iconColor = t?.iconTintColor
            ?: t?.tabUnselectedColor
            ?: transientTint
        val placeholder = t?.searchPlaceholderColor
            ?: ColorUtils.blendARGB(placeholderFrom, placeholderTo, p)
        val title = t?.searchTintColor
            ?: transientTint

        searchBackground.backgroundTintList = ColorStateList.valueOf(searchBg)
        searchIcon.imageTintList = ColorStateList.valueOf(icon)
        tintTaggedIcons(leftIcons, iconColor)
        tintTaggedIcons(rightIcons, iconColor)
        hotWordView.setWordColor(placeholder)
        titleText.setTextColor(title)
        divider.setBackgroundColor(title)
    }

    /** 应用translation */
    internal fun applyTranslation(offset: Float) {
        translationOffset = offset
        // The visible content height leaves out top padding beyond the overlap. With height 120,
        // padding 40 and overlap 16, paddingDelta is 24 and contentHeight is 96. An offset of 48
        // then moves the row up 48 with alpha 0.5, and an offset of 96 or more hides it fully.
        val paddingDelta = (headerRow.paddingTop - overlapOffset).coerceAtLeast(0)
        val contentHeight = (headerRow.height - paddingDelta).coerceAtLeast(0).toFloat()
        headerRow.translationY = -offset
        headerRow.alpha = if (contentHeight > 0f) {
            1f - (offset / contentHeight).coerceIn(0f, 1f)
        } else {
            1f
        }
        val peekFactor = if (atTop) 0f else peekOffset
        val tabTranslation = -collapseDistance * peekFactor - offset
        tabSurface.translationY = tabTranslation
    }

    /** 应用滚动状态 */
    fun applyScrollState(scrollPx: Int, forceTop: Boolean) {
        atTop = forceTop
        val progress = if (atTop) 0f else peekOffset
        val tabTranslation = -collapseDistance * progress - translationOffset
        tabSurface.translationY = tabTranslation
        tabSurface.alpha = 1f
        // Tab content fades 2.5 times faster than the peek. A peek of 0.2 leaves alpha 0.5, and a
        // peek of 0.4 or more hides the content.
        val alphaNorm = (progress * 2.5f).coerceIn(0f, 1f)
        tabContent.alpha = 1f - alphaNorm
        val state = if (atTop) {
            val finalAlpha = if (keepExpanded) 1f else 0f
            FrameState(0f, 0f, 1f, finalAlpha, keepExpanded)
        } else {
            // Below the top, the scroll is normalized against scrollThreshold (floored at 1 px),
            // and the peek is doubled and capped at 1; the larger of the two drives the colors.
            // With a threshold of 100, scrollPx 30 and peek 0.25 give scrollNorm 0.3, pagePeek 0.5
            // and colorNorm 0.5. That is not above 0.5, so contentLight stays false unless
            // keepExpanded is set.
            val scrollNorm = (scrollPx.toFloat() / scrollThreshold.coerceAtLeast(1)).coerceIn(0f, 1f)
            val pagePeek = (progress.coerceIn(0f, 1f) * 2f).coerceAtMost(1f)
            val colorNorm = max(scrollNorm, pagePeek)
            val forced = keepExpanded
            val tabAlpha = if (forced) 1f else colorNorm
            val contentLight = forced || colorNorm > 0.5f
            FrameState(scrollNorm, colorNorm, 1f - scrollNorm, (tabAlpha * 2.5f).coerceAtMost(1f), contentLight)
        }


        val cb = state.pageBlurAlpha
        if (cb != lastCallbackValue) {
            lastCallbackValue = cb
            onProgressChanged(cb)
        }

        val pageAlpha = state.headerAlpha
        val alphaInt = (255f * pageAlpha).roundToInt().coerceIn(0, 255)

        val tintDrawable = frostedTint
        if (tintDrawable != null) {
            // With tint overlays installed, their alpha follows the raw scroll over
            // collapseDistance instead of the frame alpha. For example, scrollPx 72 over 144 gives
            // 127, and any scroll past 144 stays at 255.
            val tintAlpha = if (atTop) 0 else (255f * scrollPx / collapseDistance).toInt().coerceIn(0, 255)
            tintDrawable.alpha = tintAlpha
            tabTint?.alpha = tintAlpha
        } else {
            frostedBackground?.alpha = alphaInt
            tabBackground?.alpha = alphaInt
        }

        val headerVisible = state.contentDark
        if (lastHeaderVisible != headerVisible) {
            lastHeaderVisible = headerVisible
            onVisibilityChanged(headerVisible)
        }
        val colorProgress = state.colorFraction
        // 变化超过一个色阶（1/255）时才重新着色
        if (abs(colorProgress - lastProgress) > 0.003921569f) {
            applyProgress(colorProgress)
        }
        val window = activity.window
        val isNight = (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        // When a theme status-bar style is present, the lookup decides: 1 gives false, 2 gives
        // true, and other values throw. Without a theme style, light status bars are used only
        // when the header is visible and the device is not in night mode.
        val pageLightStatusBars = when (theme?.statusBar?.let { StatusBarStyleMap.`$SwitchMap$com$pelrarix$bwandroidvideo$core$model$home$ActivityStatusBarStyle`[it.ordinal] } ?: -1) {
            -1 -> headerVisible && !isNight
            1 -> false
            2 -> true
            else -> throw NoWhenBranchMatchedException()
        }
        when {
            // Outside light mode nothing is written and the cache is cleared, so returning to
            // light mode always reapplies the style. In light mode, the window is written only
            // when the computed style differs from the last one.
            isLightModeProvider() != true -> lightStatusBars = null
            lightStatusBars != pageLightStatusBars -> {
                lightStatusBars = pageLightStatusBars
                WindowInsetsControllerCompat(window, window.decorView).apply {
                    isAppearanceLightStatusBars = pageLightStatusBars
                }
            }
        }
    }

    /** 应用tabsVisible */
    fun setTabsVisible(visible: Boolean, animate: Boolean) {
        // Calling again with the same state does nothing. Otherwise any running slide is
        // cancelled, so only one animator drives translationOffset.
        if (visible == tabsVisible) return
        tabsVisible = visible
        slideAnimator?.cancel()
        slideAnimator = null

        if (!visible) {
            headerRow.visibility = View.VISIBLE
        }

        // Showing the tabs slides the header row up by its content height, using the same measure
        // as applyTranslation. Hiding them slides it back to 0. The row becomes invisible only
        // after it has fully slid out.
        val target = if (visible) {
            val effectiveHeight = (headerRow.height - (headerRow.paddingTop - overlapOffset).coerceAtLeast(0))
                .coerceAtLeast(0)
            effectiveHeight.toFloat()
        } else {
            0f
        }
        if (animate) {
            // The animation starts from the current offset, so reversing mid-slide continues from
            // where the row is instead of jumping.
            slideAnimator = ValueAnimator.ofFloat(translationOffset, target).apply {
                duration = 250L
                interpolator = DecelerateInterpolator()
                addUpdateListener { applyTranslation(it.animatedValue as Float) }
                addListener(
                    onEnd = {
                        if (visible) headerRow.visibility = View.INVISIBLE
                        slideAnimator = null
                    }
                )
                start()
            }
        } else {
            applyTranslation(target)
            if (visible) headerRow.visibility = View.INVISIBLE
        }
    }

    /** 处理onTabChanged */
    fun onTabChanged(position: Int, reset: Boolean, forceRefresh: Boolean) {
        // A reset returns to page 0 with no peek, clears the pending flags and is passed on as
        // forceTop. Otherwise the page is stored, and the peek is kept only when
        // uniformTabBlurAlpha is set.
        if (reset) {
            pendingReset = false
            pendingScrollReset = false
            peekOffset = 0f
            currentPage = 0
        } else {
            currentPage = position
            if (!uniformTabBlurAlpha) {
                peekOffset = 0f
            }
        }
        // Clearing the caches makes the next applyScrollState fire the visibility callback,
        // recolor and rewrite the status-bar style, even if nothing changed.
        if (forceRefresh) {
            lastHeaderVisible = null
            lastProgress = -1f
            lightStatusBars = null
        }
        applyScrollState(currentPage, reset)
    }

    companion object {
        /**
         * Tints only direct ImageView children whose tag is Boolean true. Untagged and nested
         * views keep their color.
         */
        private fun tintTaggedIcons(container: ViewGroup, color: Int) {
            val tint = ColorStateList.valueOf(color)
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                if (child is ImageView && child.tag == true) {
                    child.imageTintList = tint
                }
            }
        }
    }
}
