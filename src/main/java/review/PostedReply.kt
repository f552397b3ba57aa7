package review

import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem

/** 发布回复成功载荷。 */
data class PostedReply(
    val item: VideoCommentItem,
    val serverMessage: String?,
)
