/*
 * Forwards a click on the help-feedback header to one of the header's two callbacks, chosen by
 * kind.
 */
package app.ui.input

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.view.HelpFeedbackHeaderView

/**
 * 帮助反馈头部点击监听器
 */
class HelpFeedbackHeaderClickListener(
    val header: HelpFeedbackHeaderView,
    val kind: Int
) : View.OnClickListener {

    companion object {
        const val KIND_MY_FEEDBACK = 0
        const val KIND_SUBMIT_FEEDBACK = 1
    }

    override fun onClick(v: View?) {
        // Only kind 0 opens the user's feedback, and every other value goes to submit feedback. A
        // null callback makes the click do nothing.
        when (kind) {
            KIND_MY_FEEDBACK -> {
                header.onMyFeedbackClick?.invoke()
            }
            else -> {
                header.onSubmitFeedbackClick?.invoke()
            }
        }
    }
}
