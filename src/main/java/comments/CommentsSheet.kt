package comments

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.detail.binding.DiscussionView
import app.videodetail.comment.VideoCommentsPresenter
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.comment.VideoCommentsContract

/**
 * The comments as a side panel over the player. While [panel] is open the comments presenter
 * renders into the panel's own discussion view; when it closes, the view the presenter had before
 * gets it back. [showDiscussion] follows the page layout: with discussion off, nothing opens.
 */
class CommentsSheet(val activity: Activity, val root: View, val presenter: VideoCommentsPresenter) {
    var showDiscussion: Boolean = true
    var commentCount: Int = 0
    private var previousView: VideoCommentsContract.View? = null

    val panel: Dialog by lazy {
        val discussion = DiscussionView(activity)
        discussion.presenter = presenter
        Dialog(activity).apply {
            setContentView(discussion)
            window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setGravity(Gravity.END)
            setOnShowListener {
                previousView = presenter.attachedView
                presenter.attachedView = discussion
                presenter.loadFirstPageIfNeeded()
            }
            setOnDismissListener {
                if (presenter.attachedView === discussion) presenter.attachedView = previousView
                previousView = null
            }
        }
    }

    fun open() {
        if (!showDiscussion) return
        panel.show()
    }
}
