/*
 * Groups a user's profile, stats and lists of comments, ratings and barrages; every property has a
 * default, so the no-argument constructor works.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDetailHomeDto(
    val profile: UserProfileDto = UserProfileDto(),
    val stats: UserDetailStatsDto = UserDetailStatsDto(),
    val comments: List<UserDynamicItemDto> = emptyList(),
    val ratings: List<UserRatingItemDto> = emptyList(),
    val barrages: List<UserBarrageItemDto> = emptyList(),
)
