/*
 * Holds one comment as shown in a video's comment list: who wrote it, its text, its counts and its
 * state flags. Replies use the same type, so one item can carry its replies nested inside it.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail.comment

import com.pelrarix.bwandroidvideo.core.model.CalriVio

/**
 * Only the fields after isPinned have defaults: no notice, no pending state, liking and replying
 * allowed, and no replies. Callers may leave these out.
 */
data class VideoCommentItem(
    val id: Int,
    val userId: Long,
    val nickname: String,
    val avatarUrl: String?,
    val content: String,
    val likeCount: Int,
    val replyCount: Int,
    val timeFlag: String,
    val location: String?,
    val replyInfo: String?,
    val isVip: Boolean,
    val vipLevelName: String?,
    val isLiked: Boolean,
    val isVerified: Boolean,
    val verificationIconUrl: String?,
    val verificationColor: String?,
    val isPinned: Boolean,
    val isNotice: Boolean = false,
    val calriVio: CalriVio? = null,
    val isPending: Boolean = false,
    val isLikeEnabled: Boolean = true,
    val replies: List<VideoCommentItem> = emptyList(),
    val canReply: Boolean = true,
)
