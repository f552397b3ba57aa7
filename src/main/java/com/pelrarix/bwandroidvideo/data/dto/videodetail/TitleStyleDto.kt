/*
 * Groups an optional theme and player skin, each left null when its JSON key is absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TitleStyleDto(
    @Json(name = "theme") val theme: ThemeDto? = null,
    @Json(name = "player_skin") val playerSkin: PlayerSkinDto? = null
)
