/*
 * Holds one user's profile as an immutable value; equality and copy cover all seventeen
 * properties.
 */
package com.pelrarix.bwandroidvideo.core.model.userdetail

/**
 * Avatar, verification, bio and vipLevelName are nullable; the isVerified and isVip flags are
 * stored separately from them.
 */
data class UserDetailProfile(
    val userId: Long,
    val avatarUrl: String?,
    val nickname: String,
    val isVerified: Boolean,
    val verification: UserVerification?,
    val gender: UserGender,
    val region: String,
    val bio: String?,
    val followingCount: Int,
    val followersCount: Int,
    val interactionCount: Int,
    val isVip: Boolean,
    val vipLevelName: String?,
    val weeklyReportAvailable: Boolean,
    val isFollowing: Boolean,
    val isBlocked: Boolean,
    val isSelf: Boolean
)
