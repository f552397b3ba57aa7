/*
 * Passes the chosen sort to the header's onSortSelected: kind 0 picks HOT and any other kind picks
 * LATEST. Nothing happens while the callback is null.
 */
package app.videodetail.comment

import android.view.View
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentSort
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.comment.CommentSortHeaderView

internal class SortHeaderClickListener(private val header: CommentSortHeaderView, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> header.onSortSelected?.invoke(VideoCommentSort.HOT)
            else -> header.onSortSelected?.invoke(VideoCommentSort.LATEST)
        }
    }
}
