/*
 * Tests ContentRepository.queryPage through a Proxy ApiService that answers reservationByType with
 * a successful ApiResponse wrapping the given DTO. Any other method fails. Each case builds a
 * fresh repository, so nothing carries over between the three pages checked.
 */
package app.repository

import app.comingsoon.VideoItem2
import app.datastore.UserPrefsStore
import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.comingsoon.ReservationByTypeDto
import com.pelrarix.bwandroidvideo.data.dto.comingsoon.ReservationPaginationDto
import com.pelrarix.bwandroidvideo.data.dto.comingsoon.ReservationVideoItemDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** One page of the coming-soon list as the presenter receives it from the repository. */
@RunWith(RobolectricTestRunner::class)
class ComingSoonPageTest {
    /**
     * reservationStatus 1 is the reserved case. reservationCount and updateInfo are kept as
     * strings in the mapped item.
     */
    private val video = ReservationVideoItemDto(id = 7, title = "T", reservationStatus = 1, reservationCount = "12", updateInfo = "06-20")

    private fun repo(dto: ReservationByTypeDto?): ContentRepository {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            if (method.name == "reservationByType") ApiResponse(1, null, dto) else error(method.name)
        } as ApiService
        val context = RuntimeEnvironment.getApplication()
        return ContentRepository(ServiceProvider(context, Moshi.Builder().build()), api, UserPrefsStore(context))
    }

    @Test
    fun pagesFollowPaginationAndReservedStatusIsOne() = runBlocking {
        // The second argument, 5, is the requested page. The server's pagination replaces it with
        // page 2, and 2 being below 3 total pages gives hasMore.
        val page = repo(ReservationByTypeDto(listOf(video), ReservationPaginationDto(page = 2, totalPages = 3))).queryPage(1, 5, 0).getOrThrow()
        assertEquals(2, page.page)
        assertTrue(page.hasMore)
        // Coming-soon entries are expected to come out as VideoItem2, so a different item type
        // would fail this cast.
        val item = page.items.single() as VideoItem2
        assertTrue(item.reserved)
        assertEquals("12", item.reserveCount)
        assertEquals("06-20", item.releaseDate)
        // Without pagination the requested page stands and nothing more follows.
        val bare = repo(ReservationByTypeDto(listOf(video.copy(reservationStatus = 0)))).queryPage(1, 5, 0).getOrThrow()
        // Here the requested page 5 is echoed back, since the DTO has no pagination.
        assertEquals(5, bare.page)
        assertFalse(bare.hasMore)
        // reservationStatus 0 maps to not reserved.
        assertFalse((bare.items.single() as VideoItem2).reserved)
        // A success without data fails.
        assertTrue(repo(null).queryPage(1, 5, 0).isFailure)
    }
}
