/*
 * Holds page number, page size, total and total page count, read from snake_case JSON keys, with
 * defaults for absent keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.playlistsquare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistPaginationDto(
    val page: Int = 1,
    @Json(name = "page_size") val pageSize: Int = 10,
    val total: Int = 0,
    @Json(name = "total_pages") val totalPages: Int = 1,
)
