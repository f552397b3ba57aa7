/*
 * Holds a user's profile as decoded from JSON, with snake_case keys mapped to Kotlin names through
 * @Json. Every property has a default, so Moshi's adapter fills in any key missing from the
 * payload.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only avatar may be null; the other properties fall back to false, an empty string, zero or the
 * given text.
 */
@JsonClass(generateAdapter = true)
data class UserProfile(
    @Json(name = "is_logged_in") val isLoggedIn: Boolean = false,
    val nickname: String = "",
    val avatar: String? = null,
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "vip_level") val vipLevel: String = "",
    @Json(name = "membership_tag") val membershipTag: String = "",
    @Json(name = "verified") val verified: Boolean = false,
    val points: Int = 0,
    val diamonds: Int = 0,
    @Json(name = "video_member_subtitle") val videoMemberSubtitle: String = "立即开通",
    @Json(name = "reward_center_subtitle") val rewardCenterSubtitle: String = "免费兑换",
    @Json(name = "device_count") val deviceCount: Int = 0,
)
