/*
 * Immutable reply-list snapshot holding the items, the loading and failed flags, a total, and the
 * viewer's id.
 */
package app.review.ui2

import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem

data class ReplyListUi(
    val replies: List<VideoCommentItem>,
    val loading: Boolean,
    val failed: Boolean,
    val total: Int,
    val myUserId: Long?
)
