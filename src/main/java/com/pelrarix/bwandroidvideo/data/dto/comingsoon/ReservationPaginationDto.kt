/*
 * Paging details read from JSON: page number, page size, item total and page count, each with a
 * default when absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.comingsoon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReservationPaginationDto(
    val page: Int = 1,
    @Json(name = "page_size") val pageSize: Int = 20,
    val total: Int = 0,
    @Json(name = "total_pages") val totalPages: Int = 1
)
