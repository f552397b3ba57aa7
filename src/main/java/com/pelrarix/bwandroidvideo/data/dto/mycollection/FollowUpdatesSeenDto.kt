/*
 * Holds one nullable Long, seenAt, which defaults to null when absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.mycollection

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowUpdatesSeenDto(
    val seenAt: Long? = null,
)
