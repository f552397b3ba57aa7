package ad.event

import com.pelrarix.bwandroidvideo.core.ad.report.AdEventDto

/** Keeps undelivered ad events across process deaths. */
interface AdEventStorage {
    fun load(): List<AdEventDto>

    fun save(events: List<AdEventDto>)
}
