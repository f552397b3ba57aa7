/*
 * Drives playback for a snapping feed. When scrolling settles, it finds the snapped card, moves
 * the per-page helpers (playback binder, prerenderer, watch tracker) onto that card's holder, and
 * starts the card at once or after a short delay. currentPosition, restorePending, resumeState and
 * isHostPaused are shared with the holder callbacks. onHostPause and onHostResume bracket
 * backgrounding. applyPlaybackState is where the resume state becomes a play, a seek or nothing.
 * onSnapSettled does nothing while suspended or while a scroll-to-position request is pending.
 */
package app.tellato

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.player.PlayerState as PlaybackState
import app.player4.RestartPosition
import app.player4.WatchEndReason
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

class TellaToFeedController(
    val recyclerView: RecyclerView,
    internal val itemProvider: TellaToSnapHelper,
) {
    /**
     * Set when the current page is paused by a tap. While it is true, onSnapSettled won't restart
     * the same page and applyPlaybackState chooses FIRST. Every page switch clears it.
     */
    var restorePending = false
    var watchRecord: TellaToPlaybackTracker? = null
    /**
     * Receives the new position and the start delay in ms (0 or 280) on each page switch.
     */
    var onPageChanged: ((Int, Long) -> Unit)? = null
    var isHostPaused = false
    /**
     * Set when onHostResume finds no holder for the current page; cleared once onSnapSettled
     * resolves a snap position.
     */
    var pendingFirstShow = false
    /**
     * Progress kept only when the next switch lands on restorePosition; any other page starts from
     * 0.
     */
    var resumeProgressMs = 0L
    var isSuspended = false

    /**
     * Stays -1 until the first snap; that is how the first switch is recognised as FIRST_SCREEN.
     */
    var currentPosition = -1
    var autoPlayEnabled = true
    /** Told when a card's playback fails; nothing is told while unset. */
    var errorReporter: PlaybackErrorReporter? = null
    val resumeState = PlaybackProgress()
    val playbackRequest = SnapToPositionHelper(recyclerView, itemProvider)
    /**
     * One-shot handoff target, reset to -1 on the next page switch whether or not it matched.
     */
    var restorePosition = -1
    val transitionController = PendingSnapTracker(recyclerView)
    val prerenderer = PrerenderManager(recyclerView, ::holderAt) { currentPosition }
    val playbackBinder = TellaToBinder(
        recyclerView,
        TellaToScrollPredicate(this, 0),
        TellaToScrollPredicate(this, 1),
    )
    private val playbackStateListeners = LinkedHashSet<Any>()

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Settling to idle is the only scroll event that picks a page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) onSnapSettled()
            }
        })
        // Until a page is chosen, every layout pass retries, so the first card can start without
        // any scroll.
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (currentPosition == RecyclerView.NO_POSITION) onSnapSettled()
        }
    }

    fun onSnapSettled() {
        if (isSuspended) return
        if (hasPendingRequest()) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val snapView = itemProvider.findSnapView(layoutManager) ?: return
        val newPos = layoutManager.getPosition(snapView)
        if (newPos == RecyclerView.NO_POSITION) return
        pendingFirstShow = false

        val oldPos = currentPosition
        val isPageSwitch = newPos != oldPos
        val playbackDelay: Long

        if (isPageSwitch) {
            // ── 切页：重置所有 per-item 状态 ──
            // 取消切换前尚未执行的延迟播放，并收起其加载态
            val skippedPos = transitionController.pendingPosition
            // A delayed start queued before the switch is cancelled. If that card never showed a
            // frame, its loading indicator, shown when the delay was queued, is hidden again.
            if (transitionController.pending != null) {
                transitionController.cancelPending()
                transitionController.logger.log("start skip pos=$skippedPos reason=scrolled-away")
                val skippedHolder = holderAt(skippedPos)
                if (skippedHolder != null && !skippedHolder.firstFrameShown) {
                    skippedHolder.binding.tellaToLoading!!.visibility = View.GONE
                }
            }
            holderAt(oldPos)?.onHostPause()
            currentPosition = newPos
            val currentHolder = holderAt(newPos)

            // per-item 状态重置
            prerenderer.pauseOthers(currentHolder)
            val videoManager = GSYVideoManager.instance()
            // The shared GSY player is paused only when it runs under this feed's tag and the new
            // card's player isn't the playback owner.
            if (videoManager.playTag == "short_drama_feed" && currentHolder?.playerController?.player?.isPlaybackOwner != true) {
                videoManager.listener()?.onVideoPause()
            }
            restorePending = false
            // For example, with restorePosition 5 and resumeProgressMs 12000, landing on 5 sets
            // positionMs to 12000 for applyPlaybackState, while landing on 6 sets it to 0.
            val isHandoff = newPos == restorePosition
            resumeState.positionMs = if (isHandoff) resumeProgressMs else 0L
            restorePosition = -1

            // 播放状态监听切换到新页
            val boundHolder = holderAt(newPos)
            playbackBinder.cancelPending()
            // The binder's hideTask doubles as its playback-state listener. It is removed from the
            // previous holder's player before being added to the new one, so only the current card
            // feeds it.
            val binderListener = playbackBinder.hideTask as (PlaybackState) -> Unit
            playbackBinder.currentHolder?.player?.removePlaybackStateListener(binderListener)
            playbackBinder.currentHolder = boundHolder
            boundHolder?.player?.addPlaybackStateListener(binderListener)

            // 预渲染跟随当前页
            val prerenderHolder = holderAt(newPos)
            // The prerenderer is re-pointed at the new card. The card's id leaves prerenderedIds,
            // the first-frame flag resets, listeners are attached, and resetRunnable is posted
            // 4000 ms out.
            prerenderer.detachCurrent()
            if (prerenderHolder != null) {
                prerenderer.unbindPlayer(prerenderHolder.player)
            }
            prerenderHolder?.currentItem?.let { prerenderer.prerenderedIds.remove(it.id) }
            prerenderer.currentPosition = newPos
            prerenderer.currentHolder = prerenderHolder
            prerenderer.firstFrameRendered = false
            prerenderHolder?.player?.addPlaybackStateListener(prerenderer.playbackStateListener)
            prerenderHolder?.player?.addProgressListener(prerenderer.progressListener)
            prerenderer.recyclerView.postDelayed(prerenderer.resetRunnable, 4000L)
            prerenderer.scheduleRefresh()

            // Closes the previous page's watch as USER_SWIPE before rebinding. revisited becomes
            // true when history already held newPos.
            watchRecord?.let { record ->
                val trackedHolder = holderAt(newPos)
                record.reportWatchEvent(WatchEndReason.USER_SWIPE)
                record.boundHolder?.player?.removePlaybackStateListener(record.stateListener)
                record.boundHolder = trackedHolder
                record.boundPosition = newPos
                record.lastState = null
                record.revisited = !record.history.add(newPos)
                trackedHolder?.player?.addPlaybackStateListener(record.stateListener)
            }

            // The rebuilt player controller has no separate attachment: owning playback is being
            // attached, so isPaused() covers attached, owner and paused.
            val attachment = holderAt(newPos)?.playerController
            val isPaused = attachment != null && attachment.isPaused()
            val isFirst = oldPos == RecyclerView.NO_POSITION
            // Checked in order, so a handoff outranks first-screen. The sourceSwitch and
            // autoAdvance flags are one-shot and are cleared right after.
            val system = when {
                isHandoff -> PlaybackSource.HANDOFF
                isFirst -> PlaybackSource.FIRST_SCREEN
                transitionController.sourceSwitch -> PlaybackSource.SOURCE_SWITCH
                transitionController.autoAdvance -> PlaybackSource.AUTO_ADVANCE
                else -> PlaybackSource.SWIPE
            }
            transitionController.sourceSwitch = false
            transitionController.autoAdvance = false
            val nowMs = SystemClock.uptimeMillis()
            val timeSinceLastSwitch = transitionController.lastPostedAt
                .takeIf { it > 0L }
                ?.let { nowMs - it }
            transitionController.lastPostedAt = nowMs
            // 快速连续滑动时推迟起播：仅 SWIPE 类型 + 窗口内才启用延迟
            playbackDelay = if (transitionController.enabled && system == PlaybackSource.SWIPE && !isPaused && timeSinceLastSwitch != null && timeSinceLastSwitch < 1500L) 280L else 0L
            onPageChanged?.invoke(newPos, playbackDelay)
        } else {
            playbackDelay = 0L
        }

        // A tap-paused page or a backgrounded host stops here, after the bookkeeping, so the page
        // is tracked but not started.
        if (restorePending || isHostPaused) {
            return
        }

        // per-item 延迟播放：同一页已有待执行的起播时不重复安排
        if (transitionController.pending == null || transitionController.pendingPosition != newPos) {
            // Without a laid-out holder, no start is scheduled for this page.
            val holder = holderAt(newPos) ?: return
            if (playbackDelay == 0L) {
                applyPlaybackState(holder)
                return
            }
            // 延迟期间先显示加载态
            if (!holder.firstFrameShown) {
                holder.binding.tellaToLoading!!.visibility = View.VISIBLE
            }
            // Re-checks that the page is still current and the controller not suspended, since the
            // user may have moved on during the delay.
            val onPlay: () -> Unit = {
                if (currentPosition == newPos && !isSuspended) {
                    holderAt(newPos)?.let { applyPlaybackState(it) }
                }
            }
            // Only one delayed start exists at a time: any other is cancelled before this task and
            // its position are recorded, and the task clears pending before it runs.
            transitionController.cancelPending()
            val task = Runnable {
                transitionController.pending = null
                onPlay()
            }
            transitionController.pending = task
            transitionController.pendingPosition = newPos
            transitionController.recyclerView.postDelayed(task, playbackDelay)
        }
    }

    /** A delayed start is queued for a page: the snap tracker still holds its task. */
    val isTransitioning: Boolean get() = transitionController.pending != null

    fun hasPendingRequest(): Boolean = playbackRequest.pendingPosition != -1

    fun holderAt(position: Int): TellaToFeedViewHolder? {
        if (position == RecyclerView.NO_POSITION) return null
        // Null when the position's view isn't laid out or belongs to another holder type.
        return recyclerView.findViewHolderForAdapterPosition(position) as? TellaToFeedViewHolder
    }

    /** 宿主页面进入后台时暂停当前页播放。 */
    fun onHostPause() {
        // Fullscreen playback keeps running when the host pauses.
        if (holderAt(currentPosition)?.isFullscreen == true) return
        val wasPaused = isHostPaused
        isHostPaused = true
        transitionController.cancelPending()
        val currentHolder = holderAt(currentPosition)
        // wasPlaying is captured only on the first pause while a scroll-to request is pending, so
        // a repeated onHostPause can't overwrite it with the already-paused state.
        if (hasPendingRequest() && !wasPaused) {
            playbackRequest.wasPlaying = currentHolder != null && currentHolder.playRequested && !currentHolder.playerController.isPaused()
        }
        prerenderer.pauseOthers(currentHolder)
        if (currentHolder != null) {
            currentHolder.onHostPause()
        } else {
            // With no current holder, the shared player is paused directly if it runs under this
            // feed's tag.
            val videoManager = GSYVideoManager.instance()
            if (videoManager.playTag == "short_drama_feed") {
                videoManager.listener()?.onVideoPause()
            }
        }
        GSYVideoType.setShowType(0)
    }

    /**
     * Cancels any queued delayed start first, so the card isn't started twice. FIRST does nothing
     * while a tap-pause is pending. BEGIN starts from the beginning when the pause applies to an
     * attached holder. A saved position or pause becomes a seek. Otherwise BEGIN. For example,
     * positionMs 30000 with no pause gives seekTo(30000).
     */
    fun applyPlaybackState(holder: TellaToFeedViewHolder) {
        transitionController.cancelPending()
        val holderPos = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: currentPosition
        val playerSurface = holder.player
        prerenderer.cache.assignPlayer(holderPos, holderPos, playerSurface)

        val action = when {
            restorePending -> RestartMode.FIRST
            resumeState.paused && holder.isAttachedState() -> RestartMode.BEGIN
            resumeState.positionMs > 0 || resumeState.paused -> RestartPosition(resumeState.positionMs.coerceAtLeast(0L))
            else -> RestartMode.BEGIN
        }

        // 恢复状态被消费后清空
        if (action != RestartMode.FIRST || (resumeState.paused && holder.isAttachedState())) {
            resumeState.paused = false
            resumeState.positionMs = 0
        }

        when (action) {
            RestartMode.FIRST -> Unit
            RestartMode.BEGIN -> holder.play()
            is RestartPosition -> holder.seekTo(action.seekMs)
        }
    }

    fun onHostResume() {
        isHostPaused = false

        // 有待处理的定位请求时，只恢复暂停前正在播放的那一页
        if (hasPendingRequest()) {
            // With a scroll-to request outstanding, only its target restarts, and only if it was
            // playing at pause time. The flag resets either way, and the normal resume is skipped.
            if (playbackRequest.wasPlaying) {
                holderAt(playbackRequest.pendingPosition)?.play()
            }
            playbackRequest.wasPlaying = false
            return
        }

        val holder = holderAt(currentPosition)
        // If the current card isn't laid out yet, the start is retried once on the next
        // message-loop pass.
        if (holder == null) {
            pendingFirstShow = true
            recyclerView.post { holderAt(currentPosition)?.let { applyPlaybackState(it) } }
            return
        }
        applyPlaybackState(holder)
    }

    /**
     * A single-method interface, so a lambda can be assigned to errorReporter.
     */
    fun interface PlaybackErrorReporter {
        fun onPlaybackError(holder: TellaToFeedViewHolder, message: String)
    }
}
