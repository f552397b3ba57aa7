package videodetail

import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoRatingState
import app.mapper.VideoDetailMapper
import app.util3.AppUtils

/**
 * Applies a rating change. requestId ties the outcome to the page load that started it, so a
 * result arriving after a newer load never touches rating or page state. oldState is restored when
 * logged out or on failure.
 */
suspend fun VideoDetailPresenter.updateRating(
    requestId: Int,
    oldState: VideoRatingState,
    videoId: Long,
    ratingType: Int,
    restoreUserState: (() -> Unit)?,
) {
    val externalName = externalSource
    val repository = interactionRepository

    if (!repository.loginState.isLoggedIn()) {
        // This is cleared before the request check, so it resets even when the page has since
        // changed.
        _historyReady = false
        // 页面请求已变化时不再更新界面
        if (requestId != _pageLoadRequestId) return
        _videoRating = oldState
        attachedView?.showRatingState(oldState)
        attachedView?.navigateToLogin()
        return
    }

    val result = if (externalName.isNegativeWithMode(videoId)) {
        titleInteraction.updateNegativeMode(videoId, ratingType)
    } else {
        repository.loadVideoInfo(videoId, ratingType)
    }
    _historyReady = false
    result.onSuccess { newRatingState ->
        if (requestId != _pageLoadRequestId) return@onSuccess
        _videoRating = newRatingState
        attachedView?.showRatingState(newRatingState)
        val cached = RatingStateUpdater(newRatingState, 1)
        memoryCache.putRating(videoId, cached)
        val currentPageData = _videoPageData
        // The detail view is re-synced only when info.selfScore is set. Otherwise only the rating
        // view and cache change.
        val syncedPageInfo = currentPageData?.takeIf { it.info.selfScore }
            ?.let { VideoDetailMapper.withRating(it, newRatingState) }
        if (syncedPageInfo != null) {
            _videoPageData = syncedPageInfo
            attachedView?.showRefreshedDetail(
                if (externalName.hasContext(videoId)) syncedPageInfo.copy(interaction = 0) else syncedPageInfo,
                _selectedSourceKey
            )
            notifyInteractionState()
            // The rating is shown again after the detail refresh, so the rating view ends on the
            // new state.
            attachedView?.showRatingState(newRatingState)
        }
        // This runs only on success and only for the current request.
        restoreUserState?.invoke()
    }.onFailure { error ->
        if (requestId != _pageLoadRequestId) return@onFailure
        _videoRating = oldState
        attachedView?.showRatingState(oldState)
        attachedView?.showError(AppUtils.getErrorMessage(error))
    }
}
