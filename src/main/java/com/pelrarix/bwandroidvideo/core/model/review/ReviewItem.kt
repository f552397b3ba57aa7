/*
 * Holds one review with author, stars and like state; toggledLike returns a flipped copy instead
 * of changing this item.
 */
package com.pelrarix.bwandroidvideo.core.model.review

/**
 * 一条评论。
 */
data class ReviewItem(
    val id: Long,
    val author: ReviewAuthor,
    val stars: Int,
    val content: String,
    val timeText: String,
    val likeCount: Int,
    val isLiked: Boolean,
    val replyCount: Int,
    val isPinned: Boolean,
) {
    /** 点赞/取消的本地翻转（取消时计数不低于 0）。 */
    fun toggledLike(): ReviewItem {
        val nowLiked = !isLiked
        // Unliking at likeCount 0 keeps 0, not -1.
        val nextCount = if (nowLiked) likeCount + 1 else (likeCount - 1).coerceAtLeast(0)
        return copy(isLiked = nowLiked, likeCount = nextCount)
    }
}
