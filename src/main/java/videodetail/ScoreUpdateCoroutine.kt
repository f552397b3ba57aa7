/*
 * Sends a recommend change through titleInteraction when hasContext holds, else interactionRepo,
 * then applies the returned flag and count or restores the previous ones and shows the error.
 */
package videodetail

import app.util3.AppUtils

suspend fun VideoDetailPresenter.updateRecommendState(
    targetVideoId: Long,
    recommended: Boolean,
    previousRecommended: Boolean,
    previousCount: Int
) {
    val ruleMode = external
    val result = if (ruleMode.hasContext(targetVideoId)) {
        titleInteraction.updateRecommend(targetVideoId, recommended)
    } else {
        interactionRepo.updateVideoFlag(targetVideoId, recommended)
    }
    result.onSuccess { state ->
        this.recommended = state.isOn
        recommendCount = state.count
        notifyInteractionState()
    }.onFailure { error ->
        this.recommended = previousRecommended
        recommendCount = previousCount
        notifyInteractionState()
        attachedView?.showError(AppUtils.getErrorMessage(error))
    }
    // Cleared after either outcome, with no request id check.
    recommendBusy = false
}
