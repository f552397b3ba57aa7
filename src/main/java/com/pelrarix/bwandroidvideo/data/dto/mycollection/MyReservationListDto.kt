/*
 * Holds a list of reservation items, a total and a has_more flag; every property has a default, so
 * any key may be absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.mycollection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyReservationListDto(
    val list: List<MyReservationItemDto> = emptyList(),
    val total: Int = 0,
    @Json(name = "has_more") val hasMore: Boolean = false
)
