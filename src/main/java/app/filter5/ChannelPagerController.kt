/*
 * Connects a ViewPager2 and a nav bar's tab row through one ChannelPagerAdapter, whose callbacks
 * point back at this controller. The init block attaches the adapter and the page change listener,
 * then turns tab clicks into page switches. notifySelected reports the current page's id through
 * tabCallback, together with its position only when the tab has no pageId of its own.
 */
package app.filter5

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.LambdaInvoker
import com.pelrarix.bwandroidvideo.core.model.home.ChannelActivityTheme
import com.pelrarix.bwandroidvideo.core.model.HomeSection
import com.pelrarix.bwandroidvideo.core.model.home.ChannelUiConfig
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.pagehost.PageNavBarView

/** 频道容器页里 ViewPager2 与导航栏标签的子控制器。 */
class ChannelPagerController(
    val pager: ViewPager2,
    val navBar: PageNavBarView,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    hostPageId: String,
    config: ChannelUiConfig?,
    theme: ChannelActivityTheme?,
    tabsProvider: (String) -> List<HomeSection>?,
    val tabCallback: (String, Int?) -> Unit,
    val pageCallbackHandler: () -> Unit,
) {
    val adapter: ChannelPagerAdapter =
        ChannelPagerAdapter(
            fragmentManager = fragmentManager,
            lifecycle = lifecycle,
            hostPageId = hostPageId,
            config = config,
            theme = theme,
            tabsProvider = tabsProvider,
            onTabsChanged = PagerSelectionHandler(this, 0),
            onPageRefresh = LambdaInvoker(this, 15),
        )

    /** ViewPager2 翻页回调。 */
    val pageChangeListener: ChannelPageChangeListener =
        ChannelPageChangeListener(this)

    var lastPosition: Int = 0

    /**
     * Kotlin runs initializers in declaration order, so adapter and pageChangeListener are already
     * set here; moving this block above them would hand null to the pager.
     */
    init {
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(pageChangeListener)
        // 点 tab：切到对应页。
        navBar.tabRow.setOnTabClick(PagerSelectionHandler(this, 1))
    }

    /** 上报「当前选中页」（pageId + list 下标，经 [tabCallback] 调调方）。 */
    fun notifySelected() {
        val position = pager.currentItem
        // Covers an empty adapter, and a currentItem left beyond tabs after the list shrinks.
        if (position < 0 || position >= adapter.itemCount) return
        val tab = adapter.getPageId(position)
        // Example: a tab with pageId "x" at position 1 reports ("x", null); a tab without pageId
        // at position 1 reports (hostPageId, 1).
        val listIndexToReport =
            if (adapter.tabs.getOrNull(position)?.pageId != null) {
                // 嵌入子页：pageId 是具体页，不上报 list 下标。
                null
            } else {
                position
            }
        tabCallback.invoke(tab, listIndexToReport)
    }
}
