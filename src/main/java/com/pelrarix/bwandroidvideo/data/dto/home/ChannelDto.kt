/*
 * Holds one channel record read from JSON. Every field is nullable and defaults to null, so a key
 * missing from the payload leaves its property null.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi serialises this class through ChannelDtoJsonAdapter instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class ChannelDto(
    val id: String? = null,
    val name: String? = null,
    val sort: Int? = null,
    val isFixed: Boolean? = null,
    val isDefault: Boolean? = null,
    @Json(name = "ui_config") val uiConfig: ChannelUiConfigDto? = null,
    val type: String? = null,
    val activity: ChannelActivityDto? = null,
    val h5: ChannelH5Dto? = null,
    @Json(name = "title_image_url") val titleImageUrl: String? = null,
    @Json(name = "title_image_width") val titleImageWidth: Int? = null,
    @Json(name = "title_image_height") val titleImageHeight: Int? = null,
)
