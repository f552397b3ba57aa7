/*
 * Pairs a reply item with a mine flag, and is itself a PlaylistEvent.
 */
package app.review.ui2

import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem

data class Reply(
    val item: VideoCommentItem,
    val mine: Boolean
) : PlaylistEvent
