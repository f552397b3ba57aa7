/*
 * Sends a follow change through titleInteraction or interactionRepo, chosen by isNegativeWithMode,
 * then takes the returned flag and count or rolls back to the previous values and shows the error.
 */
package videodetail

import app.util3.AppUtils

suspend fun VideoDetailPresenter.updateFollowState(
    targetVideoId: Long,
    followed: Boolean,
    previousFollowed: Boolean,
    previousCount: Int
) {
    val ruleMode = external
    val result = if (ruleMode.isNegativeWithMode(targetVideoId)) {
        titleInteraction.updateFollow(targetVideoId, followed)
    } else {
        interactionRepo.toggleUp(targetVideoId, followed)
    }
    result.onSuccess { state ->
        this.followed = state.isOn
        followCount = state.count
        notifyInteractionState()
    }.onFailure { error ->
        this.followed = previousFollowed
        followCount = previousCount
        notifyInteractionState()
        attachedView?.showError(AppUtils.getErrorMessage(error))
    }
    // Cleared after either outcome.
    followBusy = false
}
