/*
 * One updated item, read from JSON under its property names. Every field is nullable and defaults
 * to null.
 */
package com.pelrarix.bwandroidvideo.data.dto.mycollection

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowUpdatesItemDto(
    val vodId: Long? = null,
    val coverUrl: String? = null,
    val title: String? = null,
    val updateInfo: String? = null,
    val lastEpisodeUpdateAt: Long? = null
)
