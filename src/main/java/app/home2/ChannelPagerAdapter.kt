/*
 * Supplies ViewPager2 with one fragment per channel page held in a ChannelPageState, using each
 * page's key hash as its stable id. createFragment chooses the fragment type in a fixed order:
 * shorts feed first, then H5 channel, then activity channel, else the regular home channel.
 * headerPaddingTop is copied into each fragment's arguments at creation, so it must be set before
 * pages are created; later changes reach only new fragments.
 */
package app.home2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.home.HomeFragmentCallback
import app.home.channel.HomeChannelView
import com.pelrarix.bwandroidvideo.ui.base.BaseFragment
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelFragment
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.activitypage.ActivityPageChannelFragment
import com.pelrarix.bwandroidvideo.ui.feature.home.h5.H5ChannelFragment
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendFragment
import com.pelrarix.bwandroidvideo.core.model.HomeSection

internal class ChannelPagerAdapter(
    val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    callback: HomeFragmentCallback,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The descriptor list is read from items.pages and the live ids from items.ids.
     */
    val items = ChannelPageState { id -> callback(id) as List<HomeSection>? }
    var headerPaddingTop = 0

    fun findFragmentAt(position: Int): HomeChannelView? {
        val item = items.pages.getOrNull(position) ?: return null
        // FragmentStateAdapter tags each fragment it adds with "f" followed by its item id, so the
        // key hash finds it; the result is null if the page has no fragment yet or it is not a
        // HomeChannelView.
        return fragmentManager.findFragmentByTag("f${item.keyHash}") as? HomeChannelView
    }

    /**
     * FragmentStateAdapter calls this to decide which fragments to keep, so the ids set must hold
     * the values getItemId returns for current pages.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemId in items.ids
    }

    override fun createFragment(position: Int): Fragment {
        val item = items.pages[position]
        val channel = item.channel
        item.shortsFeed?.let { feed ->
            val fragment = TellaToRecommendFragment()
            fragment.arguments = Bundle().apply {
                putString("feed_path", feed.feedPath)
                putBoolean("auto_play", feed.autoPlay)
                putInt("header_padding_top", headerPaddingTop)
            }
            return fragment
        }
        // H5 pages need both the H5 flag and H5 data; otherwise the channel falls through to the
        // checks below.
        val h5Channel = channel.takeIf { it.isH5Channel }
        val h5 = h5Channel?.h5
        if (h5Channel != null && h5 != null) {
            val fragment = H5ChannelFragment()
            fragment.arguments = Bundle().apply {
                putString("channel_id", h5Channel.channelId)
                putString("h5_path", h5.h5Path)
                putString("layout", h5.layout.name)
                // Optional colors are written only when present, so a missing key means no color
                // was set.
                h5.bgColor?.let { putInt("bg_color", it) }
                h5.header.headerBgColor?.let { putInt("header_bg_color", it) }
                putInt("header_padding_top", headerPaddingTop)
            }
            return fragment
        }
        val activityChannel = channel.takeIf { it.isActivityChannel }
        val activity = activityChannel?.activity
        // Activity data is used only when the activity flag is set; any other channel becomes a
        // regular home channel fragment.
        val fragment: BaseFragment<*> = if (activity != null) {
            ActivityPageChannelFragment().apply {
                arguments = Bundle().apply {
                    putString("channel_id", channel.channelId)
                    putInt("activity_id", activity.activityId)
                    activity.headerBgColor?.let { putInt("header_bg_color", it) }
                    putInt("header_padding_top", headerPaddingTop)
                }
            }
        } else {
            HomeChannelFragment().also { homeFragment ->
                homeFragment.arguments = Bundle().apply {
                    putString("channel_id", channel.channelId)
                    putInt("header_padding_top", headerPaddingTop)
                }
                homeFragment.applyChannelConfig(
                    channel.uiConfig,
                    channel.activity,
                    channel.uiConfig?.navBar?.colorHex,
                )
            }
        }
        return fragment
    }

    override fun getItemId(position: Int): Long {
        return items.pages[position].keyHash
    }

    override fun getItemCount(): Int {
        return items.pages.size
    }
}
