/*
 * Holds a named channel group and its channels from JSON; every field is nullable, defaulting to
 * null.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelGroupDto(
    val id: Int? = null,
    val name: String? = null,
    val code: String? = null,
    val sort: Int? = null,
    val channels: List<ChannelDto>? = null,
)
