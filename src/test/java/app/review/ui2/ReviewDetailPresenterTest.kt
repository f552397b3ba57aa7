/*
 * Drives ReviewDetailPresenter over a real ReviewRepository whose remote source calls a proxied
 * ReviewApi. The view is also a proxy, turning rendered replies, updated counts and messages into
 * short strings in `events`. Each API call is logged as its name and arguments, and its result
 * comes from the replaceable `answer` function, so a test scripts the server before using the
 * presenter. Work finishes asynchronously, so tests wait with runUntil before reading calls,
 * replies or events.
 */
package app.review.ui2

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.datastore.UserPrefsStore
import app.datastore.sessionDataStore
import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.model.review.ReviewAuthor
import com.pelrarix.bwandroidvideo.core.model.review.ReviewItem
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.data.dto.review.ReviewReplyPageDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentDto
import com.pelrarix.bwandroidvideo.data.repository.review.ReviewApi
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.review.detail.ReviewDetailContract
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import review.ReviewLocalStore
import review.ReviewRepository
import review.ReviewRemoteSource

/** One open review's sheet: reply pages merged by cursor, posted replies counted unless pending, likes gated by login. */
@RunWith(RobolectricTestRunner::class)
class ReviewDetailPresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val events = mutableListOf<String>()
    /**
     * Throws for any call a test has not scripted.
     */
    private var answer: (String, List<Any?>) -> Any? = { name, _ -> error(name) }
    /**
     * Review 9 with 5 stars and a reply count of 2, not liked.
     */
    private val review = ReviewItem(9L, ReviewAuthor(1, "a", null, null, false, null), 5, "text", "", 0, false, 2, false)

    /**
     * Only the listed view methods are recorded; every other view call is accepted and ignored,
     * and each returns null.
     */
    private val fakeView = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ReviewDetailContract.View::class.java)) { _, method, args ->
        when (method.name) {
            "renderReplies" -> (args[0] as ReplyListUi).let { events += "replies:" + it.replies.map { r -> r.id } + "/" + it.total }
            "onReviewUpdated" -> events += "replyCount:" + (args[0] as ReviewItem).replyCount
            "showReplyPending", "showError", "showLoginRequired", "closeReplyInput" -> events += method.name + ":" + args?.firstOrNull()
        }
        null
    } as ReviewDetailContract.View

    /**
     * Lazy, so the presenter is built and attached on first use, after the test has set its answer
     * and session state.
     */
    private val presenter by lazy {
        val api = Proxy.newProxyInstance(ReviewApi::class.java.classLoader, arrayOf(ReviewApi::class.java)) { _, method, args ->
            val sent = args.dropLast(1)
            calls += method.name to sent
            answer(method.name, sent)
        } as ReviewApi
        val prefs = UserPrefsStore(context)
        val repo = ReviewRepository(ReviewRemoteSource(api), ReviewLocalStore(ServiceProvider(context, Moshi.Builder().build()), prefs), prefs)
        ReviewDetailPresenter(repo).apply { attach(fakeView) }
    }

    /**
     * Runs queued main-looper tasks every 5 ms until the condition holds or 5 s pass. It does not
     * fail on timeout and leaves that to the assertions.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Every page claims hasMore, so only the cursor can end paging.
     */
    private fun page(vararg ids: Int, cursor: String?) =
        ApiResponse(1, null, ReviewReplyPageDto(ids.map { VideoCommentDto(id = it, content = "r$it") }, cursor, hasMore = true))

    @Test
    fun replyPagesFollowTheCursorAndSkipRepeats() {
        // The cursor is the third argument. No cursor gives replies 1 and 2 with cursor n2, and n2
        // gives replies 2 and 3 with a blank cursor.
        answer = { _, args -> if (args[2] == null) page(1, 2, cursor = "n2") else page(2, 3, cursor = " ") }

        presenter.open(ReviewTarget.Vod(7), review)
        runUntil { !presenter.replyLoading }
        presenter.loadMoreReplies()
        runUntil { !presenter.replyLoading }
        // The blank cursor ends paging, so this call sends no request.
        presenter.loadMoreReplies()

        // Each request is target type vod, review id 9, the cursor and a page size of 20.
        assertEquals(listOf(listOf<Any?>("vod", 9L, null, 20), listOf<Any?>("vod", 9L, "n2", 20)), calls.map { it.second })
        // Reply 2 arrived on both pages and is kept once.
        assertEquals(listOf(1, 2, 3), presenter.replies.map { it.id })
        assertEquals("replies:[1, 2, 3]/3", events.last())
    }

    @Test
    fun postedReplyRaisesTheCountButAPendingOneOnlyTellsTheUser() {
        var pending = false
        // Reply loads get an empty page. Each post is accepted with a message and returns reply
        // 20, or reply 21 marked pending once `pending` is set.
        answer = { name, _ ->
            if (name == "replies") page(cursor = null)
            else ApiResponse(1, "审核中", VideoCommentDto(id = if (pending) 21 else 20, content = "hi", pending = pending))
        }
        presenter.open(ReviewTarget.Vod(7), review)
        runUntil { !presenter.replyLoading }

        presenter.postReply("  hi ", parentId = 4)
        runUntil { !presenter.replyPosting }
        pending = true
        presenter.postReply("hi", parentId = null)
        runUntil { !presenter.replyPosting }
        // Only whitespace, so nothing is sent; this is why exactly three calls are logged.
        presenter.postReply("   ", parentId = null)

        // calls[1] is the first post: the text is trimmed and sent with the review id and the
        // parent id.
        assertEquals(listOf<Any?>("vod", mapOf("review_id" to 9L, "parent_id" to 4, "content" to "hi")), calls[1].second)
        assertEquals(3, calls.size)
        // The accepted reply lifts the count from 2 to 3. The pending one only shows the server's
        // message and leaves the count alone.
        assertEquals(listOf("replyCount:3", "showReplyPending:审核中"), events.filter { it.startsWith("replyCount") || it.startsWith("showReply") })
        // The pending reply still joins the list after the accepted one.
        assertEquals(listOf(20, 21), presenter.replies.map { it.id })
    }

    @Test
    fun likeWithoutSessionAsksForLogin() {
        // Marks the session as signed out before the lazy presenter and its repository are built.
        runBlocking { context.sessionDataStore.edit { it[UserPrefsStore(context).loggedInKey] = false } }
        answer = { _, _ -> page(cursor = null) }
        presenter.open(ReviewTarget.Title("T"), review)

        presenter.toggleLike()
        runUntil { events.any { it.startsWith("showLoginRequired") } }

        // Only the reply load reached the API; no like request was sent.
        assertEquals(listOf("replies"), calls.map { it.first })
        assertEquals(false, presenter.item.isLiked)
    }
}
