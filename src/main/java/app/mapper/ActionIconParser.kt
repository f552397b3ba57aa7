package app.mapper

import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailActionIcon
import com.pelrarix.bwandroidvideo.data.dto.videodetail.DetailActionIconDto

/**
 * Icons of the profile layout, which arrives as a raw JSON map: the map is read into the icon DTO
 * and mapped by the same rules as detail-layout icons.
 */
internal object ActionIconParser {
    /** Keys are the DTO's JSON names; a value that is not a string counts as missing. */
    fun iconDto(map: Map<*, *>): DetailActionIconDto = DetailActionIconDto(
        mode = map["mode"] as? String,
        url = map["url"] as? String,
        light = map["light"] as? String,
        dark = map["dark"] as? String,
        lightSelected = map["lightSelected"] as? String,
        darkSelected = map["darkSelected"] as? String,
    )

    fun parse(dto: DetailActionIconDto): DetailActionIcon? = with(DetailLayoutMapper) { dto.toDetailActionIcon() }
}
