package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One page of a user's comments. A missing list is empty and a missing has_more is false.
 */
@JsonClass(generateAdapter = true)
data class UserDynamicPageDto(
    val list: List<UserDynamicItemDto> = emptyList(),
    @Json(name = "has_more") val hasMore: Boolean = false,
)
