package com.pelrarix.bwandroidvideo.core.model.userdetail

import com.pelrarix.bwandroidvideo.core.model.CalriVio

/**
 * Only isPending and isTellaTo have defaults (false); every other field, nullable ones
 * included, must be passed explicitly.
 */
data class UserDynamicItem(
    val id: Long,
    val avatarUrl: String?,
    val nickname: String,
    val isVip: Boolean,
    val vipLevelName: String?,
    val calriVio: CalriVio?,
    val verification: UserVerification?,
    val timeFlag: String,
    val location: String?,
    val replyInfo: String?,
    val category: String,
    val videoTitle: String,
    val coverUrl: String?,
    val commentCount: Int,
    val likeCount: Int,
    val isLiked: Boolean,
    val text: String,
    val videoId: Long,
    val isPending: Boolean = false,
    val isTellaTo: Boolean = false,
)
