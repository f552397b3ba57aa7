/*
 * Drives a channel page's shell by turning a resolved page config into a nav bar plan, nav bar
 * colors, background, icons and a backdrop color, then building the page content once. The content
 * is either a ViewPager2 of tab fragments or a single HomeChannelFragment tagged
 * "page_host_single". loadChannel stores the channel id, fallback title and showTitle, binds a
 * cached resolution at once or shows the empty state, and then starts a background refresh.
 * applyHeaderPadding and updateBlurState find the current content through pagerController when it
 * is set and through the single-page tag otherwise, and the content calls them back as it scrolls
 * or changes. After the first applied config, configApplied stays true, so later binds only
 * restyle the shell and never rebuild the content.
 */
package app.filter5

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewpager2.widget.ViewPager2
import app.blur.header.BlurHeaderController as BackdropLayers
import app.background.BackgroundController
import app.elvonix.ChannelIconRenderer
import app.common.state.HiddenState
import app.common.state.LoadingState
import homeui.HomeUiRefs
import app.home3.PageConfigCache
import app.media.helpers.AppUtils as MediaAppUtils
import app.navbar.isNone
import app.navbar.isTabs
import app.util3.AppUtils
import video.player.holder.PlayerHolder
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.HomeSection
import com.pelrarix.bwandroidvideo.core.model.home.ChannelAction
import com.pelrarix.bwandroidvideo.core.model.home.ChannelBackgroundType
import com.pelrarix.bwandroidvideo.core.model.home.ChannelIconConfig
import com.pelrarix.bwandroidvideo.core.model.home.ChannelNavBar
import com.pelrarix.bwandroidvideo.core.model.home.ChannelNavBarStyle
import com.pelrarix.bwandroidvideo.core.model.home.ChannelUiConfigOrigin
import com.pelrarix.bwandroidvideo.core.model.home.IconPosition
import com.pelrarix.bwandroidvideo.core.model.home.NavBarAppearance
import com.pelrarix.bwandroidvideo.core.model.home.NavBarForeground
import com.pelrarix.bwandroidvideo.core.model.home.PageConfigResolution
import com.pelrarix.bwandroidvideo.core.model.home.ResolvedNavBar
import com.pelrarix.bwandroidvideo.ui.common.loadmore.LoadMoreFooterView
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelFragment
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.pagehost.PageNavBarView
import kotlin.math.ceil
import theme.isLightColor
import kotlinx.coroutines.launch

/**
 * Manages the channel page shell: nav bar configuration, background,
 * icons, header padding, and content switching.
 */
class ChannelPageController(
    val binding: HomeUiRefs,
    val fragmentManager: FragmentManager,
    val lifecycle: Lifecycle,
    val scope: LifecycleCoroutineScope,
    val repository: PageConfigCache,
    val sectionsProvider: (String) -> List<HomeSection>?,
    onIconClick: (Boolean?) -> Any?,
    val onGetSections: (ChannelAction) -> Any?,
    val onRetry: () -> Unit,
    val onReload: () -> Unit,
) {
    // --- Sub-components ---
    var pagerController: ChannelPagerController? = null
    /**
     * Read only by bindResolution, and only for a solid nav bar's title, so loadChannel must set
     * it before binding.
     */
    var showTitle: Boolean = false
    /**
     * Start of the header offset; a negative value counts as 0 wherever it is added to the nav bar
     * height.
     */
    var topPadding: Int = 0
    /**
     * The cast throws a ClassCastException if the bound nav bar view is any other type.
     */
    val navBar: PageNavBarView = binding.navBar as PageNavBarView
    val backgroundController = BackgroundController(binding.root as FrameLayout, onIconClick)
    val holder = PlayerHolder(binding.backdropFrame as FrameLayout, binding.blurFrame as FrameLayout, sectionsProvider)
    /**
     * Icon clicks are forwarded to onGetSections, and the two empty lambdas do nothing.
     */
    val iconsController = ChannelIconRenderer(
        navBar,
        { },
        onGetSections,
        { },
        R.dimen.channel_icon_size
    )

    // --- State ---
    var resolution: PageConfigResolution? = null
    /**
     * Set on the first bind whose origin is not UNKNOWN; it guards the one-time content build and
     * takes part in the duplicate-bind check.
     */
    var configApplied = false
    /**
     * Read only when the content is first built, so a later loadChannel with another id does not
     * change the existing pager or fragment.
     */
    var channelId: String = ""
    var fallbackTitle: String = ""

    /**
     * Back taps go to onRetry and search taps to onReload; release sets both listeners back to
     * null.
     */
    init {
        navBar.setOnBackClick { onRetry() }
        navBar.setOnSearchClick { onReload() }
    }

    // --- Internal methods ---

    fun applyHeaderPadding() {
        // Uses the state last given to the nav bar, so this is meaningful only after bindState has
        // run.
        val plan = navBar.navState
        val headerTop = computeHeaderPadding(plan)

        // The secondary blur covers the padding plus the bar only in tabs mode. For example,
        // topPadding 24 and a header height of 56 give 80; other modes give 0.
        val desired = if (plan.isTabs) {
            topPadding.coerceAtLeast(0) + navBar.computeHeaderHeight().coerceAtLeast(0)
        } else 0
        (holder.backdrop as BackdropLayers).secondaryBlurView.selfHeightPx = desired.coerceAtLeast(0)

        // lastPosition doubles as the last padding pushed to the pager, so the adapter and every
        // tab fragment found are updated only when the offset actually changed.
        pagerController?.let { pc ->
            if (pc.lastPosition != headerTop) {
                pc.lastPosition = headerTop
                val adapter = pc.adapter
                adapter.headerPaddingTop = headerTop
                for (i in 0 until adapter.tabs.size) {
                    adapter.findFragment(i)?.setSelectedTab(pc.lastPosition)
                }
            }
        }
        (fragmentManager.findFragmentByTag("page_host_single") as? HomeChannelFragment)
            ?.setSelectedTab(headerTop)
    }

    /**
     * Top offset of the channel content: top padding plus nav bar height,
     * or 0 when the plan does not occupy space.
     */
    fun computeHeaderPadding(plan: PageNavBarPlan): Int =
        if (plan.occupiesSpace) topPadding.coerceAtLeast(0) + navBar.computeHeaderHeight().coerceAtLeast(0)
        else 0

    /**
     * Updates the backdrop sections for the channel and applies the page theme colors.
     */
    fun applyChannelTheme(selectedChannelId: String, fadeDurationMs: Int?) {
        // bindHeader reports whether a backdrop header is shown, and that result both enables the
        // background controller and tells the nav bar.
        val hasBackdrop = holder.bindHeader(selectedChannelId, fadeDurationMs)
        backgroundController.enabled = hasBackdrop
        backgroundController.apply()

        navBar.setBlurHeaderPresent(hasBackdrop)

        // Any section with one of the dark-background styles switches the page to the dark color.
        val allSections = sectionsProvider(selectedChannelId)
        // A missing section list counts as empty, which selects the light gray page color.
        val hasAnyBackgroundMode = (allSections ?: emptyList()).any { it.style in DarkSectionStyles.styles }

        val root = binding.root as FrameLayout
        val context = root.context
        // For example, one section with a dark style makes the root and the default nav backdrop
        // color_000000; with no such section the root is gray_e6e6e6 and the nav backdrop color is
        // cleared to null.
        val themeColor = if (hasAnyBackgroundMode) R.color.color_000000 else R.color.gray_e6e6e6
        root.setBackgroundColor(ContextCompat.getColor(context, themeColor))

        navBar.setDefaultBackdropColor(
            if (hasAnyBackgroundMode) ContextCompat.getColor(context, R.color.color_000000) else null
        )

        // Needed here because blurHeaderPresent, set just above, forces the tabs-mode nav alpha to
        // 0.
        updateBlurState()
    }

    /**
     * Re-evaluates whether the background blur should be active: only when the current
     * content reports a lead and the nav bar is less than half opaque.
     */
    fun updateBlurState() {
        // Prefers the pager's current tab fragment and falls back to the single-page fragment;
        // with neither, fragment is null and contentLead is false.
        val pc = pagerController
        val fragment = pc?.let { it.adapter.findFragment(it.pager.currentItem) }
            ?: (fragmentManager.findFragmentByTag("page_host_single") as? HomeChannelFragment)

        // The content has a lead only while its atmosphere controller reports a start position.
        val contentLead = fragment?.atmosphereController?.currentStartPosition != null
        navBar.setStackFlowLead(contentLead)

        val plan = navBar.navState
        // A plan that draws no bar counts as fully transparent, and a solid non-tabs bar counts as
        // fully opaque.
        val navAlpha = when {
            !plan.drawsBar -> 0f
            plan.isTabs -> {
                // Alpha ramps from 0 to 1 over the scroll threshold unless a blur header is present.
                val scroll = navBar.scrollOffset
                // Coercing to at least 1 keeps the division finite. For example, a scroll of 60
                // over a 120 threshold gives 0.5, which is not below 0.5, so blur stays off.
                val range = navBar.resources.getDimensionPixelSize(R.dimen.blur_scroll_threshold).coerceAtLeast(1)
                if (navBar.blurHeaderPresent) 0f else (scroll / range.toFloat()).coerceIn(0f, 1f)
            }

            else -> if (plan.fadesWithScroll) navBar.alpha else 1f
        }

        // Blur needs both content with a lead and a mostly transparent bar.
        val blurActive = contentLead && navAlpha < 0.5f

        // The background controller is re-applied only on a real change, so repeated scroll
        // callbacks cost nothing extra.
        if (backgroundController.blurActive != blurActive) {
            backgroundController.blurActive = blurActive
            backgroundController.apply()
        }
    }

    /**
     * Detaches the pager callback, the tab click handler and the adapter before dropping the
     * reference, so the pager no longer calls back into this controller.
     */
    fun release() {
        pagerController?.let { pc ->
            pc.pager.unregisterOnPageChangeCallback(pc.pageChangeListener)
            pc.navBar.tabRow.setOnTabClick(null)
            pc.pager.adapter = null
        }
        pagerController = null
        // Clears the backdrop image and both blur bitmaps so the layers hold no images after
        // release.
        val backdrop = holder.backdrop as BackdropLayers
        backdrop.imageUrl = null
        backdrop.primaryBlurView.setBlurBitmap(null)
        backdrop.secondaryBlurView.setBlurBitmap(null)
        backgroundController.release()
        navBar.setOnBackClick(null)
        navBar.setOnSearchClick(null)
    }

    // --- Data-feed methods ---

    /**
     * Applies a resolved page config to the nav bar, background and icons.
     * The pager or single-page content is created only on the first applied config.
     */
    fun bindResolution(next: PageConfigResolution) {
        // An UNKNOWN origin leaves resolution and configApplied untouched, so a later valid
        // resolution still builds the content.
        if (next.origin == ChannelUiConfigOrigin.UNKNOWN) {
            showEmptyState()
            return
        }

        // Ignore duplicates so an already-configured page is not rebuilt.
        if (resolution == next && configApplied) return
        // Stored before any UI work, so an equal resolution arriving later is skipped once
        // configApplied is true.
        resolution = next

        val activeConfig = next.uiConfig
        val activeOrigin = next.origin

        // 1. Resolve Nav Bar (an activity theme replaces the configured nav bar with a default one)
        val resolvedNavBar = if (next.activityTheme != null) {
            // With an activity theme, a default nav bar with CHANNEL origin replaces the
            // configured one, which also enables the back button and the title fallback below.
            ResolvedNavBar(ChannelNavBar(), ChannelUiConfigOrigin.CHANNEL)
        } else {
            ResolvedNavBar(activeConfig?.navBar ?: ChannelNavBar(), activeOrigin)
        }

        // 2. Title Fallback
        val resolvedTitle = next.channelName.ifEmpty { fallbackTitle }

        // 3. Nav bar plan
        val showTitle = this.showTitle
        // A nav bar of kind none gets an empty plan, tabs get a bar with tabs and no title, and
        // any other style becomes a solid or scroll-fading bar.
        val plan = when {
            resolvedNavBar.isNone -> PageNavBarPlan()
            resolvedNavBar.isTabs -> {
                val tabs = if (resolvedNavBar.isTabs) resolvedNavBar.navBar.tabs else emptyList()
                val defIndex = if (resolvedNavBar.isTabs) resolvedNavBar.navBar.defaultIndex else 0
                val search = resolvedNavBar.isTabs && resolvedNavBar.navBar.search
                PageNavBarPlan(
                    drawsBar = true,
                    fadesWithScroll = false,
                    title = null,
                    tabs = tabs,
                    defaultIndex = defIndex,
                    isTabs = true,
                    tabsShowsSearch = search
                )
            }

            else -> {
                // Only the SOLID style draws a bar; any other non-tabs style fades with scroll
                // instead.
                val isSolid = resolvedNavBar.navBar.style == ChannelNavBarStyle.SOLID
                // The explicit nav bar title wins; with no title, the channel name (or
                // fallbackTitle when that is empty) is used only for CHANNEL origin.
                val title = when {
                    resolvedNavBar.isNone || resolvedNavBar.isTabs -> null
                    else -> resolvedNavBar.navBar.title
                        ?: if (resolvedNavBar.origin == ChannelUiConfigOrigin.CHANNEL)
                            resolvedTitle else null
                }
                // The title is kept only when the bar is solid and showTitle is true, and the back
                // button appears only for CHANNEL-origin bars.
                PageNavBarPlan(
                    drawsBar = isSolid,
                    fadesWithScroll = !isSolid,
                    title = title.takeIf { isSolid && showTitle },
                    showsBack = !resolvedNavBar.isNone && !resolvedNavBar.isTabs
                            && resolvedNavBar.origin == ChannelUiConfigOrigin.CHANNEL,
                )
            }
        }

        // 4. Resolve Background (an activity theme never carries a background)
        val background = if (next.activityTheme != null) null else activeConfig?.background
        // The background config, null under an activity theme, is handed to the controller before
        // the UI is applied.
        backgroundController.setConfig(background)

        // 5. Apply to UI
        navBar.bindState(plan)

        // A NONE style or an UNKNOWN origin gets the default appearance.
        val appearance = when {
            resolvedNavBar.navBar.style == ChannelNavBarStyle.NONE
                    || resolvedNavBar.origin == ChannelUiConfigOrigin.UNKNOWN ->
                NavBarAppearance()

            else -> {
                // A tabs bar that has tabs ignores the configured colorHex, so its appearance
                // comes from the background.
                val barColorHex = if (resolvedNavBar.navBar.style == ChannelNavBarStyle.TABS
                    && resolvedNavBar.navBar.tabs.isNotEmpty()
                ) null else resolvedNavBar.navBar.colorHex
                // A non-null result sets the backdrop to the bar color, with a black foreground
                // for true and white for false; a null result falls through to the background
                // color with the theme foreground.
                val isDark = isLightColor(barColorHex)
                when {
                    isDark != null -> NavBarAppearance(
                        backdropColorHex = barColorHex,
                        foreground = if (isDark) NavBarForeground.BLACK else NavBarForeground.WHITE
                    )

                    else -> NavBarAppearance(
                        backdropColorHex = when (background?.type) {
                            // A color background supplies its color, a gradient supplies its start
                            // color, and any other type gives null.
                            ChannelBackgroundType.COLOR -> background.color
                            ChannelBackgroundType.GRADIENT -> background.gradientStart
                            else -> null
                        },
                        foreground = NavBarForeground.THEME
                    )
                }
            }
        }
        navBar.applyAppearance(appearance)

        // Both icon containers get null unless a config exists and the plan allows icons.
        val showsIcons = activeConfig?.icons.takeIf { activeConfig != null && plan.showsIcons }
        iconsController.renderIcons(navBar.leftIconsContainer, IconPosition.LEFT, showsIcons)
        iconsController.renderIcons(navBar.rightIconsContainer, IconPosition.RIGHT, showsIcons)

        // A blank or whitespace-only colorHex becomes null, and an activity theme also yields
        // null.
        val activityColor = if (next.activityTheme != null) null else
            activeConfig?.navBar?.colorHex?.trim()?.takeIf { it.isNotEmpty() }

        // The status bar theme and the background decide the secondary blur's backdrop color.
        val statusBarTheme = AppUtils.resolveStatusBarTheme(background, activityColor)
        val backdropColor = MediaAppUtils.resolveBackgroundColor(
            (binding.root as FrameLayout).context, background, statusBarTheme
        )
        (holder.backdrop as BackdropLayers).secondaryBlurView.setBackdropColor(backdropColor)

        // 6. Content switcher, built once
        (binding.footer as LoadMoreFooterView).showState(LoadingState)
        // Everything inside this block runs once per controller lifetime, on the first applied
        // config.
        if (!configApplied) {
            configApplied = true

            val fm = fragmentManager
            val vp = binding.pager as ViewPager2
            val singleCont = binding.singleContainer as FrameLayout

            // The content type is fixed by the first plan; a later switch between tabs and
            // non-tabs does not swap the content.
            if (plan.isTabs) {
                singleCont.visibility = View.GONE
                vp.visibility = View.VISIBLE

                val pc = ChannelPagerController(
                    vp, navBar, fm, lifecycle, channelId, activeConfig, next.activityTheme, sectionsProvider,
                    { _, _ -> updateBlurState() },
                    { applyHeaderPadding() }
                )

                // Seeding lastPosition with the current offset means the applyHeaderPadding call
                // at the end finds no change unless the padding moved.
                pc.lastPosition = computeHeaderPadding(plan)
                val adapter = pc.adapter
                adapter.headerPaddingTop = pc.lastPosition

                // Rebuild the tab row: one single-line, centered label per tab.
                val tabRow = navBar.tabRow
                // Each label gets a minimum width equal to its measured text, rounded up, and
                // every tab except the last gets an end margin of page_tab_spacing.
                val titles = plan.tabs.map { it.title }
                tabRow.removeAllViews()
                val tabViews = tabRow.tabViews
                tabViews.clear()
                titles.forEachIndexed { index, title ->
                    val isLast = index == titles.lastIndex
                    val view = TextView(tabRow.context)
                    view.text = title
                    view.maxLines = 1
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabRow.tabTextSize)
                    view.minWidth = ceil(tabRow.measurePaint.measureText(title)).toInt()
                    view.gravity = Gravity.CENTER
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.marginEnd = if (isLast) 0 else view.resources.getDimensionPixelSize(R.dimen.page_tab_spacing)
                    view.layoutParams = params
                    view.setOnClickListener { tabRow.onTabClicked(index) }
                    tabViews.add(view)
                    tabRow.addView(view)
                }
                // Clamped to a valid index; for example, a default of 5 with 3 tabs selects 2, and
                // no tabs selects 0.
                tabRow.selectedIndex = plan.defaultIndex.coerceIn(0, (titles.size - 1).coerceAtLeast(0))
                tabRow.refreshSelection()

                // Replace the adapter's tabs; jump to the default tab only on the first fill.
                val wasEmpty = adapter.tabs.size == 0
                // List equality avoids a full adapter refresh when the tabs are unchanged.
                if (adapter.tabs != plan.tabs) {
                    adapter.tabs.clear()
                    adapter.tabs.addAll(plan.tabs)
                    adapter.notifyDataSetChanged()
                }
                // The pager jumps without animation only when the adapter had no tabs before this
                // fill.
                if (wasEmpty) {
                    val start = plan.defaultIndex.coerceIn(0, (plan.tabs.size - 1).coerceAtLeast(0))
                    pc.pager.setCurrentItem(start, false)
                }
                // Pushes the seeded padding to tab fragments that already exist.
                for (i in 0 until adapter.tabs.size) {
                    adapter.findFragment(i)?.setSelectedTab(pc.lastPosition)
                }
                // The pager controller attached its callbacks in init; pagerController is assigned
                // only now. Until then, updateBlurState and applyHeaderPadding look for the
                // single-page fragment instead.
                pagerController = pc
            } else {
                // Non-tabs plans show the single container and hide the pager.
                vp.visibility = View.GONE
                singleCont.visibility = View.VISIBLE

                // A fragment already under the tag, for example one restored by the fragment
                // manager, is reused as is, and no callbacks are wired to it here.
                if (fm.findFragmentByTag("page_host_single") == null) {
                    val headerTop = computeHeaderPadding(plan)
                    val fragment = HomeChannelFragment()
                    val args = Bundle()
                    args.putString("channel_id", channelId)
                    args.putInt("header_padding_top", headerTop)
                    fragment.arguments = args
                    // The fragment receives the raw uiConfig nav bar color, whether or not an
                    // activity theme is present.
                    fragment.applyChannelConfig(
                        next.uiConfig, next.activityTheme, next.uiConfig?.navBar?.colorHex
                    )
                    // The page reports its scroll offset to the nav bar, then blur is re-evaluated.
                    fragment.tripleCallback = { offset, _, _ -> navBar.setScrollOffset(offset); updateBlurState() }
                    // Theme changes re-run the header padding, and content changes re-run the blur
                    // check.
                    fragment.onThemeChanged = { applyHeaderPadding() }
                    fragment.onContentChanged = { updateBlurState() }
                    // Committing synchronously lets applyHeaderPadding and updateBlurState find
                    // the fragment by tag right away.
                    fm.beginTransaction().add(singleCont.id, fragment, "page_host_single")
                        .commitNowAllowingStateLoss()
                }
            }
        }
        // Runs on every applied bind, so a changed plan or padding reaches the content even when
        // the content is not rebuilt.
        applyHeaderPadding()
    }

    /** Clears the nav bar and hides the content while no config is resolved. */
    fun showEmptyState() {
        // An empty plan clears the bar; the footer and both content containers are hidden.
        navBar.bindState(PageNavBarPlan())

        (binding.footer as LoadMoreFooterView).showState(HiddenState)
        (binding.singleContainer as FrameLayout).visibility = View.GONE
        (binding.pager as ViewPager2).visibility = View.GONE
    }

    /**
     * Binds the cached config for the channel, then refreshes it in the background.
     */
    fun loadChannel(
        channelId: String,
        fallbackTitle: String,
        showTitle: Boolean,
    ) {
        // Stored before binding because bindResolution and the first content build read all three.
        this.channelId = channelId
        this.fallbackTitle = fallbackTitle
        this.showTitle = showTitle

        // 1. Initial State — synchronous cache hit if available
        val cachedResult = repository.resolveConfig(channelId)

        // A cache hit binds synchronously, a miss shows the empty state, and the refresh coroutine
        // is launched in both cases.
        if (cachedResult != null) {
            bindResolution(cachedResult)
        } else {
            showEmptyState()
        }

        // 2. Background refresh
        scope.launch(block = resolveResolutionCoroutine(this, channelId))
    }

}
