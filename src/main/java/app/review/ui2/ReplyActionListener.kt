/*
 * Handles a tap on a reply row's action according to its index. Indexes 0 and 1 both ask the
 * presenter to reply to the row's item. Any other index splits on whether the reply is the user's
 * own: own replies open a delete confirmation dialog whose confirm runs ActionRunnable with 3, and
 * other replies are sent to the presenter for reporting by id.
 */
package app.review.ui2

import android.view.View
import app.notice.ActionRunnable
import app.confirm.ConfirmDialog
import app.confirm.BWConfirmSpec
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.review.ReviewReportTarget

class ReplyActionListener(val holder: ReviewReplyViewHolder, val adapter: ReplyListAdapter, val actionIndex: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val replyAdapter = adapter
        val replyHolder = holder

        when (actionIndex) {
            0 -> {
                replyHolder.replyMenu?.let { replyAdapter.presenter.service.presenter.requestReply(it.item) }
            }
            1 -> {
                replyHolder.replyMenu?.let { replyAdapter.presenter.service.presenter.requestReply(it.item) }
            }
            else -> {
                // With no bound reply row the tap does nothing, just as the first two branches
                // skip when replyMenu is null.
                val row = replyHolder.replyMenu ?: return
                val item = row.item
                val wrapper = replyAdapter.presenter
                val service = wrapper.service
                // mine decides between delete and report, which matches the label the adapter
                // binds to this action.
                if (row.mine) {
                    val ctx = service.context
                    val details = BWConfirmSpec(
                        title = ctx.getString(R.string.delete_review_title),
                        message = ctx.getString(R.string.delete_review_message),
                        confirmText = ctx.getString(R.string.delete_action),
                        cancelText = ctx.getString(R.string.cancel),
                        onConfirm = { ActionRunnable(service, item, 3).invoke() },
                        onCancel = null
                    )
                    ConfirmDialog(ctx, details).show()
                } else {
                    wrapper.service.presenter.requestReport(ReviewReportTarget.Reply(item.id))
                }
            }
        }
    }
}
