package ad.event

import com.pelrarix.bwandroidvideo.core.ad.report.AdEventDto

/** Sends one batch of ad events to the server; throws when it is not delivered. */
interface AdEventSender {
    suspend fun sendAdEvents(events: List<AdEventDto>)
}
