/*
 * Holds one ranking entry; every property has a default, so missing JSON keys still decode.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventRankDto(
    val rank: Int = 0,
    val nickname: String? = null,
    val minutes: Int = 0,
    val reward: String? = null,
)
