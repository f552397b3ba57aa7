/*
 * Describes a user profile read from JSON, mapping snake_case keys such as "user_id" and
 * "is_verified" onto Kotlin properties through Moshi. Every property has a default, so a missing
 * key gives 0, false, an empty string or null rather than an error. The nullable fields, which are
 * the verification details, bio and VIP level, must be checked before use.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileDto(
    @Json(name = "user_id") val userId: Long = 0,
    val nickname: String = "",
    val avatar: String = "",
    @Json(name = "is_verified") val isVerified: Boolean = false,
    @Json(name = "verification_title") val verificationTitle: String? = null,
    @Json(name = "verification_icon") val verificationIcon: String? = null,
    @Json(name = "verification_color") val verificationColor: String? = null,
    val verifications: List<VerificationItemDto>? = null,
    val gender: Int = 0,
    val region: String = "",
    val bio: String? = null,
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "vip_level") val vipLevel: VipLevelBriefDto? = null,
    @Json(name = "following_count") val followingCount: Int = 0,
    @Json(name = "followers_count") val followersCount: Int = 0,
    @Json(name = "interaction_count") val interactionCount: Int = 0,
    @Json(name = "weekly_report_available") val weeklyReportAvailable: Boolean = false,
    @Json(name = "is_following") val isFollowing: Boolean = false,
    @Json(name = "is_blocked") val isBlocked: Boolean = false,
    @Json(name = "is_self") val isSelf: Boolean = false,
)
