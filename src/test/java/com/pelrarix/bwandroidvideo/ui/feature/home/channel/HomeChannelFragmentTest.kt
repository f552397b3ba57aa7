package com.pelrarix.bwandroidvideo.ui.feature.home.channel

import ads.AdSlotStateV2
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import anr.FitState
import app.home.RecommendVideo
import app.home.SdkAdCard
import app.home.channel.ChannelAdTracker
import app.home3.VideoMapper
import app.ui.slot.ChannelViewModel as AdSlot
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.MainActivity
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.RecommendStyle
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabBarStyle
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabConfig
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabIcon
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabItem
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute
import com.pelrarix.bwandroidvideo.data.dto.home.VideoDto
import com.pelrarix.bwandroidvideo.ui.feature.home.HomeFragment
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.TabHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A home channel page on the main screen, given its rows as its presenter gives them. */
@RunWith(RobolectricTestRunner::class)
class HomeChannelFragmentTest {
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun page(): HomeChannelFragment {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelrarix.bwandroidvideo.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = HomeChannelFragment().apply { arguments = bundleOf("channel_id" to "1", "header_padding_top" to 0) }
        activity.supportFragmentManager.beginTransaction().add(R.id.main, fragment).commitNow()
        idle()
        return fragment
    }

    @Test
    fun scrollingTheFeedDownLeavesTheTopAndBackToTopReturnsThere() {
        val fragment = page()
        val videos = (1..40).map { RecommendVideo(VideoMapper.toVideoItem(VideoDto(id = it.toLong(), title = "v$it")), RecommendStyle.SINGLE, 1) }
        fragment.showItems(videos)
        idle(100)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        list.scrollBy(0, 1500)
        idle(100)

        assertFalse(fragment.isHeaderVisible())
        assertTrue(fragment.getCurrentPosition() > 0)
        fragment.scrollToTop()
        idle(100)
        assertTrue(fragment.isHeaderVisible())
    }

    @Test
    fun theBannerBackdropBehindTheHeaderFadesOnceTheFeedLeavesItsTop() {
        (RuntimeEnvironment.getApplication() as App).appTabConfigManager.pendingConfig =
            AppTabConfig(1, listOf(AppTabItem("home", "Home", AppTabRoute.Home, AppTabIcon.None)), AppTabBarStyle.DEFAULT)
        val fragment = page()
        val host = fragment.requireActivity().supportFragmentManager.findFragmentByTag("tab_host") as TabHostFragment
        val home = host.childFragmentManager.findFragmentByTag("tab_home") as HomeFragment
        home.currentChannelPage = fragment
        val backdrop = fragment.requireView().findViewById<android.view.View>(R.id.blur_bg)

        // The home header's scroll state, as the page's scrolling reports it.
        home.headerLayout!!.applyScrollState(600, false)
        assertEquals(0f, backdrop.alpha)
        home.headerLayout!!.applyScrollState(0, true)
        assertEquals(1f, backdrop.alpha)
    }

    @Test
    fun aFeedAdRowOnScreenRequestsItsAd() {
        val fragment = page()
        fragment.showItems(listOf(SdkAdCard(7, RecommendStyle.AD_FEED)))
        idle(1000)

        val slots = ((fragment.adTracker as ChannelAdTracker).fitState as FitState).slots as Map<*, *>
        val feed = (slots[7] as AdSlot).feed!!
        // The ad stack answers off the main thread; wait for its answer to be posted back.
        val deadline = System.currentTimeMillis() + 5_000
        while (feed.state == AdSlotStateV2.Loading && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle(50) }
        // Nothing fills it here: the slot asked for its ad, and the load's failure is handled.
        assertTrue(feed.version > 0)
        assertEquals(AdSlotStateV2.Failed, feed.state)
    }
}
