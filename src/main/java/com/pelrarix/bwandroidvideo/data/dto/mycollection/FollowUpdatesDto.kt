/*
 * Summary of followed updates: a count, a seen timestamp and items, all nullable.
 */
package com.pelrarix.bwandroidvideo.data.dto.mycollection

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowUpdatesDto(
    val updateCount: Int? = null,
    val seenAt: Long? = null,
    val items: List<FollowUpdatesItemDto>? = null
)
