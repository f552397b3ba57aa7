package app.mapper

import app.comingsoon.VideoItem2
import com.pelrarix.bwandroidvideo.data.dto.comingsoon.ReservationByTypeDto
import com.pelrarix.bwandroidvideo.data.dto.comingsoon.ReservationPaginationDto
import com.pelrarix.bwandroidvideo.data.dto.comingsoon.ReservationVideoItemDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** One page of the coming-soon list as the presenter receives it. */
class ReservationPageMapperTest {
    private val video = ReservationVideoItemDto(id = 7, title = "T", reservationStatus = 1, reservationCount = "12", updateInfo = "06-20")

    @Test
    fun pagesFollowPaginationAndReservedStatusIsOne() {
        val page = toReservationPage(ReservationByTypeDto(listOf(video), ReservationPaginationDto(page = 2, totalPages = 3)), 5)
        assertEquals(2, page.page)
        assertTrue(page.hasMore)
        val item = page.items.single() as VideoItem2
        assertTrue(item.reserved)
        assertEquals("12", item.reserveCount)
        assertEquals("06-20", item.releaseDate)
        // Without pagination the requested page stands and nothing more follows.
        val bare = toReservationPage(ReservationByTypeDto(listOf(video.copy(reservationStatus = 0))), 5)
        assertEquals(5, bare.page)
        assertFalse(bare.hasMore)
        assertFalse((bare.items.single() as VideoItem2).reserved)
    }
}
