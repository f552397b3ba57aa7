/*
 * Routes single-argument callbacks from many screens through one function type. caseId picks the
 * behaviour, and owner and the argument are cast to the types that case expects, so a mismatch
 * fails with ClassCastException. The cases cover a sheet slide easing, episode and chip selection,
 * download and message list clicks, watch-time accumulation, a native install-certificate check,
 * relative seeking, log formatting, handler posting, asset reading and the short-drama player's
 * reaction to state changes. Some cases return a value such as a Boolean, an error code, text or a
 * presenter result; the rest return Unit. Any caseId outside 0 to 16 falls through to the
 * download-episodes click handling.
 */
package app.player2

import android.os.Handler
import android.util.Log
import android.view.View
import app.network.client.tellaToDetailIntent
import app.log.LogBuffer
import app.log.LogEntry
import app.playauth2.PlayAuthFailure
import app.playauth2.TicketVerifier
import app.playauth2.TicketChecker as TicketVerifierBase
import app.player.PlayerState
import app.player.kernel.KernelRouter
import app.player4.StartupStage
import app.player4.TellaToPlayerController
import app.playback.error.Attempt
import stats.PlaybackTracker as PlaybackEventTracker
import app.playback.ui.PlayerScreenHost
import app.playback6.PlayPingTracker
import app.session2.OriginHolder
import app.session2.SessionSyncer
import app.tellato.FragmentItemCallback
import app.tellato.LoadState
import app.tellato.TellaToFeedViewHolder
import app.watchtime.SaveWatchTime
import app.watchtime.WatchTimeWriteBlock
import com.pelrarix.bwandroidvideo.core.model.message.MessageCategorySummary
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.core.security.playauth.PlayAuthNative
import com.pelrarix.bwandroidvideo.ui.feature.download.DownloadActivity
import com.pelrarix.bwandroidvideo.ui.feature.download.active.DownloadingActivity
import com.pelrarix.bwandroidvideo.ui.feature.download.episodes.DownloadEpisodesActivity
import com.pelrarix.bwandroidvideo.ui.feature.membership.views.MembershipPackageSection
import com.pelrarix.bwandroidvideo.ui.feature.message.MessageCenterActivity
import app.player.kernel.KernelPicker
import java.net.URI
import java.util.Locale
import kotlinx.coroutines.launch

/** 按 caseId 分派的多用途单参数回调，owner 为各回调的接收者。 */
internal class ShortsCallback(
    @JvmField val owner: Any,
    @JvmField val caseId: Int,
) : (Any?) -> Any? {

    /**
     * The when expression's value is the callback result. Cases that end early use return Unit.
     */
    override fun invoke(p: Any?): Any? {
        return when (caseId) {
            0 -> {
                // 以 250ms 为时长的三次缓出：内容视图从底部滑入
                val fraction = p as Float
                val contentView = owner as View
                // p is taken as elapsed milliseconds and clamped to 0..1. Worked example at 125
                // ms: t = 0.5, cubic = 1 - 0.125 = 0.875, so translationY is height × 0.125. At 0
                // ms the view is a full height down, and from 250 ms on it is at 0.
                val t = 1f - (fraction / 250f).coerceIn(0f, 1f)
                val cubic = 1f - t * t * t
                contentView.translationY = contentView.height * (1f - cubic)
                Unit
            }
            1 -> {
                val item = p as TellaToItem
                val self = owner as SeriesSheet
                val controller = self.presenter.controller
                // The series panel is dismissed before the detail screen opens so it does not stay
                // over the new activity.
                controller.seriesPanel?.dialog?.dismiss()
                val context = controller.activity
                context.startActivity(tellaToDetailIntent(context, item.seriesId, 1, null))
            }
            2 -> {
                val index = p as Int
                val self = owner as p5.EpisodePickerDialog
                // getOrNull turns an out-of-range index into a no-op. Only episodes in IDLE state
                // react to taps.
                val ep = self.model.episodes.getOrNull(index)
                if (ep != null && ep.state == p5.EpisodeState.IDLE) {
                    if (self.multiSelect) {
                        // remove returns false when the index was not selected, so this toggles: a
                        // selected index is removed and an unselected one is added.
                        if (!self.selectedEpisodes.remove(index)) self.selectedEpisodes.add(index)
                        self.updateUi()
                    } else {
                        self.onPlay(listOf(index))
                    }
                }
                Unit
            }
            3 -> {
                val index = p as Int
                val model = owner as p5.PlayerDownloadUiModel
                val ep = model.episodes.getOrNull(index)
                // Returns true for any non-IDLE episode, and also for an out-of-range index,
                // because a null episode's state is null and so differs from IDLE.
                ep?.state != p5.EpisodeState.IDLE
            }
            4 -> {
                val pos = p as Int
                val self = owner as braderex.EpisodePickerDialog
                // 更新适配器的选中位置，并刷新新旧两项
                val chips = self.adapter
                val old = chips.selected
                if (pos != old) {
                    chips.selected = pos
                    val names = chips.names
                    // Each position is refreshed only if it lies in range. For example, an initial
                    // selected of -1 skips the old-item refresh.
                    if (old in names.indices) chips.notifyItemChanged(old)
                    if (pos in names.indices) chips.notifyItemChanged(pos)
                }
                self.onSelect(pos)
                // The 150 ms delay lets the new selection show before closing. isShowing guards
                // against a dialog already dismissed meanwhile.
                self.panel.postDelayed({
                    if (self.isShowing) self.dismiss()
                }, 150L)
                Unit
            }
            5 -> {
                val planDuration = p as Int
                val self = owner as MembershipPackageSection
                val cb = self.onPlanClick
                cb?.invoke(planDuration)
                Unit
            }
            6 -> {
                val host = p as String
                (owner as SessionSyncer).switchTo(host)
                Unit
            }
            7 -> {
                val category = p as MessageCategorySummary
                val self = owner as MessageCenterActivity
                self.presenter.onCategoryClick(category)
            }
            8 -> {
                val securePosition = p as Int
                val self = owner as PlayPingTracker
                val playerId = self.lastPositionMs
                val reporter = self.reporter
                // Any positive amount is written through WatchTimeWriteBlock, even when
                // lastPositionMs is not yet positive.
                if (securePosition >= 1) {
                    reporter.scope.launch(block = WatchTimeWriteBlock(reporter, securePosition, playerId))
                }
                val playerId2 = self.lastPositionMs
                val sampler = self.sampler
                // The in-memory total is kept only for a positive lastPositionMs and a positive
                // amount.
                if (playerId2 <= 0L || securePosition < 1) return Unit
                val cur = sampler.watchTimes.getOrDefault(playerId2, 0L)
                // Adds to the stored total after clamping it at 0. For example, a stored 3000 plus
                // 500 becomes 3500, and a stored -40 plus 500 becomes 500.
                sampler.watchTimes[playerId2] = cur.coerceAtLeast(0L) + securePosition.coerceAtLeast(0)
                sampler.scope.launch { SaveWatchTime(sampler, playerId2, securePosition)() }
                Unit
            }
            9 -> {
                val signedInstall = p as String?
                val self = owner as TicketVerifierBase
                val verifier = self as TicketVerifier
                // Without the native library the result is L01 and no native call is made.
                val result: PlayAuthFailure? = if (!PlayAuthNative.available) {
                    PlayAuthFailure.L01
                } else {
                    // A missing origin uses the fallback URI. If parsing fails, uri is null and
                    // the native call gets host "" and port -1.
                    val uri = runCatching {
                        URI(OriginHolder.origin ?: "http://service-origin-unavailable.invalid")
                    }.getOrNull()
                    // A blank certificate string is passed as null, the same as no certificate.
                    val certificate = if (signedInstall != null && signedInstall.isNotBlank()) signedInstall else null
                    val packageName = verifier.context.packageName
                    // Locale.ROOT keeps the lowercasing independent of the device language.
                    val signature = verifier.signatureProvider.signatureSha256.value.lowercase(Locale.ROOT)
                    // Both the verifier clock's time and the device clock's time are passed, each
                    // in epoch seconds.
                    val nativeCode = PlayAuthNative.nativeInstallCert(
                        certificate,
                        packageName,
                        signature,
                        uri?.host ?: "",
                        uri?.port ?: -1,
                        verifier.clock.nowEpochSeconds(),
                        System.currentTimeMillis() / 1000,
                    )
                    val status = PlayAuthFailure.fromValue(nativeCode)
                    // A warning is logged only when a check fails and a certificate was actually
                    // supplied.
                    if (status != null && signedInstall != null && signedInstall.isNotBlank()) {
                        Log.w("PlayAuth", "\u540e\u7aef\u8bc1\u4e66\u672a\u901a\u8fc7: $status")
                    }
                    status
                }
                // Yields null when fromValue found no failure for the native code, and otherwise
                // the failure's code.
                result?.code
            }
            10 -> {
                val positionMs = p as Long
                val self = owner as PlayerScreenHost
                val holder = self.fragmentHost() as TellaToFeedViewHolder?
                if (holder != null) {
                    val player = holder.player
                    val duration = player.durationMs
                    // The offset is relative to the current position. Example: at 5000 ms with p =
                    // -10000 and a 60000 ms duration, the target -5000 is clamped to 0. With an
                    // unknown duration (≤ 0) only the lower bound applies.
                    val target = player.positionMs + positionMs
                    player.seekTo(if (duration > 0) target.coerceIn(0, duration) else target.coerceAtLeast(0))
                }
                Unit
            }
            11 -> {
                val id = p as String
                val self = owner as DownloadActivity
                self.presenter.toggleSelectActive(id)
            }
            12 -> {
                val id = p as String
                val self = owner as DownloadingActivity
                self.presenter.onRowClick(id)
            }
            13 -> {
                val entry = p as LogEntry
                LogBuffer.format(entry)
            }
            14 -> {
                val action = p as Runnable
                val self = owner as Handler
                self.post(action)
                Unit
            }
            15 -> {
                val state = p as PlayerState
                val self = owner as TellaToPlayerController
                val sm = self.stateMachine
                val hasFirstFrame = { sm.rendered }
                val player = sm.player
                // While a prerender is pending, early states are ignored. Paused attaches the
                // prerender surface once, guarded by frameReady, and stops there until a frame has
                // rendered. Any other state ends the pending prerender.
                if (sm.prerenderPending) {
                    when (state) {
                        PlayerState.Idle, PlayerState.Preparing, PlayerState.Buffering -> return Unit
                        PlayerState.Paused -> {
                            if (!hasFirstFrame() && !sm.frameReady) { sm.frameReady = true; player.attachPrerenderSurface() }
                            if (!hasFirstFrame()) return Unit
                        }
                        else -> sm.prerenderPending = false
                    }
                }
                // Muted is cleared on the first settled state. If that state is Paused with a
                // rendered frame, playback is resumed through onVideoResume(false), and the rest
                // of the handling is skipped.
                if (sm.muted && state != PlayerState.Preparing && state != PlayerState.Buffering) {
                    sm.muted = false
                    if (state == PlayerState.Paused && hasFirstFrame()) {
                        if (!sm.frameReady) { sm.frameReady = true; player.attachPrerenderSurface() }
                        player.onVideoResume(false); return Unit
                    }
                }

                when (state) {
                    PlayerState.Preparing, PlayerState.Buffering -> {
                        val listener = self.castLog
                        if (listener != null) {
                            val h = listener.holder as TellaToFeedViewHolder
                            (h.statsReporter.tracker as PlaybackEventTracker).markBuffering(true)
                            // The loading indicator is shown only before the first frame, so
                            // rebuffering later does not cover the video.
                            if (!h.firstFrameShown) {
                                h.binding.tellaToLoading.visibility = View.VISIBLE
                            }
                        }
                    }
                    PlayerState.Playing -> {
                        val videoPlayer = self.player
                        // Fullscreen playback counts as active. An inactive controller pauses
                        // playback it owns rather than letting it play.
                        if (videoPlayer.isIfCurrentIsFullscreen) self.active = true
                        if (!self.active) {
                            if (videoPlayer.isPlaybackOwner) videoPlayer.onVideoPause()
                            self.flushBuffering()
                            return Unit
                        }
                        // Reaching Playing resets the error retry counter, so later errors again
                        // get two delayed retries.
                        self.recoveryHandler.state.attempts = 0
                        // The stored speed is applied only once ready and not while
                        // fast-forwarding, so a temporary speed is not overwritten.
                        if (self.ready && !self.fastForward) {
                            val speed = self.playbackSpeed
                            if (videoPlayer.playbackSpeed != speed) videoPlayer.setSpeedPlaying(speed, true)
                        }
                        self.flushBuffering()
                        val listener = self.castLog
                        if (listener != null) {
                            val h = listener.holder as TellaToFeedViewHolder
                            // The FIRST_FRAME startup stage is reported once per holder, because
                            // firstFrameShown is set right after.
                            if (!h.firstFrameShown) {
                                val stage = h.createStageEvent(StartupStage.FIRST_FRAME)
                                (h.listener as FragmentItemCallback).fragment.viewModel.onStartupStage(stage)
                            }
                            h.firstFrameShown = true
                            (h.statsReporter.tracker as PlaybackEventTracker).markFirstFrame()
                            val binding = h.binding
                            binding.poster.visibility = View.GONE
                            binding.tellaToLoading.visibility = View.GONE
                            // The kernel that reached a first frame is stored per play-source code
                            // only when seenEpisodes is non-empty and the code is non-empty.
                            if (h.seenEpisodes.isNotEmpty()) {
                                val code = h.currentPlaySource?.code?.takeIf { it.isNotEmpty() }
                                if (code != null) {
                                    val kernel = h.activeSourceType
                                    // 记住该播放源首帧成功的内核
                                    if (kernel != null && code.isNotEmpty()) {
                                        KernelRouter.preferredKernels[code] = kernel
                                    }
                                }
                            }
                        }
                    }
                    PlayerState.Error -> {
                        self.flushBuffering()
                        if (!self.active) return Unit
                        val retryState = self.recoveryHandler.state
                        val attempts = retryState.attempts
                        // Each Error while active uses one delayed retry: attempts goes 0→1 and
                        // then 1→2. The third consecutive error, with attempts at 2, gives up on
                        // retries and falls back.
                        if (attempts >= 2) {
                            Log.e("BWPLAY", "short-drama recovery exhausted url=${self.url}")
                            val listener = self.castLog
                            if (listener != null) {
                                val h = listener.holder as TellaToFeedViewHolder
                                val loadFlags = h.sourceCache
                                // A cached load with no first frame gets a single fresh resolve.
                                // cached is cleared first, so a later failure takes the fallback
                                // path instead.
                                val retryLoad = loadFlags.cached && !h.firstFrameShown
                                loadFlags.cached = false
                                if (retryLoad) {
                                    h.resolveAndPlay()
                                } else {
                                    val srcType = h.activeSourceType
                                    val error = h.player.lastPlaybackError
                                    val reporter = h.statsReporter
                                    // The recorded kernel name prefers the active source type,
                                    // then the error's kernel name, then "unknown". This name and
                                    // the code are added to the tracker's attempts.
                                    val kernelName = srcType?.name
                                        ?: error?.kernelName?.lowercase(Locale.ROOT)
                                        ?: "unknown"
                                    val code = error?.code ?: 0
                                    val extra = error?.extra ?: 0
                                    val format = error?.videoFormat ?: ""
                                    val message = "kernel=$kernelName code=$code extra=$extra fmt=$format"
                                    val tracker = reporter.tracker as PlaybackEventTracker
                                    tracker.stopTiming()
                                    tracker.attempts.add(Attempt(kernelName, code))
                                    tracker.lastErrorCode = code
                                    tracker.lastErrorMessage = message
                                    if (h.currentItem != null) {
                                        // 换用下一个尚未尝试过的可用内核重新播放
                                        val tried = h.seenEpisodes
                                        // The failing kernel is added to the tried set before
                                        // picking, so it cannot be picked again. The chosen
                                        // alternative is added too, and the pending fields make
                                        // resolveAndPlay use it.
                                        tried.add(h.activeSourceType ?: h.kernelRouter.activeSource())
                                        val alt = KernelPicker.pickFirstAvailable(tried, KernelRouter::isKernelAvailable)
                                        if (alt != null) {
                                            tried.add(alt)
                                            h.pendingSourceType = alt
                                            h.pendingResetUrl = true
                                            h.cancelResolve()
                                            h.playState = LoadState.IDLE
                                            h.resolveAndPlay()
                                            return Unit
                                        }
                                    }
                                    // When no untried kernel is left, or there is no current item,
                                    // the next source is tried. The error view is shown only if
                                    // that also fails.
                                    if (!h.tryNextSource()) {
                                        h.showError(null)
                                    }
                                }
                            }
                        } else {
                            retryState.attempts = attempts + 1
                            val action = self.recoveryHandler.retryAction
                            val view: View = self.recoveryHandler.view
                            // Removing the pending retry before posting leaves at most one retry
                            // queued, running 1000 ms later.
                            view.removeCallbacks(action)
                            view.postDelayed(action, 1000L)
                        }
                    }
                    else -> self.flushBuffering()
                }
                Unit
            }
            16 -> {
                val path = p as String
                val self = owner as android.content.Context
                // The asset is read in full as UTF-8 text, and use closes the stream even if
                // reading throws.
                self.assets.open(path).bufferedReader(kotlin.text.Charsets.UTF_8).use { it.readText() }
            }
            else -> {
                val id = p as String
                val self = owner as DownloadEpisodesActivity
                // In edit mode a tap toggles the episode's selection. Otherwise it goes to the
                // episode click handler.
                if (self.editMode) self.presenter.toggleSelect(id) else self.presenter.onEpisodeClick(id)
                Unit
            }
        }
    }
}
