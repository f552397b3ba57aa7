/*
 * Runs VideoCommentsPresenter against a CommentRepository whose ApiService is a
 * java.lang.reflect.Proxy. The proxy logs every call in calls with its arguments, minus the last
 * one, and answers it through the replaceable answer lambda. The view is another proxy that
 * records the rows shown and the count and error events, so the assertions read what the screen
 * would receive. The presenter is built lazily, and building it also calls init(5L), so each test
 * sets answer before it first touches presenter. API answers can block on a latch while the test
 * thread goes on, so the calls run off the main thread; runUntil therefore polls a condition while
 * idling the main looper.
 */
package app.videodetail.comment

import android.os.Looper
import app.datastore.UserPrefsStore
import app.di.ServiceProvider
import app.repository.CommentRepository
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentSort
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.externalsource.title.TitleApi
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentPageDto
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.comment.VideoCommentsContract
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The video detail's comment list as ActivityCImpl wires it, over a fake server: pages, reply threads, likes. */
@RunWith(RobolectricTestRunner::class)
class VideoCommentsPresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each entry is an ApiService method name paired with the arguments the test compares.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val rows = mutableListOf<List<VideoCommentRow>>()
    private val events = mutableListOf<String>()
    /**
     * The default throws with the method name, so any call a test has not planned for fails.
     */
    private var answer: (String, List<Any?>) -> Any? = { name, _ -> error(name) }

    private val fakeView = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VideoCommentsContract.View::class.java)) { _, method, args ->
        @Suppress("UNCHECKED_CAST")
        when (method.name) {
            "showComments" -> rows += args[0] as List<VideoCommentRow>
            "showCommentCount", "showError" -> events += "${method.name}:${args[0]}"
        }
        // The proxy returns null for every view method.
        null
    } as VideoCommentsContract.View

    private val presenter by lazy {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            val sent = args.dropLast(1)
            calls += method.name to sent
            answer(method.name, sent)
        } as ApiService
        // Any TitleApi call throws, so these flows are expected not to reach it.
        val titleApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TitleApi::class.java)) { _, m, _ -> error(m.name) } as TitleApi
        // The external source provider comes from the app's generated Hilt component, so the
        // application under test must be App.
        val component = (context as com.pelrarix.bwandroidvideo.App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val repo = CommentRepository(ServiceProvider(context, Moshi.Builder().build()), api, UserPrefsStore(context), titleApi)
        VideoCommentsPresenter(repo, component.externalSourceProvider.get()).apply {
            attachedView = fakeView
            init(5L)
        }
    }

    /**
     * Embeds at most four replies, with ids from id × 100 + 1; with replies = 5 the comment
     * carries 101 to 104 and claims 5.
     */
    private fun comment(id: Int, replies: Int = 0, liked: Boolean = false) =
        VideoCommentDto(id = id, content = "c$id", likeCount = 2, replyCount = replies, isLiked = liked,
            replies = (1..minOf(replies, 4)).map { VideoCommentDto(id = id * 100 + it, content = "r") })

    private fun runUntil(done: () -> Boolean) {
        // Polls for up to five seconds, then returns so that the assertions report any failure.
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun firstPageShowsThreeRepliesPerRowAndTheNextPageAppends() {
        answer = { _, args ->
            if (args[1] == 1) ApiResponse(1, null, VideoCommentPageDto(listOf(comment(1, replies = 5), comment(2)), hasMore = true, page = 1, totalCount = 12))
            else ApiResponse(1, null, VideoCommentPageDto(listOf(comment(3)), hasMore = false, page = 4))
        }
        presenter.loadFirstPageIfNeeded()
        runUntil { !presenter.loading }
        presenter.loadMore()
        runUntil { !presenter.loading }
        // hasMore is false by now, so this third load makes no request, as a calls size of 2
        // confirms.
        presenter.loadMore()

        // The first request pins video 5, page 1, size 10, sort hot and a final value of 1.
        assertEquals(listOf<Any?>(5L, 1, 10, "hot", 1), calls[0].second)
        assertEquals(2, calls[1].second[1])
        assertEquals(2, calls.size)
        val first = rows.first()[0]
        // Comment 1 carries four replies and claims five, but the first page shows three of them,
        // with a toggle because more exist.
        assertEquals(listOf(101, 102, 103), first.replies.map { it.id })
        assertTrue(first.showToggle && !first.expanded)
        assertEquals(listOf(1, 2, 3), rows.last().map { it.comment.id })
        // page follows the server's answer, 4, rather than the number of requests made.
        assertEquals(4, presenter.page)
        // The count is shown once, taken from the first page's totalCount.
        assertEquals(listOf("showCommentCount:12"), events)
    }

    @Test
    fun expandingRepliesMergesPagesWithoutRepeatsThenCollapses() {
        answer = { name, args ->
            when {
                name == "videoCommentList" -> ApiResponse(1, null, VideoCommentPageDto(listOf(comment(1, replies = 5)), page = 1))
                // Reply calls carry the comment id, the page and the size, so args[1] picks the
                // page.
                args[1] == 1 -> ApiResponse(1, null, VideoCommentPageDto(listOf(comment(201), comment(202)), hasMore = true, page = 1))
                else -> ApiResponse(1, null, VideoCommentPageDto(listOf(comment(202), comment(203)), hasMore = false, page = 2))
            }
        }
        presenter.loadFirstPageIfNeeded()
        runUntil { !presenter.loading }
        presenter.toggleReplies(1)
        // The first toggle loads reply page 1; the test waits until that state is no longer muted.
        runUntil { presenter.repliesStates[1]?.muted == false }
        presenter.toggleReplies(1)
        // With more pages left, the second toggle loads page 2 instead of collapsing; position 2
        // marks that page as merged.
        runUntil { presenter.repliesStates[1]?.position == 2 }
        val expanded = rows.last().single()
        presenter.toggleReplies(1)

        assertEquals(listOf<Any?>(1, 2, 20), calls.last().second)
        // Reply 202 arrives in both pages but appears only once.
        assertEquals(listOf(201, 202, 203), expanded.replies.map { it.id })
        assertTrue(expanded.expanded && expanded.collapsible)
        // Collapsing falls back to the first three replies the comment carried.
        assertEquals(listOf(101, 102, 103), rows.last().single().replies.map { it.id })
        assertTrue(!rows.last().single().expanded)
    }

    @Test
    fun rejectedLikeRestoresTheRowAndRepeatedTapsWaitForTheAnswer() {
        // The like's answer is held until both taps are made, so the second tap comes while the first is in flight.
        val held = java.util.concurrent.CountDownLatch(1)
        // Any call other than the list is the like, answered with failure code 0 and a server
        // message only after the latch opens.
        answer = { name, _ ->
            if (name == "videoCommentList") ApiResponse(1, null, VideoCommentPageDto(listOf(comment(1, liked = true)), page = 1))
            else { held.await(); ApiResponse<Any>(0, "频繁", null) }
        }
        presenter.loadFirstPageIfNeeded()
        runUntil { !presenter.loading }
        // This is the row with isLiked true and likeCount 2.
        val item = presenter.comments.single()

        presenter.toggleLike(item)
        // The second tap arrives while the first request is still blocked and sends nothing.
        presenter.toggleLike(item)
        held.countDown()
        runUntil { events.isNotEmpty() }

        assertEquals(1, calls.count { it.first == "videoCommentLike" })
        // The row first flips to unliked with one like, then returns to liked with two once the
        // server refuses.
        assertEquals(listOf(false to 1, true to 2), rows.takeLast(2).map { it.single().comment.let { c -> c.isLiked to c.likeCount } })
        // The server's message reaches showError unchanged.
        assertEquals(listOf("showError:频繁"), events)
    }

    @Test
    fun choosingAnotherSortWhileThePageLoadsShowsThatSort() {
        // The hot page's answer is held until the sort has changed.
        val held = java.util.concurrent.CountDownLatch(1)
        // args[3] is the sort, and only the hot request waits on the latch.
        answer = { _, args ->
            if (args[3] == "hot") { held.await(); ApiResponse(1, null, VideoCommentPageDto(listOf(comment(1)), page = 1)) }
            else ApiResponse(1, null, VideoCommentPageDto(listOf(comment(2)), page = 1))
        }
        presenter.loadFirstPageIfNeeded()
        // Switching to latest before the hot answer arrives starts a latest request.
        presenter.applySort(VideoCommentSort.LATEST)
        held.countDown()
        runUntil { !presenter.loading }

        assertEquals("latest", calls.last().second[3])
        // Only comment 2, from the latest answer, ends up shown; the late hot answer does not
        // replace it.
        assertEquals(listOf(2), rows.last().map { it.comment.id })
    }
}
