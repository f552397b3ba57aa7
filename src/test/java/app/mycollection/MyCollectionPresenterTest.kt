/*
 * Runs MyCollectionPresenter against a fake ApiService built with a dynamic proxy, so its
 * repositories get canned pages, refusals and reservations without a server. The other
 * dependencies of TitleRepository come from the Hilt singleton component of the Robolectric
 * application. The fake View keeps the last rendered state and the remove report. runUntil pumps
 * the main looper until a condition holds, because results reach the view through posted work. The
 * fake records the pages requested and the uncollects it accepted, and page 1 reads the accepted
 * uncollects, so reloads reflect earlier removals.
 */
package app.mycollection

import android.os.Looper
import app.common.state.LoadState
import app.datastore.UserPrefsStore
import app.repository.MyCollectionRepository
import app.repository.RewardPoller
import app.repository.TitleRepository
import app.repository.VideoInteractionRepository
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.Hilt_App
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.mycollection.MyCollectionItemDto
import com.pelrarix.bwandroidvideo.data.dto.mycollection.MyCollectionListDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.CollectToggleResponseDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoCollectToggleRequest
import com.pelrarix.bwandroidvideo.ui.feature.mycollection.MyCollectionContract
import java.lang.reflect.Proxy
import mycollection.state.CollectionMode
import mycollection.state.MyCollectionViewState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The favourite-series page: paged collected videos, and removing the selected ones in edit mode. */
@RunWith(RobolectricTestRunner::class)
class MyCollectionPresenterTest {
    /**
     * Every page number asked of videoCollectList, in order, so a test can check that a load past
     * the end asks for nothing.
     */
    private val pages = mutableListOf<Int>()
    /**
     * Uncollect requests the fake accepted; page 1 leaves these videos out.
     */
    private val removed = mutableListOf<VideoCollectToggleRequest>()
    /**
     * Last state passed to render, null until the first render.
     */
    private var state: MyCollectionViewState? = null
    /**
     * Removed and failed counts from showRemoveResult, null until a removal finishes.
     */
    private var report: Pair<Int, Int>? = null

    private val screen = object : MyCollectionContract.View {
        override fun render(state: MyCollectionViewState) { this@MyCollectionPresenterTest.state = state }
        override fun renderLoadMoreState(state: LoadState) = Unit
        override fun openDetail(videoId: Long, isTellaTo: Boolean?) = Unit
        override fun openPlaylist(playlistId: Long) = Unit
        override fun showRemoveResult(removed: Int, failed: Int) { report = removed to failed }
        override fun showError(message: String) = Unit
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
    }

    private val presenter: MyCollectionPresenter = run {
        val app = RuntimeEnvironment.getApplication()
        // Each ApiService call is answered here by method name. A method the tests don't plan for
        // throws through error(), so an unexpected request fails the test.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            when (method.name) {
                // Page 1 holds videos 1 and 2 (2 once removed), page 2 holds video 3 and ends the list.
                "videoCollectList" -> {
                    val page = args[0] as Int
                    pages += page
                    // Example: once video 2 is uncollected, page 1 returns only [1], which is what
                    // the list shows after the removal.
                    val ids = if (page == 1) listOf(1L, 2L).filter { id -> removed.none { it.videoId.toLong() == id } } else listOf(3L)
                    // hasMore is true only for page 1, so page 2 ends the list.
                    ApiResponse(1, null, MyCollectionListDto(ids.map { MyCollectionItemDto(videoId = it, title = "v$it") }, hasMore = page == 1))
                }
                // The server refuses to uncollect video 1.
                "videoCollectToggle" -> (args[0] as VideoCollectToggleRequest).let {
                    // Video 1 is answered with status 0 and no data and is not recorded. Any other
                    // video is recorded and answered with status 1.
                    if (it.videoId == 1) ApiResponse(0, "refused", null)
                    else { removed += it; ApiResponse(1, null, CollectToggleResponseDto(isCollect = 0)) }
                }
                "myReservationList" -> ApiResponse(1, null, com.pelrarix.bwandroidvideo.data.dto.mycollection.MyReservationListDto(listOf(
                    com.pelrarix.bwandroidvideo.data.dto.mycollection.MyReservationItemDto(videoId = 7L, title = "v7"))))
                else -> error(method.name)
            }
        } as ApiService
        // Casting to the generated SingletonCImpl exposes its providers, so real singletons fill
        // every dependency the test does not fake.
        val c = (app as Hilt_App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val titles = TitleRepository(
            c.serviceProviderFactoryProvider.get(), api, c.playbackHistoryRepositoryProvider.get(),
            VideoInteractionRepository(api, c.loginStateProvider.get()), c.ruleRegistryProvider.get(), c.titleApiProvider.get(),
            c.titleResolverProvider.get(), c.titleSourceStateProvider.get(), c.ruleEngineGatewayProvider.get()
        )
        // The collection repository and the reward poller share the fake api; UserPrefsStore is
        // real and backed by the test application.
        MyCollectionPresenter(MyCollectionRepository(api, c.playbackHistoryRepositoryProvider.get()), RewardPoller(api, UserPrefsStore(app)), titles)
    }

    private fun runUntil(done: () -> Boolean) {
        // Five-second deadline; the failure message shows the pages requested and the state so
        // far.
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $pages $state" }
            // Runs posted main-thread work; the short sleep gives background work time between
            // passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Shown video ids in display order; throws a NullPointerException if nothing has rendered yet.
     */
    private fun rows() = state!!.rows.map { it.videoId }

    @Test
    fun collectedVideosPageUntilTheListEnds() {
        presenter.attach(screen)
        presenter.start(CollectionMode.FAVORITE_SERIES)
        runUntil { state?.rows?.isNotEmpty() == true }
        assertEquals(listOf(1L, 2L), rows())

        // Page 2 appends video 3 after page 1's rows.
        presenter.loadMore()
        runUntil { rows().size == 3 }
        assertEquals(listOf(1L, 2L, 3L), rows())
        // hasMore was false on page 2, so this call must not request page 3 and pages stays [1,
        // 2]. A single idle runs whatever the call posts.
        presenter.loadMore()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2), pages)
    }

    @Test
    fun removingTheSelectedVideosUncollectsThemAndReportsRemovedAndFailed() {
        presenter.attach(screen)
        presenter.start(CollectionMode.FAVORITE_SERIES)
        runUntil { state?.rows?.isNotEmpty() == true }

        // Selection works in edit mode; selectedIds keeps insertion order.
        presenter.toggleEdit()
        presenter.toggleSelect(1L)
        presenter.toggleSelect(2L)
        assertEquals(linkedSetOf(1L, 2L), state!!.selectedIds)
        // The fake accepts video 2 and refuses video 1, so the report should be one removed and
        // one failed.
        presenter.removeSelected()
        runUntil { report != null }

        // Video 2 leaves the list; the refused video 1 stays, still selected for another try.
        assertEquals(1 to 1, report)
        assertEquals(listOf(VideoCollectToggleRequest(2, false)), removed)
        assertEquals(listOf(1L), rows())
        assertEquals(setOf(1L), state!!.selectedIds)
    }

    @Test
    fun theTopTabsSecondTabListsTheReservations() {
        presenter.attach(screen)
        // Waiting for the first tab's rows makes sure the initial load has rendered, so the rows
        // checked later come from selectTopTab.
        presenter.start(CollectionMode.FOLLOW_AND_RESERVATION)
        runUntil { state?.rows?.isNotEmpty() == true }
        // A standalone tab view on no screen, whose callback goes straight to the presenter.
        val tabs = com.pelrarix.bwandroidvideo.ui.feature.mycollection.view.MyCollectionTopTabsView(RuntimeEnvironment.getApplication(), null)
        tabs.setOnTabSelected { presenter.selectTopTab(it) }

        // Clicking the second child reports that tab, and the list switches to the reservation
        // call's single video 7.
        tabs.getChildAt(1).performClick()
        runUntil { rows() == listOf(7L) }
        // The reservation tab hides the category bar.
        assertEquals(false, state!!.categoryBarVisible)
    }
}
