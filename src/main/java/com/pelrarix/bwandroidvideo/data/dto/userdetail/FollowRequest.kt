/*
 * Request body naming a target user and whether to follow them; both fields are required.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowRequest(
    @Json(name = "target_user_id") val targetUserId: Long,
    val follow: Boolean,
)
