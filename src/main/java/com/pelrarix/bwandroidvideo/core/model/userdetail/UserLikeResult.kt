/*
 * Pairs a like flag with the resulting like count.
 */
package com.pelrarix.bwandroidvideo.core.model.userdetail

data class UserLikeResult(
    val isLiked: Boolean,
    val likeCount: Int,
)
