package comments

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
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
        // The panel's list shows the rows the presenter hands its view, as the page's comments tab does.
        discussion.binding.discussionList.layoutManager = LinearLayoutManager(activity)
        discussion.binding.discussionList.adapter = ConcatAdapter(discussion.commentAdapter, discussion.loadMoreAdapter)
        Dialog(activity).apply {
            setContentView(discussion)
            window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setGravity(Gravity.END)
            setOnShowListener {
                previousView = presenter.attachedView
                presenter.attachedView = discussion
                // A first page the page's own tab already loaded is drawn into the panel at once;
                // otherwise it is loaded, and drawn when it arrives.
                if (presenter.firstPageLoaded) presenter.renderState() else presenter.loadFirstPageIfNeeded()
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
