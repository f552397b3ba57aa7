package app.videodetail.comment

import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem

/** A top-level comment row with its nested reply thread. */
data class VideoCommentRow(
    val comment: VideoCommentItem,
    val replies: List<VideoCommentItem>,
    /** Whether this row's thread is currently expanded. */
    val expanded: Boolean,
    /** Whether the "expand / collapse replies" toggle should show at all. */
    val showToggle: Boolean,
    /** Whether the toggle collapses the thread (chevron up) rather than expanding it. */
    val collapsible: Boolean,
    val loadingReplies: Boolean
)
