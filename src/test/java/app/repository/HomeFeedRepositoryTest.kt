/*
 * Builds HomeFeedRepository on a real ChannelRepository whose ApiService proxy answers only
 * recommendDailyUpdate with a fixed response. The proxy logs the first two arguments of each call.
 * loadHomeFeed is called with channel 7 and a calendar date, and the log shows how the date is
 * formatted. The cards show how each VideoDto is mapped.
 */
package app.repository

import app.datastore.UserPrefsStore
import app.di.ServiceProvider
import app.home.CalriVio2
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.home.DailyUpdateDto
import com.pelrarix.bwandroidvideo.data.dto.home.VideoDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.util.GregorianCalendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The calendar's day feed: one day's updates requested by channel and date and mapped to cards. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedRepositoryTest {
    private val asked = mutableListOf<List<Any?>>()

    private fun repository(answer: ApiResponse<DailyUpdateDto>): HomeFeedRepository {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "recommendDailyUpdate") { method.name }
            // take(2) keeps only the channel and the date.
            asked += args.take(2)
            answer
        } as ApiService
        val context = RuntimeEnvironment.getApplication()
        val channels = ChannelRepository(api, ServiceProvider(context, Moshi.Builder().build()))
        return HomeFeedRepository(channels, UserPrefsStore(context))
    }

    @Test
    fun dayFeedAsksForTheDateAndMapsBadgesAndMeta() = runBlocking {
        // svip, free and an unknown type exercise each branch of the calriVio mapping. Only item 1
        // has tags and update info.
        val repo = repository(ApiResponse(1, null, DailyUpdateDto(todayUpdate = listOf(
            VideoDto(id = 1, title = "A", calriVioType = "svip", tags = listOf("HD", " ", "Drama"), updateInfo = "EP 3"),
            VideoDto(id = 2, title = "B", calriVioType = "free", previewDescription = "soon"),
            VideoDto(id = 3, title = "C", calriVioType = "other"),
        ))))

        // GregorianCalendar months start at zero, so 0 is January; this is 9 January 2025 in the
        // default time zone.
        val cards = repo.loadHomeFeed("7", GregorianCalendar(2025, 0, 9).time).getOrThrow()

        // The channel is sent as given, and the date as yyyy-MM-dd text.
        assertEquals(listOf(listOf("7", "2025-01-09")), asked)
        // svip maps to VIP, free to NEW, and other to null.
        assertEquals(listOf(CalriVio2.VIP, CalriVio2.NEW, null), cards.map { it.calriVio })
        // The blank tag is dropped and the remaining tags are joined with a middle dot.
        assertEquals("HD·Drama", cards[0].extraMeta)
        // A blank preview falls back to the update info.
        assertEquals("EP 3", cards[0].previewDescription)
        // A preview that is present is used as it is.
        assertEquals("soon", cards[1].previewDescription)
    }

    @Test
    fun serverRefusalFailsTheDay() = runBlocking {
        // The refusal's msg becomes the failure message, and no cards are returned.
        val result = repository(ApiResponse(0, "closed", null)).loadHomeFeed("7", GregorianCalendar(2025, 0, 9).time)
        assertTrue(result.isFailure)
        assertEquals("closed", result.exceptionOrNull()?.message)
        assertNull(result.getOrNull())
    }
}
