/*
 * Refreshes a loaded detail page with a fresh rating and the latest heat value, then pushes the
 * updated page and rating state to the presenter's attached view. Both fetches finish before the
 * sequence check. Results are dropped once loadSeq no longer matches this refresher's page index.
 * A failed fetch is treated as a missing value.
 */
package videodetail

import app.coroutine3.VideoDetailParser

class RatingRefresher(
    private val presenter: VideoDetailPresenter,
    private val videoId: Long,
    private val pageIndex: Int,
) {
    suspend fun refresh() {
        val videoId = videoId
        val ratingVal = presenter.titleInteraction.fetchRating(videoId).getOrNull()
        val heat = presenter.externalDetail.loadHeatTrend(videoId.toInt(), 7).getOrNull()
        val latestHeat = heat?.latest

        if (pageIndex != presenter.loadSeq) return
        val data = presenter.pageData ?: return

        // The rating state is replaced only while history is not loaded.
        if (ratingVal != null && !presenter.historyLoaded) {
            presenter.ratingState = ratingVal
            presenter.attachedView?.showRatingState(ratingVal)
        }

        // A rating with no votes does not override the page: with count 0, the page keeps
        // info.score.
        val effScore = if (ratingVal != null && ratingVal.count > 0) ratingVal.score else null
        val effHeat = latestHeat

        if (effScore == null && effHeat == null) return

        val info = data.info
        val score = effScore ?: info.score
        // negative heat values are shown as 0
        val hits = effHeat?.toInt()?.let { if (it >= 0) it else 0 } ?: info.hits
        // Tag pills are rebuilt here because they are derived from score and hits.
        val newInfo = info.copy(
            score = score,
            hits = hits,
            tags = VideoDetailParser.buildTagPills(info.year, info.region, score, hits)
        )

        val newData = data.copy(info = newInfo)
        presenter.pageData = newData
        presenter.attachedView?.showRefreshedDetail(newData, presenter.selectedSource)
        presenter.notifyInteractionState()
        presenter.attachedView?.showRatingState(presenter.ratingState)
    }
}
