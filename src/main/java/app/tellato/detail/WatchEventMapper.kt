/*
 * Converts watch events between the queued DTO form, the domain model and the plain event DTO,
 * copying fields one to one.
 */
package app.tellato.detail

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToWatchEvent
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToQueuedWatchEventDto
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToWatchEventDto

object WatchEventMapper {
    /**
     * Takes the feed session from the queue wrapper and every other field from its nested event.
     */
    fun toWatchEvent(q: TellaToQueuedWatchEventDto) = TellaToWatchEvent(
        feedSession = q.feedSession,
        vodId = q.event.vodId,
        ep = q.event.ep,
        scene = q.event.scene,
        ts = q.event.ts,
        watchMs = q.event.watchMs,
        durationMs = q.event.durationMs,
        completed = q.event.completed,
        swipeBack = q.event.swipeBack,
        enterDetail = q.event.enterDetail,
    )

    /**
     * The event DTO has no feed session field, so that value is not carried across.
     */
    fun toWatchEventDto(e: TellaToWatchEvent) = TellaToWatchEventDto(
        vodId = e.vodId,
        ep = e.ep,
        scene = e.scene,
        ts = e.ts,
        watchMs = e.watchMs,
        durationMs = e.durationMs,
        completed = e.completed,
        swipeBack = e.swipeBack,
        enterDetail = e.enterDetail,
    )
}
