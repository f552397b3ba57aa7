/*
 * Pair of integer ids, nid and sid, each defaulting to 0.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VodHistoryDto(
    val nid: Int = 0,
    val sid: Int = 0,
)
