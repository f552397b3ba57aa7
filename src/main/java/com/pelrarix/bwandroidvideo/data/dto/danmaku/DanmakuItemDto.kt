/*
 * Describes one danmaku entry as received in JSON and maps snake_case keys to properties. Every
 * field has a default, so absent keys fall back to values such as type 1, color "#FFFFFF" and a
 * null style.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DanmakuItemDto(
    val id: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    val content: String = "",
    val time: Double = 0.0,
    val type: Int = 1,
    val color: String = "#FFFFFF",
    @Json(name = "style_id") val styleId: Int = 0,
    val style: DanmakuStyleDto? = null,
    @Json(name = "like_count") val likeCount: Int = 0,
    @Json(name = "is_liked") val isLiked: Boolean = false,
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "is_announcement") val isAnnouncement: Boolean = false,
    @Json(name = "must_show") val mustShow: Boolean = false,
    @Json(name = "created_at") val createdAt: Long = 0L
) {
    /**
     * True if either flag is set; for example, an announcement with mustShow false still returns
     * true.
     */
    val forceShow: Boolean get() = isAnnouncement || mustShow
}
