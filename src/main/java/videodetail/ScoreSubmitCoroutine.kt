package videodetail

import app.util3.AppUtils

/**
 * Routing uses isNegativeWithMode, not hasContext as in updateRecommendState. Previous values are
 * restored on failure.
 */
suspend fun VideoDetailPresenter.updateFollowState(
    targetVideoId: Long,
    followed: Boolean,
    previousFollowed: Boolean,
    previousCount: Int
) {
    val ruleMode = externalSource
    val result = if (ruleMode.isNegativeWithMode(targetVideoId)) {
        titleInteraction.updateFollow(targetVideoId, followed)
    } else {
        interactionRepository.toggleUp(targetVideoId, followed)
    }
    result.onSuccess { state ->
        _followed = state.isOn
        _followCount = state.count
        notifyInteractionState()
    }.onFailure { error ->
        _followed = previousFollowed
        _followCount = previousCount
        notifyInteractionState()
        attachedView?.showError(AppUtils.getErrorMessage(error))
    }
    // Loading clears after success or failure.
    _followLoading = false
}
