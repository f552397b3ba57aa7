/*
 * Applies a rating change for the presenter, dropping UI updates when requestId no longer matches
 * loadSeq. Logged-out users get the old state back and are sent to login; otherwise the result
 * updates the rating, cache and page data or rolls the rating back.
 */
package videodetail

import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoRatingState
import app.mapper.VideoDetailMapper
import app.util3.AppUtils

suspend fun VideoDetailPresenter.updateRating(
    requestId: Int,
    oldState: VideoRatingState,
    videoId: Long,
    ratingType: Int,
    restoreUserState: (() -> Unit)?,
) {
    val externalName = external
    val repository = interactionRepo

    if (!repository.loginState.isLoggedIn()) {
        historyLoaded = false
        // 页面请求已变化时不再更新界面
        if (requestId != loadSeq) return
        ratingState = oldState
        attachedView?.showRatingState(oldState)
        attachedView?.navigateToLogin()
        return
    }

    // Videos matched by isNegativeWithMode go through titleInteraction; all others through the
    // repository.
    val result = if (externalName.isNegativeWithMode(videoId)) {
        titleInteraction.updateNegativeMode(videoId, ratingType)
    } else {
        repository.loadVideoInfo(videoId, ratingType)
    }
    // Reset before the staleness check, so it happens even when the result is dropped.
    historyLoaded = false
    result.onSuccess { newRatingState ->
        if (requestId != loadSeq) return@onSuccess
        ratingState = newRatingState
        attachedView?.showRatingState(newRatingState)
        val cached = RatingStateUpdater(newRatingState, 1)
        videoDetailCache.updateVideoDetail(videoId, cached)
        val currentPageData = pageData
        // Page data is rewritten only when info.selfScore is set.
        val syncedPageInfo = currentPageData?.takeIf { it.info.selfScore }
            ?.let { VideoDetailMapper.withRating(it, newRatingState) }
        if (syncedPageInfo != null) {
            pageData = syncedPageInfo
            attachedView?.showRefreshedDetail(
                if (externalName.hasContext(videoId)) syncedPageInfo.copy(commentCount = 0) else syncedPageInfo,
                selectedSource
            )
            notifyInteractionState()
            // Shown again after the refreshed detail, so the rating view ends on the new state.
            attachedView?.showRatingState(newRatingState)
        }
        // Runs only on success of the current request.
        restoreUserState?.invoke()
    }.onFailure { error ->
        if (requestId != loadSeq) return@onFailure
        ratingState = oldState
        attachedView?.showRatingState(oldState)
        attachedView?.showError(AppUtils.getErrorMessage(error))
    }
}
