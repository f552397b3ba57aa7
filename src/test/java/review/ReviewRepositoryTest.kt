/*
 * Builds a real ReviewRepository over a ReviewApi reflection proxy, with a ReviewLocalStore and a
 * UserPrefsStore on the Robolectric application. It checks both what the repository sends and how
 * it maps the answer. The proxy records each method name with its arguments minus the last, and
 * answers with whatever the test's lambda returns for that name. The cases cover list requests and
 * page cleanup, head mapping with defaults, failure messages, and the body sent on save.
 */
package review

import app.datastore.UserPrefsStore
import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.model.review.ReviewStatus
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTier
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.data.dto.review.MyReviewDto
import com.pelrarix.bwandroidvideo.data.dto.review.ReviewHeadDto
import com.pelrarix.bwandroidvideo.data.dto.review.ReviewItemDto
import com.pelrarix.bwandroidvideo.data.dto.review.ReviewPageDto
import com.pelrarix.bwandroidvideo.data.repository.review.ReviewApi
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Reviews of a video through the repository the app injects: request shape, page and head mapping, server errors. */
@RunWith(RobolectricTestRunner::class)
class ReviewRepositoryTest {
    /**
     * One entry per API call: the method name and the arguments that were passed.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private fun repo(answer: (String) -> ApiResponse<*>): ReviewRepository {
        val api = Proxy.newProxyInstance(ReviewApi::class.java.classLoader, arrayOf(ReviewApi::class.java)) { _, method, args ->
            calls += method.name to args.dropLast(1)
            answer(method.name)
        } as ReviewApi
        val context = RuntimeEnvironment.getApplication()
        val prefs = UserPrefsStore(context)
        // The same UserPrefsStore is handed to the local store and to the repository.
        return ReviewRepository(ReviewRemoteSource(api), ReviewLocalStore(ServiceProvider(context, Moshi.Builder().build()), prefs), prefs)
    }

    @Test
    fun pageDropsEmptyRowsClampsStarsAndEndsWithoutCursor() = runBlocking {
        // Row 1 has padded content, 9 stars and -3 likes. Row id 0 and a row with blank content
        // are added beside it, and the cursor is blank.
        val page = ReviewPageDto(
            list = listOf(
                ReviewItemDto(id = 1, content = "  good  ", stars = 9, timeFlag = "置顶", likeCount = -3),
                ReviewItemDto(id = 0, content = "no id"),
                ReviewItemDto(id = 2, content = "   "),
            ),
            nextCursor = " ",
            hasMore = true,
        )
        val result = repo { ApiResponse(1, null, page) }.listReviews(ReviewTarget.Vod(7), 5, "c1").getOrThrow()

        // The list request sends the kind "vod", a map holding vod_id as the string "7", the page
        // 5 and cursor "c1" that were passed, and a 20 the caller never gave.
        assertEquals("list" to listOf<Any?>("vod", mapOf("vod_id" to "7"), 5, "c1", 20), calls.single())
        val item = result.items.single()
        // Only row 1 survives. Its content is trimmed, 9 stars become 5, the time text is kept as
        // sent, and -3 likes become 0.
        assertEquals(listOf<Any?>(1L, "good", 5, "置顶", 0), listOf(item.id, item.content, item.stars, item.timeText, item.likeCount))
        // The blank cursor maps to null, and hasMore comes out false even though the server sent
        // true.
        assertNull(result.nextCursor)
        assertFalse(result.hasMore)
    }

    @Test
    fun headMapsTiersPendingReviewAndDefaults() = runBlocking {
        // Status 3, a star5 count of 4, a negative tier2, an out-of-range star6, and 0 required
        // watch seconds.
        val dto = ReviewHeadDto(
            myReview = MyReviewDto(id = 3, content = " mine ", status = 3),
            tierCounts = mapOf("star5" to 4, "tier2" to -1, "star6" to 9),
            requireWatchSeconds = 0,
        )
        val head = repo { ApiResponse(1, null, dto) }.getReviewHead(ReviewTarget.Title("T")).getOrThrow()

        assertEquals("head" to listOf<Any?>("title", mapOf("title" to "T")), calls.single())
        assertEquals(ReviewStatus.PENDING, head.myReview?.status)
        assertEquals("mine", head.myReview?.content)
        // ALL comes out as 4, so neither tier2's -1 nor star6's 9 is added into it.
        assertEquals(4, head.tierCounts.of(ReviewTier.ALL))
        // A required watch time of 0 gives 1200 instead. contentMax defaults to 1000, and rating
        // stays null.
        assertEquals(1200L, head.requireWatchSeconds)
        assertEquals(1000, head.contentMax)
        assertNull(head.rating)
    }

    @Test
    fun rejectedCallsFailWithTheServerMessageOrAFallback() = runBlocking {
        // Code 0 fails with the server's message. Code 1 with null data fails with the
        // repository's own fallback text.
        val withMsg = repo { ApiResponse(0, "禁止评论", null) }.deleteReview(ReviewTarget.Vod(7), 4)
        val noData = repo { ApiResponse<Any>(1, null, null) }.listReviews(ReviewTarget.Vod(7), 0, null)

        assertEquals("禁止评论", withMsg.exceptionOrNull()?.message)
        assertEquals("影评请求失败", noData.exceptionOrNull()?.message)
    }

    @Test
    fun saveSendsTheVodIdAsNumberAndDropsABlankMessage() = runBlocking {
        // The blank server message becomes null, and the head inside the answer is passed through.
        val saved = repo { ApiResponse(1, " ", ReviewHeadDto(canReview = false)) }.saveReview(ReviewTarget.Vod(7), 4, "ok").getOrThrow()

        // On save, vod_id goes out as the Long 7, while list and head send it as a string.
        assertEquals("save" to listOf<Any?>("vod", mapOf("vod_id" to 7L, "stars" to 4, "content" to "ok")), calls.single())
        assertFalse(saved.head.canReview)
        assertNull(saved.serverMessage)
    }
}
