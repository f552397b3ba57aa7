/*
 * Holds one page of TitleCommentMyItemDto entries plus paging fields; each default fills in when
 * its JSON key is absent.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TitleCommentMyPageDto(
    val list: List<TitleCommentMyItemDto> = emptyList(),
    @Json(name = "has_more") val hasMore: Boolean = false,
    val page: Int = 1,
    @Json(name = "total_count") val totalCount: Int = 0,
)
