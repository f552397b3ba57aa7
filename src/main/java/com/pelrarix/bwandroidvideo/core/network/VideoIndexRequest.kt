/*
 * Request body carrying a channel_id, which defaults to 0 when omitted.
 */
package com.pelrarix.bwandroidvideo.core.network

import annotations.ApiModel

import com.squareup.moshi.JsonClass

@ApiModel
@JsonClass(generateAdapter = true)
data class VideoIndexRequest(val channel_id: Int = 0)
