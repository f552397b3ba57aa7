package app.videodetail.comment

import androidx.recyclerview.widget.DiffUtil

/** Rows are the same item when their comments share an id; contents compare by equality. */
class CommentRowDiffCallback : DiffUtil.ItemCallback<VideoCommentRow>() {
    /**
     * Identity is the comment id alone, so changed replies or toggle state count as content
     * changes of the same item.
     */
    override fun areItemsTheSame(oldItem: VideoCommentRow, newItem: VideoCommentRow): Boolean {
        return oldItem.comment.id == newItem.comment.id
    }

    override fun areContentsTheSame(oldItem: VideoCommentRow, newItem: VideoCommentRow): Boolean =
        oldItem == newItem
}
