/*
 * Holds page number, page size, total count and total page count for paging; each missing key
 * defaults to zero.
 */
package com.pelrarix.bwandroidvideo.data.dto.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterPaginationDto(
    val page: Int = 0,
    @Json(name = "page_size") val pageSize: Int = 0,
    val total: Int = 0,
    @Json(name = "total_pages") val totalPages: Int = 0
)
