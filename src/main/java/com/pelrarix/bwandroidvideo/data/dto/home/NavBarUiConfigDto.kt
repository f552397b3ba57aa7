/*
 * Moshi-mapped navigation bar settings where every field is optional and null when absent; the
 * JSON key default_index maps to defaultIndex.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavBarUiConfigDto(
    val style: String? = null,
    val title: String? = null,
    val color: String? = null,
    val tabs: List<NavBarTabUiConfigDto>? = null,
    @Json(name = "default_index") val defaultIndex: Int? = null,
    val search: Boolean? = null,
)
