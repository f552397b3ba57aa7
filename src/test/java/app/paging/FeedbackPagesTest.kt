/*
 * Checks LoadMyFeedbackSuspend over a HelpFeedbackRepository whose ApiService proxy answers
 * feedbackList with a given ApiResponse. A page result carries the mapped records, the total and
 * the page count, and a refusal becomes a failed Result.
 */
package app.paging

import app.repository.HelpFeedbackRepository
import app.repository.LoadMyFeedbackSuspend
import com.pelrarix.bwandroidvideo.core.model.helpfeedback.FeedbackRecord
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.helpfeedback.FeedbackRecordDto
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A page of "my feedback" as the screen loads it: records with defaults, page count rounded up. */
@RunWith(RobolectricTestRunner::class)
class FeedbackPagesTest {
    private val asked = mutableListOf<Any?>()

    /**
     * Each load gets its own proxy and runs one invocation of the use case, for page 2 by default
     * with page size 20.
     */
    private fun load(answer: ApiResponse<List<FeedbackRecordDto>>, page: Int = 2) = runBlocking {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "feedbackList") { method.name }
            asked.addAll(args.take(2))
            answer
        } as ApiService
        LoadMyFeedbackSuspend(page, HelpFeedbackRepository(api), 20)()
    }

    @Test
    fun recordsAreMappedAndThePageCountRoundsUp() {
        val page = load(ApiResponse(1, null, listOf(FeedbackRecordDto(7, "slow", replied = true, createdAt = 5L), FeedbackRecordDto(8)), total = 41)).getOrThrow()

        assertEquals(listOf<Any?>(2, 20), asked)
        // 41 records at 20 per page round up to 3 pages.
        assertEquals(41 to 3, page.total to page.totalPage)
        assertEquals(FeedbackRecord(7, "slow", "", true, FeedbackRecord.STATUS_PENDING, 5L, 0L), page.records[0])
        // Record 8, sent with nothing but its id, takes empty text, not replied and time 0.
        assertEquals(Triple("", false, 0L), page.records[1].let { Triple(it.content, it.replied, it.createdAtSec) })
    }

    @Test
    fun withoutATotalTheListSizeCountsAndRejectionsFail() {
        val page = load(ApiResponse(1, null, listOf(FeedbackRecordDto(1)))).getOrThrow()
        // With no total, the list size of 1 becomes the total, giving 1 page.
        assertEquals(1 to 1, page.total to page.totalPage)

        // An empty list gives 0 pages, not 1.
        assertEquals(0, load(ApiResponse(1, null, emptyList())).getOrThrow().totalPage)
        // Code 0 fails with the server's message even though a list came with it.
        assertEquals("later", load(ApiResponse(0, "later", listOf(FeedbackRecordDto(1)))).exceptionOrNull()?.message)
    }
}
