/*
 * Models a notice's detail from JSON: only id is required, while title, HTML body and timestamp
 * fall back to null or zero.
 */
package com.pelrarix.bwandroidvideo.data.dto.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoticeDetailDto(
    val id: Int,
    val title: String? = null,
    @Json(name = "content_html") val contentHtml: String? = null,
    @Json(name = "created_at") val createdAt: Long = 0,
)
