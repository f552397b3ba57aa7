/*
 * Holds one page of invite records with paging metadata; each property has a default used when its
 * JSON key is absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.invite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InviteRecordPageDto(
    val list: List<InviteRecordItemDto> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    @Json(name = "page_size") val pageSize: Int = 20,
    @Json(name = "has_more") val hasMore: Boolean = false,
)
