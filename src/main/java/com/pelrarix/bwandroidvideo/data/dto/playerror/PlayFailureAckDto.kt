/*
 * Wraps one Int named accepted, which defaults to 0 when absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.playerror

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayFailureAckDto(
    val accepted: Int = 0,
)
