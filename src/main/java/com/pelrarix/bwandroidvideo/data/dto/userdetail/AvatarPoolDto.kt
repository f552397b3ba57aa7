/*
 * Moshi model pairing avatar entries with a default_url; missing keys give an empty list or
 * string.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarPoolDto(
    val list: List<AvatarItemDto> = emptyList(),
    @Json(name = "default_url") val defaultUrl: String = "",
)
