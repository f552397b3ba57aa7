/*
 * Share link data parsed from JSON keys url, title, desc and expire_at; every field is optional
 * and defaults to null.
 */
package com.pelrarix.bwandroidvideo.data.dto.share

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareLinkDto(
    @Json(name = "url") val url: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "desc") val desc: String? = null,
    @Json(name = "expire_at") val expireAt: Long? = null,
)
