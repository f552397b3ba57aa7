/*
 * Follow state and follower count, which default to not following and zero when absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowResultDto(
    @Json(name = "is_following") val isFollowing: Boolean = false,
    @Json(name = "followers_count") val followersCount: Int = 0,
)
