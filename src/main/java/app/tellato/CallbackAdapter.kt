/*
 * Sends many two-argument bound function references through one invoke, which switches on kind and
 * casts the receiver and both arguments to the types that branch expects. The branches cover
 * deep-link and video-detail navigation, preview-cache failure handling for two preview
 * controllers, playback-progress bookkeeping (watch time, ticket-source prefetch, seek state),
 * touch hit-testing, and episode control in TellaToDetailController. The feed branches share one
 * episode id scheme, seriesId * 10,000 + slot + 1, so items built when switching source can later
 * be found by slot. Several branches read a saved receiver field and clear it before acting, so
 * each callback uses that value only once.
 */
package app.tellato

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import analytics.UmengTracker
import ui.discover.BannerPreviewController
import app.deeplink2.DeepLinkHandler
import app.detail2.DetailTabPage
import app.filter3.ReviewPresenter
import app.h5.deferred.WebViewHost
import app.playback.PrefetchManager
import app.playback.ticketTopUpJob
import app.player4.SourceKind
import app.playback.error.ErrorCodes
import app.playback.error.ErrorMessages
import app.playback.error.FailureItem
import app.playback.error.PlaybackFailedEvent
import app.preferences.LoopMode
import app.preferences.SeekState
import app.security.IntegrityChecker
import app.tellato.detail2.IndexedPlan
import app.tellato.detail2.ProgressAction
import app.tellato.detail2.RebuildPlan
import app.tellato.detail2.TellaToDetailController
import player.sleeptimer.AfterCurrentOption
import app.suspend2.DanmakuSourceRepository
import app.banner.preview.BannerPreviewController as ShortDramaPreloader2
import android.util.Log
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.core.security.playauth.PlayAuthNative
import com.pelrarix.bwandroidvideo.data.dto.playerror.PlayFailureItemDto
import com.pelrarix.bwandroidvideo.ui.feature.jalriza.JalriZaFragment
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareActivity
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareTabFragment
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.ThemePlaylistAllActivity
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import files.BannerPreviewFailureOutcome
import files.CacheTrigger
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.auth.ticket.TicketExchangeException as PlayTicketException
import videodetail.VideoDetailLauncher
import java.io.File

// 多个双参数绑定函数引用共用的实现，按 kind 分派到对应接收者
class CallbackAdapter(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    /**
     * The result is Unit for the side-effect branches and Boolean for kinds 15, 16 and 19; any
     * kind not listed falls to the else branch and handles a deep link. Each cast is unchecked
     * against the caller, so a wrong argument type throws ClassCastException at the cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val fnName = p1 as String
            val continuation = p2 as () -> Unit
            (receiver as TellaToPreloader).run {
                // If the preloader's scope is no longer active, nothing is launched and the
                // continuation runs at once on the calling thread, so the caller's follow-up still
                // happens.
                if (scope.isActive) {
                    // ATOMIC start means the body begins running even if the scope is cancelled
                    // between launch and dispatch, so the continuation is not silently dropped
                    // before awaitIdle is reached.
                    scope.launch(start = CoroutineStart.ATOMIC) {
                        try {
                            awaitIdle()
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown so the continuation is skipped when the job
                            // is cancelled; only other failures fall through to logging.
                            throw e
                        } catch (t: Throwable) {
                            Log.e("TellaToPreloader", "awaitIdle failed before $fnName", t)
                        }
                        // This runs after awaitIdle returns or fails with a non-cancellation
                        // error, so a broken idle wait delays nothing.
                        continuation()
                    }
                } else {
                    continuation()
                }
            }
            Unit
        }
        // Kinds 1 and 17 behave the same as the else branch.
        1 -> DeepLinkHandler.handleUrl(p1 as Context, p2 as String)
        // Kinds 2 to 7 differ only in how they get a Context: fragments call requireContext, which
        // throws if the fragment is not attached, and activities pass themselves.
        2 -> VideoDetailLauncher.launch((receiver as JalriZaFragment).requireContext(), p1 as Long, p2 as Boolean?)
        3 -> VideoDetailLauncher.launch((receiver as JalriZaFragment).requireContext(), p1 as Long, p2 as Boolean?)
        4 -> with(receiver as PlaylistDetailActivity) { VideoDetailLauncher.launch(this, p1 as Long, p2 as Boolean?) }
        5 -> with(receiver as PlaylistSquareActivity) { VideoDetailLauncher.launch(this, p1 as Long, p2 as Boolean?) }
        6 -> VideoDetailLauncher.launch((receiver as PlaylistSquareTabFragment).requireContext(), p1 as Long, p2 as Boolean?)
        7 -> with(receiver as ThemePlaylistAllActivity) { VideoDetailLauncher.launch(this, p1 as Long, p2 as Boolean?) }
        8 -> {
            val file = p1 as File
            val trigger = p2 as CacheTrigger
            (receiver as ShortDramaPreloader2).run {
                // The saved index is cleared before the outcome is chosen, so a second failure for
                // the same play finds null and cannot reuse it.
                val index = lastPlayedIndex
                lastPlayedIndex = null
                // 第一种触发直接拉黑，第二种保留当前索引等待结果
                val blacklist = when (trigger.ordinal) {
                    // Ordinal 0 blacklists and carries no index; ordinal 1 keeps the saved index
                    // for later.
                    0 -> BannerPreviewFailureOutcome(true, null)
                    1 -> BannerPreviewFailureOutcome(false, index)
                    else -> throw NoWhenBranchMatchedException()
                }
                if (blacklist.blacklist) {
                    // The remote URL is added only if the index is non-null and still in range of
                    // items, so a shrunken list skips blacklisting but still evicts the file.
                    index?.let { items.getOrNull(it)?.previewVideoUrl?.let(previewCache.failedRemotes::add) }
                    previewCache.evict(file)
                } else {
                    // For ordinal 1 the consumed index moves into lastResult, and the cache entry
                    // is removed asynchronously on the cache's own scope, not on this thread.
                    lastResult = blacklist.suspendedIndex
                    previewCache.scope.launch { previewCache.removeEntry(file) }
                }
            }
            Unit
        }
        9 -> (receiver as ReviewPresenter).save(p1 as Int, p2 as String)
        10 -> (receiver as PrefetchManager).run {
            val position = p1 as Long
            val duration = p2 as Long
            // Example: startBytes 4000 and position 5000 give delta 1000, which is added; a seek
            // from 4000 to 60000 gives 56000 and is ignored, as is any backward jump.
            val delta = position - startBytes
            // 只累计正常播放产生的小幅正增量，跳转等大幅变化不计入观看时长
            if (startBytes >= 0 && delta in 1L..2000L) watchedMs += delta
            startBytes = position
            totalDurationMs = duration
            // Position and duration are stored before this check, so watch-time tracking continues
            // even when nothing is playing or prefetch is done.
            if (currentIndex < 0 || done) return@run
            if (skipped) {
                // Example: with duration 600000, position 70000 gives a ratio of about 0.117, over
                // 0.1, so prefetch starts even though watchedMs is still under 30000.
                if (watchedMs >= 30_000L || duration > 0L && position.toDouble() / duration > 0.1) maybeStartPrefetch()
            }
            val nextIdx = currentIndex + 1
            // The next episode is looked up by currentIndex + 1; a null state means there is no
            // next episode and nothing is prefetched.
            val ep = kernelConfig.state(nextIdx) ?: return@run
            // 只有下一集是票券源时才提前取源
            if (classifySource(ep) != SourceKind.TICKET) return@run
            // A prefetch already counts as done only for the same episode index and only while
            // idleCheck() is still below the cached expiry; a null expiry always means not done.
            val alreadyDone = if (prefetchEpisode == ep.index) {
                val expiry = cachedDurationMs
                val now = idleCheck()
                expiry != null && now < expiry
            } else {
                false
            }
            if (pendingEpisode == ep.index || alreadyDone) return@run
            // Prefetch fires only near the end. Example: duration 600000 and position 400000 leave
            // 200000, inside 0..240000, so it proceeds; a position past the duration gives a
            // negative value and is rejected.
            if (duration <= 0L || duration - position !in 0L..240_000L) return@run
            // pendingEpisode is set before launching so the next progress tick hits the check
            // above and does not start a second top-up for the same episode.
            pendingEpisode = ep.index
            scope.launch { ticketTopUpJob(ep) }
            Unit
        }
        11 -> (receiver as DanmakuSourceRepository).cacheOverride(p1 as String, p2 as String)
        // Kind 12 (the video detail page's playback-failure report) stands in CallbackAdapterScreens.
        13 -> (receiver as UmengTracker).trackEvent(p1 as String, p2 as Map<*, *>)
        14 -> (receiver as SeekState).run {
            val position = p1 as Long
            val duration = p2 as Long
            positionMs = position
            // A zero or unknown duration keeps the previous durationMs, and the position is always
            // updated.
            if (duration > 0L) durationMs = duration
        }
        // Returns false when either the web view or pendingRequest is null; otherwise the hit test
        // also gets the web view's width and vertical scroll offset.
        15 -> (receiver as WebViewHost).run { webView?.let { c -> pendingRequest?.let { b -> b.hitTest(p1 as Float, p2 as Float, c.width, c.scrollY) } } ?: false }
        16 -> (receiver as DetailTabPage).claimsHorizontalAt(p1 as Float, p2 as Float)
        17 -> DeepLinkHandler.handleUrl(p1 as Context, p2 as String)
        18 -> {
            val file = p1 as File
            val trigger = p2 as CacheTrigger
            (receiver as BannerPreviewController).run {
                // startRequested is cleared first, so it resets even when there is no preview
                // cache and the branch returns early.
                startRequested = false
                (previewCache ?: return@run).let { cache ->
                    val blacklist = when (trigger.ordinal) {
                        0 -> BannerPreviewFailureOutcome(true, null)
                        // The index in this outcome is not read below; only the blacklist flag
                        // picks the path.
                        1 -> BannerPreviewFailureOutcome(false, 0)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (blacklist.blacklist) {
                        sourcePath?.let(cache.failedRemotes::add)
                        cache.evict(file)
                    } else {
                        // awaitingResult marks that the failure is still open while the cache
                        // entry is removed asynchronously.
                        awaitingResult = true
                        cache.scope.launch { cache.removeEntry(file) }
                    }
                }
            }
            Unit
        }
        19 -> (receiver as TellaToDetailController).run {
            val holder = p1 as TellaToFeedViewHolder
            val ended = p2 as Boolean
            val position = holder.bindingAdapterPosition
            // Returns false without side effects when the holder is unbound or is not the current
            // page; true means this branch handled the end of playback.
            position != RecyclerView.NO_POSITION && position == currentPosition && run {
                val suppressAutoplay = holder.suppressAutoplay
                val controller = holder.playerController
                val singleLoop = controller.player.getLoopMode() == LoopMode.SINGLE
                val sleepController = loadController
                // 定时关闭为“播完当前”时总要休息；否则仅在切到别的剧或本剧最后一集时休息
                val sleepRestRequested = if (sleepController.state != AfterCurrentOption) {
                    val item = holderManager.itemProvider(position)
                    val seriesId = item?.seriesId
                    val lastEpisode = holderManager.isLastEpisode(position)
                    val sleepSeriesId = sleepController.sleepSeriesId
                    // Example: sleepSeriesId null gives false; same series and not the last
                    // episode gives false; a different series, or the last episode of the same
                    // series, gives true.
                    !(sleepSeriesId == null || seriesId == sleepSeriesId && !lastEpisode)
                } else {
                    true
                }
                val isLastEpisode = holderManager.isLastEpisode(position)
                // Sleep rest wins over single loop, and single loop wins over holding at the last
                // episode; when ended is true or autoplay is suppressed the rule is always
                // PROCEED.
                val rule = if (!ended && !suppressAutoplay) {
                    if (sleepRestRequested) {
                        ProgressAction.SLEEP_REST
                    } else if (singleLoop) {
                        ProgressAction.PROCEED
                    } else if (isLastEpisode) {
                        ProgressAction.HOLD_AT_END
                    } else {
                        ProgressAction.PROCEED
                    }
                } else {
                    ProgressAction.PROCEED
                }
                when (rule) {
                    ProgressAction.PROCEED -> false
                    ProgressAction.SLEEP_REST -> { sleepController.showDialog(); true }
                    ProgressAction.HOLD_AT_END -> {
                        // The pool may be absent; the holder's own playRequested is still cleared
                        // so it does not restart.
                        val pool = holderProvider() as TellaToFeedController?
                        if (pool != null) {
                            pool.holderAt(pool.currentPosition)?.pause()
                            pool.isSuspended = true
                        }
                        holder.playRequested = false
                        val frame = controller.cover
                        val itemBinding = holder.binding
                        // 停在末尾时用最后一帧作封面并显示暂停标识
                        if (frame != null) {
                            itemBinding.poster.scaleType = if (controller.fitScreen) {
                                ImageView.ScaleType.FIT_CENTER
                            } else {
                                ImageView.ScaleType.CENTER_CROP
                            }
                            if (controller.fitScreen) {
                                // Example: renderOffsetY -30 gives a bottom padding of 60; a
                                // positive offset gives a negative value, which is clamped to 0.
                                val bottomPadding = (-2 * holder.layoutHelper.renderOffsetY).toInt()
                                itemBinding.poster.setPadding(0, 0, 0, bottomPadding.coerceAtLeast(0))
                            }
                            itemBinding.poster.setImageBitmap(frame)
                        }
                        itemBinding.poster.visibility = View.VISIBLE
                        val pauseIndicator = itemBinding.pauseIndicator
                        // The running animation is cancelled first so it cannot overwrite the
                        // alpha and scale reset that follows.
                        pauseIndicator.animate().cancel()
                        pauseIndicator.alpha = 1f
                        pauseIndicator.scaleX = 1f
                        pauseIndicator.scaleY = 1f
                        pauseIndicator.visibility = View.VISIBLE
                        true
                    }
                }
            }
        }
        20 -> (receiver as TellaToDetailController).run {
            val holder = p1 as TellaToFeedViewHolder
            val source = p2 as Int
            // The branch does nothing if the adapter is another type or the holder is unbound; the
            // ArrayList constructor makes a snapshot copy of the items.
            val adapter = binding.feedList.adapter as? TellaToFeedAdapter ?: return@run
            val position = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@run
            val list = ArrayList(adapter.items)
            val holdEpisodeIndex = holder.currentEpisodeIndex
            val plan = (list.getOrNull(position) as TellaToItem?)?.let { item ->
                val selected = item.playSources.getOrNull(source)
                // No plan is built when the source index is out of range, when it has the same
                // code as the current line, or when it has no episodes.
                if (selected == null || selected.code == item.playSource?.code || selected.episodes.isEmpty()) {
                    null
                } else {
                    // The current episode index is clamped to the new line. Example: index 7 with
                    // a 5-episode source becomes 4; the empty check above keeps the upper bound
                    // from going below 0.
                    IndexedPlan(ArrayList(selected.episodes.mapIndexed { episodeSlot, episode ->
                        val syntheticEpisodeId = item.seriesId * 10_000L + episodeSlot + 1L
                        item.copy(
                            id = syntheticEpisodeId,
                            playFrom = selected.code,
                            playUrl = episode.playUrl,
                            episodeText = activity.getString(R.string.sd_episode_n, episodeSlot + 1),
                            playSource = selected,
                            episodeTotal = selected.episodes.size,
                        )
                    }), holdEpisodeIndex.coerceIn(0, selected.episodes.size - 1))
                }
            }
            // Switching source always passes rebuilt = true, because the list is replaced with the
            // new line's episodes.
            plan?.let { handleItemMoved(adapter, holder, position, it.items as List<TellaToItem>, it.currentIndex, true) }
            Unit
        }
        21 -> (receiver as TellaToDetailController).run {
            val holder = p1 as TellaToFeedViewHolder
            val slot = p2 as Int
            val adapter = binding.feedList.adapter as? TellaToFeedAdapter ?: return@run
            val position = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@run
            val list = ArrayList(adapter.items)
            val plan = (list.getOrNull(position) as TellaToItem?)?.let { item ->
                val syntheticEpisodeId = item.seriesId * 10_000L + slot + 1L
                // If the current item already has this slot's id, the plan is null and nothing
                // moves.
                if (item.id != syntheticEpisodeId) {
                    // Example: slot 3 of series 42 looks for id 420004 in the current list.
                    val existingSlot = list.indexOfFirst { it.id == syntheticEpisodeId }
                    if (existingSlot >= 0) {
                        // The target is already in the list, so the existing items are kept and
                        // only the index moves, with rebuilt false.
                        RebuildPlan(list, existingSlot, false)
                    } else {
                        val sameLineSource = item.playSource
                        if (sameLineSource != null && sameLineSource.episodes.isNotEmpty()) {
                            // Otherwise the episode list is rebuilt from the current line with the
                            // same id scheme, and the slot is clamped to its episode range.
                            RebuildPlan(sameLineSource.episodes.mapIndexed { episodeSlot, episode ->
                                val episodeId = item.seriesId * 10_000L + episodeSlot + 1L
                                item.copy(
                                    id = episodeId,
                                    playFrom = sameLineSource.code,
                                    playUrl = episode.playUrl,
                                    episodeText = activity.getString(R.string.sd_episode_n, episodeSlot + 1),
                                    playSource = sameLineSource,
                                    episodeTotal = sameLineSource.episodes.size,
                                )
                            }, slot.coerceIn(0, sameLineSource.episodes.size - 1), true)
                        } else {
                            null
                        }
                    }
                } else null
            }
            // rebuilt comes from the plan, so handleItemMoved can tell a pure jump from a list
            // replacement.
            plan?.let { handleItemMoved(adapter, holder, position, it.items as List<TellaToItem>, it.currentIndex, it.rebuilt) }
            Unit
        }
        else -> DeepLinkHandler.handleUrl(p1 as Context, p2 as String)
    }
}
