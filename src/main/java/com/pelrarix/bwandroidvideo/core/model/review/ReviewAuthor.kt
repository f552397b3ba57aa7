package com.pelrarix.bwandroidvideo.core.model.review

import com.pelrarix.bwandroidvideo.core.model.CalriVio

/** 评论作者（附 calriVio / 认证信息）。 */
data class ReviewAuthor(
    val userId: Long,
    val nickname: String,
    val avatarUrl: String?,
    val calriVio: CalriVio?,
    val isVerified: Boolean,
    val verificationIconUrl: String?,
)
