/*
 * Holds one page of mall items along with its paging counts. Every property has a default, so an
 * empty object gives an empty page 1.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MallItemPageDto(
    val list: List<MallItemDto> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    @Json(name = "page_size") val pageSize: Int = 0,
)
