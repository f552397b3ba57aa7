/*
 * Feeds ViewPager2 one HomeChannelFragment per entry in tabs and passes each its channel id and
 * header padding as arguments. A page's id is the tab's pageId, or hostPageId when it has none.
 * Item ids hash that id together with the position, and findFragment rebuilds the "f" + itemId tag
 * from the same value to find a fragment that already exists. Callers must fill tabs and set
 * headerPaddingTop before pages are created, because createFragment reads both at that moment.
 */
package app.filter5

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.dispatch.LambdaInvoker
import com.pelrarix.bwandroidvideo.core.model.HomeSection
import com.pelrarix.bwandroidvideo.core.model.home.ChannelActivityTheme
import com.pelrarix.bwandroidvideo.core.model.home.ChannelNavBarTab
import com.pelrarix.bwandroidvideo.core.model.home.ChannelUiConfig
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelFragment

class ChannelPagerAdapter(
    val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    /** 入口主页面 id；tab 无 pageId 时用它作为 `channel_id`。 */
    val hostPageId: String,
    val config: ChannelUiConfig?,
    val theme: ChannelActivityTheme?,
    val tabsProvider: (String) -> List<HomeSection>?,
    val onTabsChanged: (Int) -> Unit,
    val onPageRefresh: LambdaInvoker,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /** 当前页签列表，用于 [getPageId] 校验 / fallback。 */
    val tabs: ArrayList<ChannelNavBarTab> = ArrayList()

    /** 传给每页 fragment 的页头顶部 padding（`header_padding_top`）。 */
    var headerPaddingTop: Int = 0

    override fun getItemCount(): Int = tabs.size

    /**
     * Checks every current position, so an id stays valid only while some position still produces
     * it; a page whose pageId or position changes counts as removed.
     */
    override fun containsItem(itemId: Long): Boolean = (0 until itemCount).any { getItemId(it) == itemId }

    override fun createFragment(position: Int): Fragment {
        // 嵌套的子 tab（pageId != null）不上报 list 下标。
        val nestedTab = tabs.getOrNull(position)
        // This is also false when position is past the end of tabs, because getOrNull gives null.
        val nested = nestedTab?.pageId != null
        val pageId = getPageId(position)
        // The value is read once here; later changes to headerPaddingTop do not reach this
        // fragment's arguments.
        val paddingTop = headerPaddingTop
        return HomeChannelFragment().apply {
            arguments =
                Bundle().apply {
                    putString("channel_id", pageId)
                    putInt("header_padding_top", paddingTop)
                }
            // 应用频道配置、主题与导航栏颜色。
            applyChannelConfig(config, theme, config?.navBar?.colorHex)
            sectionFilter =
                SectionFilter(
                    PageContentFilter(if (nested) null else position),
                    ChannelPageSupplier(this@ChannelPagerAdapter, position, 0),
                )
            onSectionsUpdated = ChannelPageSupplier(this@ChannelPagerAdapter, position, 1)
            tripleCallback = GestureTracker(this@ChannelPagerAdapter, position)
        }
    }

    /**
     * 当前位置对应页的 pageId：有具体值优先用，否则回退 hostPageId。
     */
    fun getPageId(position: Int): String = tabs.getOrNull(position)?.pageId ?: hostPageId

    /** 指定位置已创建的 fragment（按 "f" + itemId 的 tag 查找）。 */
    fun findFragment(position: Int): HomeChannelFragment? {
        // Out-of-range positions return null before any item id is computed.
        if (position !in 0 until itemCount) return null
        val tag = "f${getItemId(position)}"
        return fragmentManager.findFragmentByTag(tag) as? HomeChannelFragment
    }

    /**
     * Example: pageId "a" at position 2 hashes "a#2". Adding the position gives two tabs that both
     * fall back to hostPageId different ids.
     */
    override fun getItemId(position: Int): Long = (getPageId(position) + "#" + position).hashCode().toLong()
}
