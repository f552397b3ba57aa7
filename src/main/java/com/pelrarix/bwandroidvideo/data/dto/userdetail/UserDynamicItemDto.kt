package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.pelrarix.bwandroidvideo.data.dto.calrivio.CalriVioDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter uses these defaults only when a key is absent; an explicit JSON null
 * for a non-null property fails parsing. Nullable flags such as isVerified and isTellaTo keep
 * "not sent" (null) apart from false.
 */
@JsonClass(generateAdapter = true)
data class UserDynamicItemDto(
    val id: Long = 0,
    @Json(name = "user_id") val userId: Long = 0,
    val nickname: String = "",
    val avatar: String = "",
    val content: String = "",
    @Json(name = "like_count") val likeCount: Int = 0,
    @Json(name = "reply_count") val replyCount: Int = 0,
    @Json(name = "time_flag") val timeFlag: String = "",
    val location: String? = null,
    @Json(name = "reply_info") val replyInfo: String? = null,
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "vip_level_name") val vipLevelName: String? = null,
    @Json(name = "is_liked") val isLiked: Boolean = false,
    @Json(name = "is_verified") val isVerified: Boolean? = null,
    @Json(name = "verification_icon") val verificationIcon: String? = null,
    @Json(name = "verification_color") val verificationColor: String? = null,
    @Json(name = "video_id") val videoId: Long = 0,
    @Json(name = "video_title") val videoTitle: String = "",
    @Json(name = "cover_url") val coverUrl: String? = null,
    @Json(name = "production_type") val productionType: String = "",
    @Json(name = "vip_tag") val calriVio: CalriVioDto? = null,
    val pending: Boolean = false,
    @Json(name = "is_short_drama") val isTellaTo: Boolean? = null,
)
