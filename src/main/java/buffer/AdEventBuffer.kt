package buffer

import ad.event.AdEventType
import ad.event.AdKey
import ads.loader.AdPlacement
import com.pelrarix.bwandroidvideo.core.ad.report.AdEventDto

/**
 * Ad events not yet sent, counted per key. Callers lock the buffer itself around each use.
 * [osType] is stamped on every event it hands out.
 */
internal class AdEventBuffer(private val osType: Int) {

    /** Count per key, in the order the keys first came. */
    val events = LinkedHashMap<AdKey, Int>()

    fun add(id: AdKey, placement: AdPlacement, inc: Int) {
        events[id] = (events[id] ?: 0) + inc
    }

    /** Puts events back (unsent or loaded from disk); counts of the same key add up. */
    fun add(list: List<AdEventDto>) {
        for (dto in list) {
            val type = AdEventType.entries.firstOrNull { it.name == dto.type } ?: continue
            val key = AdKey(type, dto.position, dto.form, dto.reason, dto.latencyBucket, dto.creativeId)
            events[key] = (events[key] ?: 0) + dto.count
        }
    }

    fun snapshot(): List<AdEventDto> = events.map { (key, count) ->
        AdEventDto(
            type = key.type.name,
            position = key.position,
            form = key.form,
            network = null,
            count = count,
            reason = key.reason,
            latencyBucket = key.latencyBucket,
            creativeId = key.creativeId,
            osType = osType,
        )
    }
}
