/*
 * Hosts a HomeChannelFragment inside MainActivity and feeds it rows directly through showItems, or
 * through its presenter's fields, instead of a full load. The tests cover ranking tabs and
 * load-more queueing, the daily-update date strip, scrolling and back-to-top, the header backdrop,
 * pager swipes, pull-to-refresh and feed ad slots. Network access goes through a proxy ApiService
 * placed in the Hilt singleton component; the proxy records calls and throws IOException for
 * anything it does not answer. List diffs and some loads run off the main thread, so tests pump
 * the main looper with idle or waitFor before asserting.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home.channel

import ads.AdSlotStateV2
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import anr.FitState
import app.home.DailyUpdateRecommend
import app.home.RankingRecommend
import app.home.RecommendVideo
import app.home.SdkAdCard
import app.home.channel.ChannelAdTracker
import app.home.recommend.DailyUpdateViewHolder
import app.home.recommend.DateAdapter
import app.home.recommend.DateViewHolder
import app.home.recommend.RankingViewHolder
import app.home3.VideoMapper
import app.ui.slot.ChannelViewModel as AdSlot
import app.home.HomeFragmentCallback
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.MainActivity
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.model.RankingCategory
import com.pelrarix.bwandroidvideo.core.model.RankingCategoryData
import com.pelrarix.bwandroidvideo.core.model.RecommendStyle
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabBarStyle
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabConfig
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabIcon
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabItem
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute
import com.pelrarix.bwandroidvideo.data.dto.home.RecommendLabelsEnvelopeDto
import com.pelrarix.bwandroidvideo.data.dto.home.DailyUpdateDto
import com.pelrarix.bwandroidvideo.data.dto.home.VideoDto
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView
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
    /**
     * Advances the main looper's clock by ms and runs whatever falls due; with 0 it runs only
     * tasks already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun page(): HomeChannelFragment {
        // Sets up the startup content provider under its authority before the activity is built,
        // so the initializers it runs are in place.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelrarix.bwandroidvideo.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Channel id 1, and no top padding for the header.
        val fragment = HomeChannelFragment().apply { arguments = bundleOf("channel_id" to "1", "header_padding_top" to 0) }
        // commitNow attaches the fragment at once, so its view exists when page returns.
        activity.supportFragmentManager.beginTransaction().add(R.id.main, fragment).commitNow()
        idle()
        return fragment
    }

    /** Runs the main looper until [done], while list diffs are worked out off the main thread. */
    private fun waitFor(done: () -> Boolean) {
        // Five-second deadline. On timeout the loop just returns and leaves the assertions to
        // fail.
        val deadline = System.currentTimeMillis() + 5_000
        // Sleeping lets background threads finish, and idle(50) advances the looper to run what
        // they posted.
        while (!done() && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle(50) }
    }

    /**
     * Builds count items with ids 1..count titled prefix plus index; for example, videos("s", 2)
     * gives s1 and s2.
     */
    private fun videos(prefix: String, count: Int) = (1..count).map { VideoMapper.toVideoItem(VideoDto(id = it.toLong(), title = "$prefix$it")) }

    /** A ranking section 5 with the categories All (0) and Series (2), as the presenter holds it after loading them. */
    private fun rankingPage(all: RankingCategoryData, series: RankingCategoryData?): Pair<HomeChannelFragment, RankingViewHolder> {
        val fragment = page()
        val presenter = fragment.presenter
        val categories = listOf(RankingCategory(0, "All"), RankingCategory(2, "Series"))
        // The presenter keeps ranking state per section id; here section 5 gets its category list
        // and category 0 as the selected one.
        presenter.rankingCategoryLists[5] = categories
        presenter.rankingCategoryIds[5] = 0
        // listOfNotNull drops a null series, so only All is loaded in that case. associateBy keys
        // each loaded page by its categoryId, 0 or 2.
        presenter.rankingData[5] = listOfNotNull(all, series).associateBy { it.categoryId }.toMutableMap()
        presenter.items = listOf(RankingRecommend(5, "Hot", categories, 0, all))
        fragment.showItems(presenter.items)
        idle(100)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        // Row 0 must be the ranking row; the cast fails if another holder is bound there.
        return fragment to list.findViewHolderForAdapterPosition(0) as RankingViewHolder
    }

    @Test
    fun tappingARankingTabShowsThatCategorysTitles() {
        val (fragment, holder) = rankingPage(RankingCategoryData(0, videos("a", 5), total = 5), RankingCategoryData(2, videos("s", 2), total = 2))
        assertEquals(listOf("All", "Series"), holder.tabAdapter.tabNames)

        // Clicks the second tab, Series, which is category 2.
        holder.binding.tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        // Re-reads the holder on each poll because the row may be rebound after the diff. It
        // yields the titles on the pager's first page, or null.
        val shown = { (list.findViewHolderForAdapterPosition(0) as RankingViewHolder?)?.pagerAdapter?.items?.firstOrNull()?.map { it.title } }
        waitFor { shown() == listOf("s1", "s2") }

        // The presenter's selected category for section 5 is now Series, id 2.
        assertEquals(2, fragment.presenter.rankingCategoryIds[5])
        assertEquals(listOf("s1", "s2"), shown())
    }

    @Test
    fun swipingTheRankingToItsLastLoadedPageLoadsMoreOnceTheHomePagerRests() {
        // Two pages of 24 are loaded; the server has more.
        val (fragment, holder) = rankingPage(RankingCategoryData(0, videos("a", 16), hasMore = true, serverPage = 2, total = 24), null)
        val presenter = fragment.presenter
        // No load runs for section 5 before the swipe.
        assertFalse(5 in presenter.rankingLoadingIds)

        // While the home pager swipes, the request waits in the presenter's queue.
        fragment.setLoading(true)
        // Pager page 1 is the last one loaded here (16 of 24 shown), so reaching it asks for more;
        // false jumps without animation.
        holder.binding.pager.setCurrentItem(1, false)
        assertFalse(5 in presenter.rankingLoadingIds)
        // The queued entry pairs section 5 with category 0.
        assertEquals(listOf(5 to 0), presenter.loadMoreQueue.pending)

        // Ending the loading state drains the queue: the request moves into rankingLoadingIds and
        // pending becomes empty.
        fragment.setLoading(false)
        assertTrue(5 in presenter.rankingLoadingIds)
        assertTrue(presenter.loadMoreQueue.pending.isEmpty())
    }

    @Test
    fun theDailyUpdateDateRowOffersTheDaysAroundTodayWithTodayPicked() {
        val fragment = page()
        fragment.showItems(listOf(DailyUpdateRecommend(3, "Daily", videos("d", 2), emptyList())))
        idle(100)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        val dates = (list.findViewHolderForAdapterPosition(0) as DailyUpdateViewHolder).binding.dateSelector
        val adapter = dates.adapter as DateAdapter

        // 13 days with today at index 6 means six days on each side of today.
        assertEquals(13, adapter.itemCount)
        assertEquals(6, adapter.selectedIndex)
        assertEquals("今", adapter.dates[6].displayWeekday)
        // Another day can be picked.
        dates.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        idle()
        // The click alone, after idling, moves the selection to index 4.
        assertEquals(4, adapter.selectedIndex)
    }

    @Test
    fun aTappedDayStaysHighlightedOnceItsCardsAreShown() {
        val calls = CopyOnWriteArrayList<String>()
        // Only recommendDailyUpdate is answered. Its first two arguments are recorded as
        // first:second, so the request's arguments can be checked exactly.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            if (method.name != "recommendDailyUpdate") throw IOException("offline")
            calls += "${args!![0]}:${args[1]}"
            ApiResponse(1, null, DailyUpdateDto(todayUpdate = listOf(VideoDto(id = 9, title = "picked"))))
        } as ApiService
        val app = RuntimeEnvironment.getApplication() as App
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        val fragment = page()
        // The row is set in the presenter's items as well as on screen.
        fragment.presenter.items = listOf(DailyUpdateRecommend(3, "Daily", videos("d", 2), emptyList()))
        fragment.showItems(fragment.presenter.items)
        idle(100)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        val holder = { list.findViewHolderForAdapterPosition(0) as DailyUpdateViewHolder? }
        // The date at index 4 is captured before the click to build the expected request.
        val day = (holder()!!.binding.dateSelector.adapter as DateAdapter).dates[4]

        holder()!!.binding.dateSelector.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        // Waits until the row's state holds the proxy's single video, titled picked.
        waitFor { holder()?.state?.todayUpdate?.map { it.title } == listOf("picked") }
        // A further second of idling lets later rebinds settle before the highlight is read.
        idle(1000)

        // Exactly one request: first argument 1, second the picked day formatted with the row's
        // own dateFormat.
        assertEquals(listOf("1:" + DailyUpdateViewHolder.dateFormat.format(day.date)), calls)
        val row = holder()!!.binding.dateSelector
        val indicator = { position: Int -> (row.findViewHolderForAdapterPosition(position) as DateViewHolder).binding.selectionIndicator.visibility }
        assertEquals(View.VISIBLE, indicator(4))
        // Today's position 6 no longer shows the indicator.
        assertEquals(View.GONE, indicator(6))
    }

    @Test
    fun scrollingTheFeedDownLeavesTheTopAndBackToTopReturnsThere() {
        val fragment = page()
        // Forty single-style videos, enough that a 1500 px scroll leaves the top.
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
        // Links home to this page, so header scroll changes reach the page's backdrop.
        home.currentChannelPage = fragment
        val backdrop = fragment.requireView().findViewById<android.view.View>(R.id.blur_bg)

        // The home header's scroll state, as the page's scrolling reports it.
        home.headerLayout!!.applyScrollState(600, false)
        // applyScrollState(600, false) must leave the backdrop at alpha 0, and (0, true) must
        // bring it back to 1.
        assertEquals(0f, backdrop.alpha)
        home.headerLayout!!.applyScrollState(0, true)
        assertEquals(1f, backdrop.alpha)
    }

    @Test
    fun swipingTheHomePagerSelectsThatChannelAndRefreshesThePagesBesideIt() {
        val calls = CopyOnWriteArrayList<String>()
        // Every call is recorded as its method name and first argument, then fails as offline.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            calls += method.name + ":" + args?.firstOrNull()
            throw IOException("offline")
        } as ApiService
        val app = RuntimeEnvironment.getApplication() as App
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        app.appTabConfigManager.pendingConfig =
            AppTabConfig(1, listOf(AppTabItem("home", "Home", AppTabRoute.Home, AppTabIcon.None)), AppTabBarStyle.DEFAULT)
        val host = page().requireActivity().supportFragmentManager.findFragmentByTag("tab_host") as TabHostFragment
        val home = host.childFragmentManager.findFragmentByTag("tab_home") as HomeFragment
        // Gives home three channels with ids 1 to 3 through its callback.
        HomeFragmentCallback(home, 1).invoke(listOf("1", "2", "3").map { Channel(channelId = it, name = "C$it") })
        // Each page's own first load asks for its labels; the swipe's refresh is counted after those.
        waitFor { "recommendLabels:1" in calls && "recommendLabels:3" in calls }
        idle(500)
        // Clearing only after idling means that only requests made because of the swipe are
        // counted.
        calls.clear()

        // A smooth swipe to the middle channel; the pages beside it, channels 1 and 3, are
        // expected to ask for labels again.
        home.binding.pager.setCurrentItem(1, true)
        waitFor { "recommendLabels:1" in calls && "recommendLabels:3" in calls }

        assertEquals(1, home.presenter.selectedIndex)
        assertTrue(calls.toString(), "recommendLabels:1" in calls && "recommendLabels:3" in calls)
    }

    /** A pull past the indicator fetches the feed again and ends with it, so a second pull fetches again. */
    @Test
    fun aPullRefreshesTheFeedAndEndsSoASecondPullRefreshesAgain() {
        val calls = CopyOnWriteArrayList<String>()
        // Only recommendLabels succeeds, with code 1 and no labels; every other call throws.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            calls += method.name
            if (method.name == "recommendLabels") RecommendLabelsEnvelopeDto(code = 1, data = emptyList()) else throw IOException("offline")
        } as ApiService
        val app = RuntimeEnvironment.getApplication() as App
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        val fragment = page()
        // The page's first load is awaited and left to settle before any pull.
        waitFor { "recommendLabels" in calls }
        idle(500)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        val header = fragment.requireView().findViewById<CapsuleRefreshHeaderView>(R.id.refresh_header)
        // The drag is four times the distance_60 dimension, meant to go past the refresh trigger.
        val dy = 4f * fragment.resources.getDimensionPixelSize(R.dimen.distance_60)

        // Two rounds: the second pull refreshes only if the first one ended.
        repeat(2) {
            calls.clear()
            // One timestamp serves all three events of the drag: down at y 10, then move and up at
            // y 10 + dy.
            val time = SystemClock.uptimeMillis()
            for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 10f + dy, MotionEvent.ACTION_UP to 10f + dy)) {
                list.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 10f, y, 0))
            }
            // Waits until the refresh has asked for labels and the header has stopped refreshing.
            waitFor { "recommendLabels" in calls && !header.isRefreshing }
            idle(500)

            assertTrue(calls.toString(), "recommendLabels" in calls)
            assertFalse(header.isRefreshing)
            // The list must be back at its resting offset.
            assertEquals(0f, list.translationY)
        }
    }

    @Test
    fun aFeedAdRowOnScreenRequestsItsAd() {
        val fragment = page()
        // A single SDK ad card with id 7, in feed style.
        fragment.showItems(listOf(SdkAdCard(7, RecommendStyle.AD_FEED)))
        idle(1000)

        // Reaches the slot map through the fragment's ad tracker; the card id 7 keys its slot.
        val slots = ((fragment.adTracker as ChannelAdTracker).fitState as FitState).slots as Map<*, *>
        val feed = (slots[7] as AdSlot).feed!!
        // The ad stack answers off the main thread; wait for its answer to be posted back.
        val deadline = System.currentTimeMillis() + 5_000
        // Keeps polling for up to five seconds while the slot is still Loading.
        while (feed.state == AdSlotStateV2.Loading && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle(50) }
        // Nothing fills it here: the slot asked for its ad, and the load's failure is handled.
        assertTrue(feed.version > 0)
        assertEquals(AdSlotStateV2.Failed, feed.state)
    }
}
