/*
 * Holds paging numbers read from JSON; snake_case keys map to pageSize and totalPages, and absent
 * keys take these defaults.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JalriZaPaginationDto(
    val page: Int = 1,
    @Json(name = "page_size")
    val pageSize: Int = 20,
    val total: Int = 0,
    @Json(name = "total_pages")
    val totalPages: Int = 1
)
