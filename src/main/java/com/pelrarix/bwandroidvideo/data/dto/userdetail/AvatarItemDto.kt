/*
 * Moshi model for one avatar entry; absent keys become 0 or empty, and is_default stays an Int.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarItemDto(
    val id: Long = 0L,
    @Json(name = "img_url") val imgUrl: String = "",
    @Json(name = "is_default") val isDefault: Int = 0,
)
