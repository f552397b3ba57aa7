/*
 * Holds one video comment as Moshi reads it from JSON, with snake_case keys mapped to camelCase
 * properties and a replies list of the same type, so a comment and its nested replies parse in one
 * pass.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail.comment

import com.pelrarix.bwandroidvideo.data.dto.calrivio.CalriVioDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi's codegen builds the adapter, and since every property has a
 * default, a missing key yields zero, empty text, false or null instead of failing. The vip_tag
 * key fills calriVio.
 */
@JsonClass(generateAdapter = true)
data class VideoCommentDto(
    val id: Int = 0,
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
    @Json(name = "is_pinned") val isPinned: Boolean = false,
    @Json(name = "is_notice") val isNotice: Boolean = false,
    @Json(name = "vip_tag") val calriVio: CalriVioDto? = null,
    val pending: Boolean = false,
    val replies: List<VideoCommentDto>? = null,
)
