/*
 * Round-trips a watch event through its queued wire form and checks the mapper takes the feed
 * session from the wrapping DTO.
 */
package app.tellato.detail

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToWatchEvent
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToQueuedWatchEventDto
import org.junit.Assert.assertEquals
import org.junit.Test

class WatchEventMapperTest {

    @Test
    fun queuedEventKeepsItsFeedSessionThroughTheWireForm() {
        val event = TellaToWatchEvent(
            feedSession = "s-1", vodId = 9L, ep = 2, scene = "feed", ts = 1000L,
            watchMs = 4000L, durationMs = 60000L, completed = false, swipeBack = true, enterDetail = false,
        )

        val queued = TellaToQueuedWatchEventDto("s-1", WatchEventMapper.toWatchEventDto(event))

        assertEquals(event, WatchEventMapper.toWatchEvent(queued))
        // Rewrapping the same inner event with s-2 yields s-2, so the session comes from the
        // wrapper and not from the inner event.
        assertEquals("s-2", WatchEventMapper.toWatchEvent(TellaToQueuedWatchEventDto("s-2", queued.event)).feedSession)
    }
}
