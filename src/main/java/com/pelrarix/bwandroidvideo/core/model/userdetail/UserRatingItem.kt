/*
 * Immutable record of one user's rating, joining the reviewer's profile fields with the rated
 * video's fields and display counters; it only holds values.
 */
package com.pelrarix.bwandroidvideo.core.model.userdetail

import com.pelrarix.bwandroidvideo.core.model.CalriVio

/**
 * The avatar, calriVio and cover may be null; stars and counts are plain Ints that are not
 * range-checked here.
 */
data class UserRatingItem(
    val id: Long,
    val avatarUrl: String?,
    val nickname: String,
    val calriVio: CalriVio?,
    val stars: Int,
    val review: String,
    /** 关联的影片 id。 */
    val vodId: Long,
    /** 影片标题。 */
    val videoTitle: String,
    val coverUrl: String?,
    /** 影片类型标签。 */
    val category: String,
    val likeCount: Int,
    /** 当前用户是否已点赞。 */
    val isLiked: Boolean,
    val replyCount: Int,
    /** 时间已格式化展示值。 */
    val timeText: String,
)
