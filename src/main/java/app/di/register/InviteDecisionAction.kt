package app.di.register

import com.pelrarix.bwandroidvideo.ui.feature.register.RegisterActivity

/**
 * Forwards the user's answer to a suggested invite code: mode 0 accepts it, any other mode declines it.
 */
internal class InviteDecisionAction(
    private val activity: RegisterActivity,
    private val code: String,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        // Both branches end registration; only mode 0 asks the presenter to bind the code and
        // claim its reward.
        when (mode) {
            0 -> activity.presenter.onSuggestedInviteDecision(code, useReward = true)
            else -> activity.presenter.onSuggestedInviteDecision(code, useReward = false)
        }
    }
}
