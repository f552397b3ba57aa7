/*
 * Describes a notice popup decoded from JSON; only id is required, and other fields default to
 * null, zero or false when absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoticePopupDto(
    val id: Int,
    val title: String? = null,
    val intro: String? = null,
    @Json(name = "cover_url") val coverUrl: String? = null,
    @Json(name = "content_ver") val contentVer: Int = 0,
    val frequency: Int = 0,
    @Json(name = "has_detail") val hasDetail: Boolean = false,
)
