/*
 * Fetches the video detail, and if the request is still the latest, stores it on the presenter. It
 * clamps the selected source and syncs the interaction and rating state. It then pushes the
 * detail, theme and player skin to the view and starts the external-source and recommendation
 * loads. Success and failure both end the refresh indicator, whether or not the request is stale.
 */
package videodetail

import app.datastore.getErrorMessage
import app.rulemode.RuleModeGate
import kotlinx.coroutines.CoroutineScope

// Reloads the detail page; only the latest request (requestId == loadSeq) updates the presenter state.
class RefreshDetailCoroutine(
    val presenter: VideoDetailPresenter,
    val videoId: Long,
    val requestId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = presenter.repo.loadVideoDetail(videoId)
        val data = result.getOrNull()
        if (data != null) {
            // Called before the staleness check, so a superseded request still stops the refresh
            // indicator.
            presenter.attachedView?.finishRefresh()
            if (requestId == presenter.loadSeq) {
                presenter.external.reportItem(videoId, data.info.title, data.info.coverUrl, data.isTellaTo)
                presenter.pageData = data
                // Keeps selectedSource within the available sources. With 3 sources, lastSource is
                // 2, so a stored 5 becomes 2. With no sources, lastSource is -1 and the range
                // collapses to 0..0, giving 0.
                val lastSource = data.playSources.size - 1
                presenter.selectedSource = presenter.selectedSource.coerceIn(
                    0,
                    if (lastSource < 0) 0 else lastSource,
                )
                // Locally pending toggles keep their values until the server confirms them.
                if (!presenter.followBusy && !presenter.recommendBusy) {
                    presenter.followed = data.actionState.isRecommend
                    presenter.followCount = data.actionState.recommendCount
                    presenter.recommended = data.actionState.isCollect
                    presenter.recommendCount = data.actionState.collectCount
                }
                // The server's rating state is used only until history has been loaded.
                if (!presenter.historyLoaded) {
                    presenter.ratingState = data.ratingState
                }
                // When RuleModeGate.isNegativeId is true, the view receives a copy with
                // commentCount set to 0, while presenter.pageData keeps the original count.
                presenter.attachedView?.showRefreshedDetail(
                    if (RuleModeGate.isNegativeId(videoId)) {
                        data.copy(commentCount = 0)
                    } else {
                        data
                    },
                    presenter.selectedSource,
                )
                presenter.notifyInteractionState()
                presenter.attachedView?.showRatingState(presenter.ratingState)
                presenter.attachedView?.applyTheme(data.theme)
                presenter.attachedView?.applyPlayerSkin(data.playerSkin)
                // Both follow-up loads receive this request's id.
                presenter.loadExternalSources(videoId, requestId)
                presenter.loadRecommend(videoId, true, requestId)
            }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            presenter.attachedView?.finishRefresh()
            if (requestId == presenter.loadSeq) {
                presenter.attachedView?.showError(
                    error.getErrorMessage(),
                )
            }
        }
    }
}
