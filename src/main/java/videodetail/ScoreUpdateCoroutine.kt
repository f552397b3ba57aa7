package videodetail

import app.util3.AppUtils

/**
 * On failure, the previous flag and count are restored and an error is shown.
 */
suspend fun VideoDetailPresenter.updateRecommendState(
    targetVideoId: Long,
    recommended: Boolean,
    previousRecommended: Boolean,
    previousCount: Int
) {
    val ruleMode = externalSource
    val result = if (ruleMode.hasContext(targetVideoId)) {
        titleInteraction.updateRecommend(targetVideoId, recommended)
    } else {
        interactionRepository.updateVideoFlag(targetVideoId, recommended)
    }
    result.onSuccess { state ->
        _recommended = state.isOn
        _recommendCount = state.count
        notifyInteractionState()
    }.onFailure { error ->
        _recommended = previousRecommended
        _recommendCount = previousCount
        notifyInteractionState()
        attachedView?.showError(AppUtils.getErrorMessage(error))
    }
    // Loading clears after either outcome.
    _recommendLoading = false
}
