/*
 * One callback class serves several detail-tab events, and the integer tag chooses which one. Each
 * tag casts the single argument to its own type and then drives the view pager, the activity's
 * presenter, its player or its source selection. Tag 5 returns a tab label, and every other tag
 * returns Unit. Tapping a recommended item either opens a new short-drama detail screen or resets
 * this screen's playback counters and tabs and reloads it in place.
 */
package videodetail

import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailTabTarget
import com.pelrarix.bwandroidvideo.core.model.videodetail.RecommendVideoItem
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import app.videodetail.action.ButtonStyle

class DetailCallbacks(val presenter: DetailTabsController, val tag: Int) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any? {
        when (tag) {
            // Tag 0: the argument is a page index, and the pager scrolls smoothly to it.
            0 -> presenter.viewPager.setCurrentItem(v as Int, true)
            1 -> {
                val style = v as ButtonStyle
                (presenter.host as VideoDetailActivity).presenter.onActionClick(style)
            }
            2 -> {
                val newEpisodeIndex = v as Int
                val activity = presenter.host as VideoDetailActivity
                activity.playerController.controller.player.playAt(newEpisodeIndex)
            }
            3 -> (presenter.host as VideoDetailActivity).selectSource(v as Int)
            4 -> {
                val item = v as RecommendVideoItem
                val activity = presenter.host as VideoDetailActivity
                // A null isTellaTo counts as standard.
                val mode: DetailMode = (if (item.isTellaTo == true) DetailMode.SHORT_DRAMA else DetailMode.STANDARD)
                // Short-drama items open through VideoDetailLauncher with its flag set to true,
                // instead of reloading this screen.
                if (mode == DetailMode.SHORT_DRAMA) {
                    VideoDetailLauncher.launch(activity, item.id.toLong(), true)
                } else {
                    val id = item.id
                    // The screen reloads in place only for a positive id that differs from the
                    // current video, and only when the user is not in a watch room; otherwise the
                    // tap does nothing.
                    if (id > 0 && id.toLong() != activity.videoId && !activity.watchRoom.isInRoom()) {
                        activity.episodePlayback.cancelPending()
                        // Progress is captured before videoId changes below, while the outgoing
                        // video is still current.
                        activity.playbackReporter.captureProgress(false)
                        // 清空计数，原先有计数时通知回调
                        val counter = activity.watchSession.counter
                        counter.tickStart = null
                        val previousCount = counter.pendingSeconds
                        // For example, a pendingSeconds of 7 is zeroed and 7 is passed to onFlush;
                        // a count of 0 flushes nothing.
                        if (previousCount >= 1) {
                            counter.pendingSeconds = 0
                            counter.onFlush(previousCount)
                        }
                        // The duration tracker is cleared outright, with no flush.
                        val progress = activity.playDurationTracker.counter
                        progress.startedAtMs = null
                        progress.elapsedSeconds = 0
                        progress.reportedSeconds = 0
                        progress.lastPositionMs = null
                        activity.downloadPanelCoordinator.reset()
                        activity.showLoading()
                        activity.playerController.controller.player.showCoverLoading()
                        val tracker = activity.actionTracker
                        // The action tracker's start timestamp restarts from its own clock for the
                        // new video.
                        tracker.startTs.set(tracker.clock())
                        activity.videoId = id.toLong()
                        val adapter = activity.detailTabs
                        // The tab mediator is detached, and the pager, list scroll, header alpha
                        // and recommendations are reset before the new id is loaded.
                        adapter.tabMediator?.detach()
                        adapter.videoId = id.toLong()
                        adapter.viewPager.setCurrentItem(0, false)
                        adapter.recyclerView?.scrollToPosition(0)
                        adapter.header.alpha = 1.0f
                        adapter.detailAdapter.setRecommendItems(emptyList())
                        adapter.shownListener.reset(id.toLong())
                        activity.presenter.load(id.toLong(), false)
                    }
                }
            }
            5 -> {
                val tab = v as DetailTabEntry
                val effectiveLabel = tab.tab
                // Tag 5 takes the title from the presenter and, for tabs with a target, appends a
                // suffix that names that target.
                var tabLabel = presenter.tabTitle(effectiveLabel)
                val target = effectiveLabel.target
                if (target != null) {
                    val vodId = presenter.videoId
                    val targetKey = when (target) {
                        is DetailTabTarget.H5 -> {
                            var path = target.h5Path
                            // vod_id is set only for a non-negative id. For example, videoId 42
                            // sets vod_id=42 on the path, while videoId -5 leaves the path
                            // unchanged.
                            if (vodId.toInt() >= 0) {
                                path = app.util.setQueryParameter(path, "vod_id", vodId.toString())
                            }
                            "h5:$path"
                        }
                        is DetailTabTarget.Webview -> {
                            var url = target.url
                            if (vodId.toInt() >= 0) {
                                url = app.util.setQueryParameter(url, "vod_id", vodId.toString())
                            }
                            "webview:$url"
                        }
                        is DetailTabTarget.RichText -> "rich_text:${target.docId}"
                    }
                    // For example, a title Notes with rich-text doc 9 becomes Notes(rich_text:9).
                    tabLabel += "($targetKey)"
                }
                return tabLabel
            }
            // Tags 6 and higher all disable swiping while the boolean is true and enable it while
            // the boolean is false.
            6 -> presenter.viewPager.setUserInputEnabled(!(v as Boolean))
            else -> presenter.viewPager.setUserInputEnabled(!(v as Boolean))
        }
        return Unit
    }
}
