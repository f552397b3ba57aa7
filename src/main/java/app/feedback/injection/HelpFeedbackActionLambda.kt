/*
 * Maps a toolbar action code to an activity call: 0 finishes the screen, 1 opens my feedback, and
 * every other value opens submit feedback.
 */
package app.feedback.injection

import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.HelpFeedbackActivity

class HelpFeedbackActionLambda(
    private val activity: HelpFeedbackActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.presenter.onMyFeedbackClicked()
            else -> activity.presenter.onSubmitFeedbackClicked()
        }
    }
}
