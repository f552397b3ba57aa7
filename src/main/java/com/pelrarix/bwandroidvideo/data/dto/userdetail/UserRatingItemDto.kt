/*
 * Holds one rating entry from a user's detail data, read from JSON by a generated Moshi adapter
 * that maps the snake_case keys to these properties.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.pelrarix.bwandroidvideo.data.dto.calrivio.CalriVioDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When a key is absent, the adapter uses the property's default, so a missing "vod_id" gives 0 and
 * a missing "review" gives an empty string. An explicit JSON null for a non-null property such as
 * "rating" makes parsing fail. The "vip_tag" object is read into calriVio.
 */
@JsonClass(generateAdapter = true)
data class UserRatingItemDto(
    val id: Long = 0,
    @Json(name = "user_id") val userId: Long? = null,
    @Json(name = "vod_id") val vodId: Long = 0,
    val rating: Int = 0,
    val stars: Int? = null,
    val review: String = "",
    @Json(name = "like_count") val likeCount: Int = 0,
    @Json(name = "is_liked") val isLiked: Boolean = false,
    @Json(name = "reply_count") val replyCount: Int? = null,
    @Json(name = "created_at") val createdAt: Double? = null,
    @Json(name = "updated_at") val updatedAt: Double = 0.0,
    @Json(name = "time_flag") val timeFlag: String? = null,
    @Json(name = "video_title") val videoTitle: String? = null,
    @Json(name = "cover_url") val coverUrl: String? = null,
    @Json(name = "production_type") val productionType: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    @Json(name = "is_vip") val isVip: Boolean? = null,
    @Json(name = "vip_level_name") val vipLevelName: String? = null,
    @Json(name = "vip_tag") val calriVio: CalriVioDto? = null,
)
