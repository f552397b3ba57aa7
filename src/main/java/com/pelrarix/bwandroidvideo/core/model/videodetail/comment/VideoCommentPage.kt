/*
 * Holds one page of comments, its page number, the total count, and whether more pages follow.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail.comment

data class VideoCommentPage(
    val items: List<VideoCommentItem>,
    val hasMore: Boolean,
    val page: Int,
    val totalCount: Int,
)
