package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * UI config for a home-screen channel.
 */
@JsonClass(generateAdapter = true)
data class ChannelUiConfigDto(
    @Json(name = "search_bar") val searchBar: SearchBarUiConfigDto? = null,
    val icons: List<ChannelIconConfigDto>? = null,
    val background: BackgroundUiConfigDto? = null,
    @Json(name = "nav_bar") val navBar: NavBarUiConfigDto? = null,
    @Json(name = "carousel_style") val carouselStyle: Int? = null,
)
