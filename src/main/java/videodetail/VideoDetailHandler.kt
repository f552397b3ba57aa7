/*
 * Runs one of several two-argument callbacks for VideoDetailActivity, chosen by the kind fixed
 * when the instance is built, and casts p1 and p2 to the types that branch expects. The branches
 * show an error toast, reset buffering and session state before an episode switch, refresh the
 * episode header, post a delayed task, open a danmaku action panel at a touch point, retry
 * playback, record a star rating, or report a spurious completion. Each branch reads and writes
 * the activity's collaborators directly and touches views, so calls belong on the main thread. The
 * danmaku branch returns whether it consumed the touch; every other branch returns Unit.
 */
package videodetail

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import ui.report.ReasonRowView as DanmakuActionPanel
import danmaku.DanmakuHitConsumer
import app.danmaku.HandshakeResult as DanmakuTag
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import master.flame.danmaku.danmaku.model.BaseDanmaku
import playback.PlaybackPhase
import playback.PlaybackSession
import playback.SwitchMode
import report.ReportChannel

/**
 * Two-argument callbacks of [VideoDetailActivity] sharing one class; [kind] selects the callback.
 */
class VideoDetailHandler(
    private val activity: VideoDetailActivity,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The casts are unchecked: a kind paired with arguments of other types, or a null where an
     * Int, Long, Float or Boolean is expected, throws at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Assigned only in the episode-changed branch.
        val epId: Int
        val epName: String
        return when (kind) {
            KIND_ON_ERROR -> {
                p1 as Int
                // Null, empty or whitespace-only messages become null, so no toast is shown; for
                // example "  " shows nothing.
                val errorMessage = (p2 as String?)?.takeUnless { it.isBlank() }
                if (errorMessage != null) {
                    // Inflated with no parent, then set as the toast's own view. The toast is
                    // built on the application context.
                    val toastView = LayoutInflater.from(activity).inflate(2131559340, null, false)
                    toastView.findViewById<TextView>(2131365965).text = errorMessage
                    // The bottom offset is read as a dimension and converted to whole pixels, so
                    // the toast sits that far above the bottom edge.
                    val yOffset = activity.resources.getDimensionPixelOffset(2131165329)
                    val toast = Toast(activity.applicationContext)
                    toast.view = toastView
                    toast.duration = Toast.LENGTH_SHORT
                    toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, yOffset)
                    toast.show()
                }
                Unit
            }

            KIND_ON_EPISODE_SWITCH -> {
                val episodeIndex = p1 as Int
                val cachedFileMaxBytes = p2 as Long
                val tracker = activity.bufferingTracker
                // The previous episode's pending buffering report is flushed before its events and
                // count are cleared, so those events are reported once and then dropped.
                tracker.onFlush(tracker.pendingReport)
                tracker.events.clear()
                tracker.eventCount = 0
                val session = activity.playbackSession
                session.updatePhase(PlaybackPhase.SWITCHING)
                val episode = session.playlist.episodeAt(episodeIndex)
                // An index with no playlist entry falls back to SwitchMode.DIRECT.
                val mode = if (episode != null) PlaybackSession.switchModeOf(episode) else SwitchMode.DIRECT
                // Whether the saved position is resumed depends on the switch mode.
                val resumeSaved = if (episodeIndex == session.resumeIndex) {
                    val savedPositionMs = session.resumePositionMs
                    val currentMs = session.currentPosition().toLong()
                    // The branch follows the enum's ordinal, so reordering SwitchMode changes
                    // behavior. Ordinal 0 always resumes. Ordinal 1 resumes only when a saved
                    // position exists and playback is still before it: saved 30000 with current
                    // 12000 resumes, but current 45000 does not. Ordinal 2 never resumes. Episodes
                    // other than resumeIndex never resume.
                    when (mode.ordinal) {
                        0 -> true
                        1 -> savedPositionMs != null && currentMs < savedPositionMs
                        2 -> false
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    false
                }
                val isRetry = episodeIndex == session.retryIndex
                val record = session.switchRecord
                record.episodeIndex = episodeIndex
                record.mode = mode
                record.resumeSaved = resumeSaved
                record.isRetry = isRetry
                record.cachedFileMaxBytes = cachedFileMaxBytes
                // The start time comes from the record's own clock. firstFrameAt is cleared so the
                // previous episode's first frame isn't counted for this one.
                record.startedAt = record.clock()
                record.firstFrameAt = null
                // Per-episode session state is reset so nothing from the previous episode carries
                // over into this switch.
                session.activeIndex = episodeIndex
                session.prepared = false
                session.rendered = false
                session.bufferedMs = 0L
                session.seekTargetMs = -1L
                session.stallMs = 0L
                session.completed = false
                // The previous watcher is cancelled before the new one starts, so only one
                // watchSwitch job runs per session.
                session.switchJob?.cancel()
                session.switchJob = session.scope.launch { session.watchSwitch() }
                Unit
            }

            KIND_ON_EPISODE_CHANGED -> {
                epId = p1 as Int
                epName = p2 as String
                val header = activity.episodeHeader
                header.index = epId
                header.name = epName
                // Render runs only after both index and name are set, so the header never shows a
                // mixed pair.
                header.render()
                Unit
            }

            KIND_ON_POST_REPORT -> {
                val delayMs = p1 as Long
                val task = p2 as Runnable
                // p1 is the delay in milliseconds and p2 the task. The task runs on the player
                // view's message queue.
                activity.binding.player.postDelayed(task, delayMs)
                Unit
            }

            KIND_ON_DANMAKU_TOUCH -> {
                val touchX = p1 as Float
                val touchY = p2 as Float
                val controller = activity.overlayCoordinator.playerCoordinator
                // While a panel is open, a touch only dismisses it and is consumed, even if it
                // lands on another danmaku.
                if (controller.actionPanel != null) {
                    controller.dismissActionPanel()
                    true
                } else if (controller.canInteract()) {
                    // The non-null assertion sits inside runCatching, so a missing danmaku view or
                    // a failed read is treated as no visible danmaku.
                    val visible = runCatching { controller.danmakuView!!.currentVisibleDanmakus }.getOrNull()
                    val hit = if (visible == null || visible.isEmpty) {
                        null
                    } else {
                        val found = Ref.ObjectRef<BaseDanmaku?>()
                        // The consumer stores its match in the Ref holder, which is read back once
                        // the synchronous pass ends.
                        visible.forEachSync(DanmakuHitConsumer(touchX, touchY, found))
                        found.element
                    }
                    // Only danmaku tagged with a DanmakuTag open a panel. Untagged hits, or no
                    // hit, return false so the touch passes on.
                    val tag = hit?.tag as? DanmakuTag
                    if (hit != null && tag != null) {
                        controller.selectedDanmaku = hit
                        tag.selected = true
                        val danmakuView = controller.danmakuView!!
                        // A redraw is tried only on a prepared view so the selected style shows,
                        // and any failure is ignored.
                        if (danmakuView.isPrepared) {
                            runCatching { danmakuView.invalidateDanmaku(hit, false) }
                        }
                        // Without a parent ViewGroup the danmaku stays selected and the touch is
                        // still consumed, but no panel appears.
                        val group = controller.danmakuView!!.parent as? ViewGroup
                        if (group != null) {
                            val text = hit.text?.toString() ?: ""
                            // The panel's callbacks close over this hit and tag, so like, copy and
                            // report act on the danmaku that was touched.
                            val panel = DanmakuActionPanel(
                                controller.activity!!,
                                text,
                                tag.count,
                                tag.liked,
                                { controller.toggleLike(hit, tag) },
                                { controller.copyText(text) },
                                { controller.report(text, tag) },
                                { controller.dismissActionPanel() },
                                controller.isLoggedIn(),
                            )
                            // The panel fills the container, and its content is placed inside it
                            // by top and left margins.
                            group.addView(
                                panel,
                                ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                ),
                            )
                            val left = hit.left
                            val right = hit.right
                            val top = hit.top
                            val bottom = hit.bottom
                            val width = group.width
                            val height = group.height
                            val content = panel.content
                            // The width is capped at the container width, while the height is
                            // fixed to the panel height.
                            val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
                            val panelHeight = panel.panelHeight
                            content.measure(
                                widthSpec,
                                View.MeasureSpec.makeMeasureSpec(panelHeight, View.MeasureSpec.EXACTLY),
                            )
                            val measuredWidth = content.measuredWidth
                            // Example: container 1080 wide, content 400, margin 24, danmaku from
                            // 900 to 1060. The centre is 980 and the raw x is 780, capped at
                            // 1080−400−24 = 656. If the content is wider than the container minus
                            // its margins, the upper bound is raised to the margin so coerceIn
                            // does not throw.
                            val margin = panel.edgeMargin
                            val marginF = margin.toFloat()
                            // Centered on the danmaku, kept inside the container's margins;
                            // shown below it unless there is no room, then above.
                            val x = ((left + right) / 2f - measuredWidth / 2f)
                                .coerceIn(marginF, (width - measuredWidth - margin).toFloat().coerceAtLeast(marginF))
                            val below = bottom + marginF
                            val heightF = panelHeight.toFloat()
                            // Example: height 1920, margin 24, panel 300, danmaku top 1650 and
                            // bottom 1700. Below would be 1724, and 1724+300 > 1896, so y =
                            // 1650−24−300 = 1326. The clamp keeps y at the margin when there is no
                            // room above either.
                            val y = if (below + heightF > height - margin) {
                                (top - marginF - heightF).coerceAtLeast(marginF)
                            } else {
                                below
                            }
                            (content.layoutParams as FrameLayout.LayoutParams).setMargins(x.toInt(), y.toInt(), 0, 0)
                            content.requestLayout()
                            // Stored so the next touch dismisses this panel instead of opening
                            // another.
                            controller.actionPanel = panel
                        }
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }

            KIND_ON_RETRY_PLAY -> {
                val retryPosition = p1 as Long
                val retryPlaySessionKey = p2 as Boolean
                val loader = activity.episodePlayback
                val episode = loader.lastRequest
                // With no earlier request there is nothing to retry, and the call does nothing.
                if (episode != null) {
                    loader.lastPositionMs = retryPosition
                    val stream = loader.pendingPlay
                    // With no resolved stream, the source is loaded again from the episode.
                    // Otherwise the resolved stream is replayed directly, with null url, headers
                    // or title passed as empty.
                    if (stream == null) {
                        loader.loadSource(episode, retryPosition, retryPlaySessionKey)
                    } else {
                        val playerView = loader.view
                        playerView.hidePlaybackError()
                        playerView.showCoverLoading()
                        loader.playResolved(
                            stream.url.orEmpty(),
                            stream.headers.orEmpty(),
                            stream.title.orEmpty(),
                            retryPosition,
                            retryPlaySessionKey,
                        )
                    }
                }
                Unit
            }

            KIND_ON_RECORD_RATING -> {
                @Suppress("UNCHECKED_CAST")
                val ratingValue = p1 as Int

                @Suppress("UNCHECKED_CAST")
                val onSuccess = p2 as Function0<Unit>
                val presenter = activity.presenter
                val page = presenter.pageData
                if (page != null) {
                    val pageVideoId = page.info.videoId
                    // Suppressed videos show the unsupported notice and record no rating.
                    if (presenter.external.isSuppressed(pageVideoId.toLong())) {
                        presenter.view?.showExternalUnsupported()
                    } else if (ratingValue in 1..5) {
                        val state = presenter.ratingState
                        val watchedMsProvider = presenter.watchedSecondsProvider
                        // The provider's value is converted to Long, or 0 when no provider is set.
                        val watchedMs = watchedMsProvider?.let { it().toLong() } ?: 0L
                        // historyLoaded is set before the request starts, so a second rating
                        // during the same page load is ignored. loadVideoDetail resets it to false
                        // for each page it applies.
                        if (state.isEligible(watchedMs) && !presenter.historyLoaded) {
                            presenter.historyLoaded = true
                            val videoId = page.info.videoId
                            // The load sequence and the prior state are captured now and passed to
                            // updateRating along with the new stars.
                            val seq = presenter.loadSeq
                            val previous = presenter.ratingState
                            val updated = previous.copy(myStars = ratingValue)
                            // The new stars are stored and shown at once, before updateRating
                            // runs.
                            presenter.ratingState = updated
                            presenter.view?.showRatingState(updated)
                            presenter.scope.launch {
                                presenter.updateRating(seq, previous, videoId.toLong(), ratingValue, onSuccess)
                            }
                        }
                    }
                }
                Unit
            }

            else -> {
                // Any kind without its own branch, including values above 6, is handled as a
                // spurious completion.
                val positionMs = p1 as Long
                val durationMs = p2 as Long
                val diagnostics = activity.playbackDiagnostics
                val kernel = activity.playerController.currentKernel.name
                // Example message: "kernel=EXO spurious completion pos=1200ms dur=60000ms".
                val message = "kernel=$kernel spurious completion pos=${positionMs}ms dur=${durationMs}ms"
                val report = diagnostics.report
                // The shared report is reset before it is filled, so fields from an earlier report
                // don't leak into this one.
                report.reset()
                report.code = 0
                report.message = message
                report.submit(ReportChannel.PLAYBACK, "spurious_completion=1")
                // Recovery is posted instead of run inline, so it runs after this callback
                // returns.
                activity.binding.player.post { activity.recoverFromSpuriousCompletion() }
                Unit
            }
        }
    }

    /**
     * Kind values passed to the constructor; any other value takes the spurious-completion branch.
     */
    companion object {
        private const val KIND_ON_ERROR = 0
        private const val KIND_ON_EPISODE_SWITCH = 1
        private const val KIND_ON_EPISODE_CHANGED = 2
        private const val KIND_ON_POST_REPORT = 3
        private const val KIND_ON_DANMAKU_TOUCH = 4
        private const val KIND_ON_RETRY_PLAY = 5
        private const val KIND_ON_RECORD_RATING = 6
    }
}
