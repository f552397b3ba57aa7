/*
 * Wraps a required list of PlayFailureItemDto entries under the items key.
 */
package com.pelrarix.bwandroidvideo.data.dto.playerror

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayFailureBatchDto(
    val items: List<PlayFailureItemDto>,
)
