package com.pelrarix.bwandroidvideo.data.dto.review

import com.pelrarix.bwandroidvideo.data.dto.calrivio.CalriVioDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 用户评论条目，所有字段均有默认值。
 */
@JsonClass(generateAdapter = true)
data class ReviewItemDto(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "user_id") val userId: Long = 0L,
    @Json(name = "nickname") val nickname: String = "",
    @Json(name = "avatar") val avatar: String = "",
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "vip_level_name") val vipLevelName: String? = null,
    @Json(name = "vip_tag") val calriVio: CalriVioDto? = null,
    @Json(name = "is_verified") val isVerified: Boolean? = null,
    @Json(name = "verification_icon") val verificationIcon: String? = null,
    @Json(name = "verification_color") val verificationColor: String? = null,
    @Json(name = "stars") val stars: Int = 0,
    @Json(name = "content") val content: String = "",
    @Json(name = "review_at") val reviewAt: Long? = null,
    @Json(name = "time_flag") val timeFlag: String? = null,
    @Json(name = "like_count") val likeCount: Int = 0,
    @Json(name = "is_liked") val isLiked: Boolean = false,
    @Json(name = "reply_count") val replyCount: Int = 0,
    @Json(name = "is_pinned") val isPinned: Boolean = false,
)
