package app.sharepost

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.danmaku.DanmakuController
import app.device.model.DeviceRowUiModel
import app.history.sync.HistorySyncManager
import ui.discover.ThumbStrip
import ui.discover.VideoRankViewHolder
import app.home.recommend.DailyUpdateViewHolder
import app.home.recommend.RankingViewHolder
import app.layout2.DanmakuOverlay
import panelmotion.PanelMotion
import app.notice.ActionRunnable
import app.player.kernel.KernelAvailability
import app.player.kernel.SpeedRange
import app.player2.SeriesSheet
import app.share.PosterSubtitles
import app.tellato.TellaToFeedAdapter
import app.tellato.TellaToFeedController
import app.tellato.detail2.DanmakuHost
import app.tellato.detail2.PlaybackSpeedController
import app.tellato.detail2.PlaybackStateController
import app.tellato.detail2.SharePosterController
import app.tellato.detail2.TellaToDetailController
import app.tellato.detail2.TellaToDetailChromeController
import app.tellato.detail2.TellaToDetailPanel
import app.tellato.download.TellaToDownloadPresenter
import app.ui.UrlResolver
import com.pelrarix.bwandroidvideo.core.model.DateItem
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings
import com.pelrarix.bwandroidvideo.core.model.share.ShareLinkRequest
import com.pelrarix.bwandroidvideo.core.model.share.SharePosterContent
import com.pelrarix.bwandroidvideo.core.model.share.ShareScene
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.DeviceManagementActivity
import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.detail.DeviceDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendContract
import decoder.VideoDecoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.abs
import kotlin.math.roundToInt
import player.decoder.DecodedVideoFrame
import player.sleeptimer.SleepOption

/**
 * The kinds of [ActionDispatcher]'s R8 lambda group whose receivers the rebuilt classes give
 * another shape: the ranking card's load-more listener, the decoder's control output, the
 * short-drama speed and episode picks and the series sheet's jump. Nothing builds
 * these kinds yet; they wait on those classes.
 */
internal class ActionDispatcherScreens(private val receiver: Any, private val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            2 -> {
                val page = (p1 as Number).toInt()
                val holder = receiver as RankingViewHolder
                // Picking the page that is already selected does nothing. A page with no matching
                // category uses the page number as its tab id.
                if (holder.selectedPage != page) {
                    holder.selectedPage = page
                    holder.rankingData?.let { data ->
                        val tabId = data.categories.getOrNull(page)?.id ?: page
                        holder.onPageChangeListener.invoke(data.recommendId, tabId, page)
                    }
                }
            }
            8 -> (receiver as VideoDecoder).emitSoftware(p1 as DecodedVideoFrame)
            9 -> (receiver as VideoDecoder).emitSoftware(p1 as DecodedVideoFrame)
            22 -> return (receiver as TellaToDetailController).panelController.isValidSpeed((p1 as Number).toFloat())
            23 -> (receiver as TellaToDetailController).currentHolder()?.selectEpisode((p1 as Number).toInt(), null)
            25 -> {
                val position = (p1 as Number).toInt()
                val sheet = receiver as SeriesSheet
                // The sheet closes for any pick; picking the selected index does nothing more.
                sheet.dialog.dismiss()
                if (position != sheet.state.currentIndex) {
                    val controller = sheet.presenter.controller
                    val adapter = controller.binding.feedList.adapter as? TellaToFeedAdapter
                    val items = adapter?.items?.toList() ?: emptyList()
                    // An item id encodes its episode number as seriesId * 10000 + episode.
                    val visibleEpisode = items.withIndex().firstOrNull { (_, item) ->
                        val episode = item.id - item.seriesId * 10_000L
                        episode in 1..9_999 && episode.toInt() == position + 1
                    }?.index
                    // If no item has an episode number, position is used as the list index when it
                    // is in range. If some items have one but none match, the feed reloads from
                    // that episode.
                    val targetPosition = visibleEpisode
                        ?: if (items.none { item -> item.id - item.seriesId * 10_000L in 1..9_999 }) {
                            position.takeIf { p -> p in items.indices }
                        } else {
                            null
                        }
                    if (targetPosition != null) {
                        val feed = controller.holderProvider.invoke() as TellaToFeedController?
                        if (feed != null && !feed.isSuspended && !feed.isTransitioning && targetPosition >= 0) {
                            val recyclerView = feed.recyclerView
                            if (targetPosition < (recyclerView.adapter?.itemCount ?: 0)) {
                                val manager = recyclerView.layoutManager as? LinearLayoutManager
                                    ?: return Unit
                                // stopScroll halts a running fling before the jump. The jump flag
                                // is set before scrolling, so it is in place when the scroll
                                // happens.
                                recyclerView.stopScroll()
                                feed.transitionController.snapRequested = true
                                manager.scrollToPositionWithOffset(targetPosition, 0)
                            }
                        }
                        return Unit
                    }
                    controller.seriesPanel?.dialog?.dismiss()
                    val episode = position + 1
                    val presenter = controller.detailState
                    // A reload needs a start anchor and no page load in progress.
                    val start = presenter.startAnchor ?: return Unit
                    val paging = presenter.loadState
                    if (paging.loading) return Unit
                    // Positions are 0-based and episodes are 1-based: position 0 gives
                    // startEpisode 1.
                    presenter.startAnchor = start.copy(
                        startEpisode = episode.coerceAtLeast(1),
                        episodeTarget = null
                    )
                    // Paging restarts from the first page. Setting isLoading here makes a second
                    // pick return at the check above until this load is done.
                    paging.cursor = null
                    paging.hasMore = true
                    paging.loading = true
                    presenter.currentIndex = 0
                    (presenter.attachedView as TellaToRecommendContract.View?)?.showLoading()
                    val reload = presenter.startAnchor ?: return Unit
                    presenter.restoreOrFetch(reload, true)
                }
            }
        }
        return Unit
    }
}
