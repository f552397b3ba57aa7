/*
 * Routes taps on the comment input bar by kind. Kinds 0 and 1 only ask for focus, and only while
 * input is not already active. Kind 2 clears the reply target, empties its label and hides the
 * reply bar. Any other kind submits the comment.
 */
package app.videodetail.comment

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.comment.CommentInputBarView

internal class CommentInputBarClickListener(private val inputBar: CommentInputBarView, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                if (!inputBar.isInputActive) {
                    inputBar.onRequestFocus?.invoke()
                }
            }
            1 -> {
                if (!inputBar.isInputActive) {
                    inputBar.onRequestFocus?.invoke()
                }
            }
            2 -> {
                // Drops the reply target and hides the reply bar.
                inputBar.replyToId = null
                inputBar.binding.inputReplyLabel.setText("")
                inputBar.binding.inputReplyBar.visibility = View.GONE
            }
            else -> inputBar.submitComment()
        }
    }
}
