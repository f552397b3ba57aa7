/*
 * Holds the user IDs read from a JSON "user_ids" array, which stays empty when the key is absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserIdListDto(
    @Json(name = "user_ids") val userIds: List<Long> = emptyList(),
)
