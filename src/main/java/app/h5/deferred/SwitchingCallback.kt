/*
 * Acts as one single-argument function whose behaviour is chosen by kind: each branch casts target
 * and p1 to the types it needs, acts, and returns Unit or a computed value. The branches update
 * views (buttons, carousel position, danmaku alpha, episode selection, a log view), format strings
 * (subtitle segments, error records, query parameters), append to bounded lists and deliver errors
 * to HLS loaders. Every branch from 0 to 28 returns, so only other kinds reach the danmaku-switch
 * code after the when. Pairing a kind with the wrong target type fails with ClassCastException.
 */
package app.h5.deferred

import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.animation.AccelerateDecelerateInterpolator
import coil3.transform.Transformation
import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import com.att.player.ATTStage
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleSegment
import com.pelrarix.bwandroidvideo.core.model.SectionTag
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings
import com.pelrarix.bwandroidvideo.core.model.playerror.PlaybackErrorRecord
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStyleDto
import com.pelrarix.bwandroidvideo.data.dto.playerror.PlayFailureItemDto
import com.pelrarix.bwandroidvideo.databinding.ActivitySeltaNoLogBinding
import com.pelrarix.bwandroidvideo.databinding.FragmentSettingsWebBinding
import com.pelrarix.bwandroidvideo.databinding.SheetWatchRoomJoinBinding
import com.pelrarix.bwandroidvideo.ui.feature.home.h5.H5ChannelFragment
import com.pelrarix.bwandroidvideo.ui.feature.home.recommend.discover.StackFlowCarouselView
import com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload.ConcurrentDownloadCountActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.seltano.SeltaNoLogActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.web.SettingsWebPageActivity
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWFullscreenBottomBar
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import java.io.IOException
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.reflect.runLibraryLambda
import app.options.OptionCallbacks
import app.tellato.detail2.TellaToDetailChromeController
import app.tellato.detail2.ValueHandler
import app.tellato.comment.CommentDialogFragment
import app.tellato.comment.CommentSheetBinder
import app.tellato.TickRunnable
import app.downloadsettings.ConcurrentCountOption
import app.home2.BannerDispatchAdapter
import app.home.channel.HomeClickLambda
import app.queue.CarouselSelection
import app.suspend2.DanmakuSetup
import app.ui.listeners.AnimationUpdateDispatcher
import animlisteners.InsetsAnimationListener
import danmaku.StylePickerDialog
import app.errorlog.RecordFormatter
import app.room2.RoomCodes
import app.log.LogEntry
import app.seltano.LogViewRunnable
import media.hls.DirectChunkLoader
import media.hls.HlsSegmentSession
import media.hls.PlayerErrorResult
import app.layout2.ViewportUpdateContinuation
import app.layout2.DanmakuOverlay
import app.player.PlayerState
import app.velriro.SettingsBinder
import app.videodetail.episodes.EpisodesPanel
import episodes.EpisodesPanelRunnable
import okhttp3.HttpUrl

/**
 * 按 [kind] 选择分支、作用于 [target] 的多用途单参数回调。
 */
class SwitchingCallback(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    /**
     * Wraps a no-argument function as kind 22, so invoking this callback ignores p1 and returns
     * that function's result.
     */
    constructor(function: () -> Any?) : this(function, 22)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Forwards p1 as a Boolean to the fragment's refreshListener; when no listener is set,
            // nothing happens.
            0 -> {
                (target as H5ChannelFragment).refreshListener?.invoke(p1 as Boolean)
                return Unit
            }
            1 -> {
                (target as ConcurrentDownloadCountActivity).presenter.onSelect((p1 as ConcurrentCountOption).count)
                return Unit
            }
            2 -> {
                // coil's DiskLruCache (internal) journal-writer error lambda: the library's own is run.
                val cache = Class.forName("coil3.disk.DiskLruCache")
                return runLibraryLambda(cache, "newJournalWriter\$lambda\$4", arrayOf(cache, IOException::class.java), null, target, p1 as IOException)
            }
            3 -> {
                // coil's transformations key part: "<index>:<cacheKey>", the index counting up.
                val index = target as Ref.IntRef
                // element++ yields the old value before incrementing, so an IntRef starting at 0
                // gives keys 0:…, 1:…, 2:…, and the shared Ref carries the counter across calls.
                return "${index.element++}:${(p1 as Transformation).cacheKey}"
            }
            // The code is trimmed and upper-cased with Locale.ROOT before validation, so " ab12 "
            // is checked as "AB12" whatever the device locale, and the confirm button's enabled
            // state follows each result.
            4 -> {
                (target as SheetWatchRoomJoinBinding).watchJoinConfirm.isEnabled =
                    RoomCodes.isValidRoomCode((p1 as String).trim().uppercase(Locale.ROOT))
                return Unit
            }
            5 -> run {
                val items = p1 as CarouselSelection
                // Two selections count as equal when their metrics are equal; no other field is
                // compared.
                return (target as CarouselSelection).metrics == items.metrics
            }
            6 -> {
                val sectionTag = p1 as SectionTag
                // The trimmed targetId is used when the trimmed text is empty, and nothing is
                // dispatched if both are blank. For example, text " " with targetId " 42" sends
                // "42".
                var text = sectionTag.text.trim()
                if (text.isEmpty()) text = sectionTag.targetId.trim()
                val tag = text.ifEmpty { null }
                if (tag != null) (target as HomeClickLambda)(tag)
                return Unit
            }
            7 -> {
                val view = target as StackFlowCarouselView
                val start = view.animStartPosition
                // 缓出插值：进度按 500 归一化后取 1 - (1 - t)^2
                val remaining = 1.0f - ((p1 as Float) / 500L).coerceIn(0.0f, 1.0f)
                // For example, p1 = 250 gives t = 0.5, remaining = 0.5 and eased 0.75, so with
                // start 0 and target 400 the position becomes 300; any p1 of 500 or more lands
                // exactly on targetPosition.
                view.scrollPosition = (1.0f - remaining * remaining) * (view.targetPosition - start) + start
                view.updateCards()
                return Unit
            }
            8 -> {
                (target as BWVideoDetailPlayer).findViewById<BWFullscreenBottomBar>(R.id.fullscreenENR)?.setPlayingState(p1 as Boolean, animate = true)
                return Unit
            }
            9 -> {
                val controller = (target as DanmakuSetup).danmakuController
                // 开启时透明度动画到 0.5，关闭时回到 1.0
                val targetAlpha = if (p1 as Boolean) 0.5f else 1.0f
                val running = controller.animator
                // A new animation starts only when one is still running or the alpha differs from
                // the target, so repeating a settled toggle does nothing. Any running animator is
                // cancelled before the replacement starts from the current alpha.
                if (running != null || controller.alpha != targetAlpha) {
                    running?.cancel()
                    val animator = ValueAnimator.ofFloat(controller.alpha, targetAlpha)
                    animator.duration = 250L
                    animator.interpolator = AccelerateDecelerateInterpolator()
                    animator.addUpdateListener(AnimationUpdateDispatcher(controller, 8))
                    animator.addListener(InsetsAnimationListener(controller, 3))
                    animator.start()
                    // Kept on the controller so that the next toggle can find and cancel it.
                    controller.animator = animator
                }
                return Unit
            }
            10 -> {
                val segment = p1 as CardSubtitleSegment
                val resources = target as Resources
                return when (segment) {
                    is CardSubtitleSegment.Plain -> segment.text
                    is CardSubtitleSegment.Score -> resources.getString(2131886262, segment.value)
                    is CardSubtitleSegment.Follow -> {
                        val suffix = resources.getString(2131886261)
                        // A Follow value that already contains the suffix string, compared
                        // case-sensitively, is returned unchanged; otherwise it is wrapped by the
                        // formatting resource, so the suffix is never added twice.
                        if (segment.value.contains(suffix, false)) {
                            segment.value
                        } else {
                            resources.getString(2131886260, segment.value)
                        }
                    }
                }
            }
            11 -> {
                val dto = p1 as DanmakuStyleDto
                val dialog = target as StylePickerDialog
                // solid 样式只看 locked；其他样式 locked 优先，否则按 accessType 判断
                val locked = if (dto.effectiveKind == "solid") {
                    dto.locked == true
                } else {
                    // An explicit locked value wins. When it is null, accessType 2 locks the style
                    // for non-members, 3 locks unowned styles and any other type stays unlocked.
                    // For example, locked = null, accessType = 3 and owned = null gives locked.
                    dto.locked ?: when (dto.accessType) {
                        2 -> !dialog.hasMembership
                        3 -> dto.owned != true
                        else -> false
                    }
                }
                // A locked style only shows a hint and is not selected.
                if (locked) {
                    val defaultHint = dialog.context.getString(2131886433)
                    val accessHint = dialog.context.getString(2131886432)
                    val solidHint = dialog.context.getString(2131886431)
                    // A non-empty tagText overrides the fallback. Otherwise the fallback is chosen
                    // in order: solid styles, then access types other than 2, then the default
                    // string.
                    val hint = dto.tagText?.takeIf { it.isNotEmpty() } ?: when {
                        dto.effectiveKind == "solid" -> solidHint
                        dto.accessType != 2 -> accessHint
                        else -> defaultHint
                    }
                    dialog.showWarning(hint)
                } else {
                    dialog.selectStyle(dto)
                }
                return Unit
            }
            12 -> {
                val expression = target as RecordFormatter
                val record = p1 as PlaybackErrorRecord
                val time = expression.timeFormat.format(Date(record.timeMs))
                // The title line always exists because it is built by concatenation, so
                // filterNotNull can drop only the message and outcome lines.
                val header = arrayOf(
                    "[" + time + "] " + expression.formatTitle(record),
                    expression.formatErrorMessage(record),
                    expression.formatOutcome(record)
                ).filterNotNull()
                // Header lines come first, then the detail lines; null header parts are dropped.
                return (header + expression.formatDetails(record)).joinToString("\n")
            }
            13 -> {
                // Produces a new list with the item appended, keeping only the newest 100. For
                // example, a full list of 100 plus one drops its oldest entry.
                return ((p1 as List<*>) + (target as PlayFailureItemDto)).takeLast(100)
            }
            14 -> {
                // The same bounded append for error records, capped at 50.
                return ((p1 as List<*>) + listOf(target as PlaybackErrorRecord)).takeLast(50)
            }
            15 -> {
                val activity = target as SeltaNoLogActivity
                val binding = activity.binding as ActivitySeltaNoLogBinding
                // A newline is added only before the second and later entries, so the log never
                // starts with a blank line.
                if (binding.log.text.length > 0) binding.log.append("\n")
                binding.log.append(activity.tester.registry.log.formatEntry(p1 as LogEntry))
                // Posted to the scroll view's queue, so the runnable executes after this callback
                // has returned.
                binding.scroll.post(LogViewRunnable(activity, 1))
                return Unit
            }
            16 -> {
                val activity = target as SettingsWebPageActivity
                val binding = activity.binding as FragmentSettingsWebBinding
                // Back first walks the web view's history, and the activity is finished only when
                // no history is left.
                if (binding.webView.canGoBack()) binding.webView.goBack() else activity.finish()
                return Unit
            }
            17 -> {
                (target as CommentDialogFragment).requestClose()
                return Unit
            }
            18 -> {
                ((target as CommentSheetBinder).listener() as TickRunnable?)?.onTick(p1 as Float)
                return Unit
            }
            19 -> {
                val index = p1 as Int
                val panel = target as EpisodesPanel
                // Choosing the episode that is already selected only dismisses the dialog. A
                // different index updates the selection, resubmits the items, notifies
                // selectListener and posts the panel runnable 150 ms later.
                if (index == panel.selectedIndex) {
                    panel.dialog.dismiss()
                } else {
                    panel.selectedIndex = index
                    panel.submitItems {}
                    panel.selectListener.invoke(index)
                    panel.binding.root.postDelayed(EpisodesPanelRunnable(panel, 0), 150L)
                }
                return Unit
            }
            20 -> {
                val settingsHost = target as TellaToDetailChromeController
                val settings = p1 as DanmakuSettings
                settingsHost.updateDanmakuControls(settings)
                val host = settingsHost.host
                // The controls are refreshed on every call, but the coordinator receives only
                // settings that differ from the host's current ones; a missing player host or
                // coordinator skips that step.
                if (settings != host.danmakuSettings()) {
                    host.playerHost?.playbackCoordinator?.applySettings(settings)
                }
                return Unit
            }
            21 -> {
                (target as BannerDispatchAdapter).invoke(p1 as String, 0, null, -1)
                return Unit
            }
            // Ignores p1; this is the kind the secondary constructor selects.
            22 -> return (target as () -> Any?).invoke()
            23 -> {
                val pair = p1 as IndexedValue<*>
                return (target as (Any?, Any?) -> Boolean).invoke(pair.index, pair.value)
            }
            24 -> {
                val e = p1 as Throwable
                val loader = target as DirectChunkLoader
                // The error is stored and the waiters on condition are signalled while loader.lock
                // is held, so they observe the error after re-acquiring the lock. Unlocking in
                // finally releases the lock even if building the error throws.
                loader.lock.lock()
                try {
                    // A null message is shown as "-". For example, IOException("x") yields "Loader
                    // 内部错误: IOException: x".
                    val error = ATTPlayerError(ATTErrorCode.DECODE, "Loader 内部错误: ${e.javaClass.simpleName}: ${e.message ?: "-"}", ATTStage.SEGMENT, cause = e)
                    loader.error = error
                    loader.condition.signalAll()
                } finally {
                    loader.lock.unlock()
                }
                return Unit
            }
            25 -> {
                val e = p1 as Throwable
                val session = target as HlsSegmentSession
                val message = "Loader 内部错误: ${e.javaClass.simpleName}: ${e.message ?: "-"}"
                val playlistCb = session.callback
                // A pending playlist callback is cancelled, given a PLAYLIST-stage error and then
                // finished, in that order. Separately, an active output gets a SEGMENT-stage
                // failure before being cancelled, so a single throwable can reach both.
                if (playlistCb != null) {
                    session.cancelPlaylist()
                    playlistCb(PlayerErrorResult(ATTPlayerError(ATTErrorCode.DECODE, message, ATTStage.PLAYLIST, cause = e)))
                    session.finishPlaylist()
                }
                val output = session.output
                if (output != null) {
                    session.fail(ATTPlayerError(ATTErrorCode.DECODE, message, ATTStage.SEGMENT, cause = e))
                    output.cancel()
                }
                return Unit
            }
            26 -> run {
                // 查询参数显示为 name=value，值超过 6 个字符时截断
                val index = p1 as Int
                val url = target as HttpUrl
                val value = url.queryParameterValue(index)
                var display = url.queryParameterName(index)
                if (value != null) {
                    // For example, token=abcdefgh is shown as token=abcdef…, and a parameter
                    // without a value shows only its name.
                    display += "=" + (if (value.length > 6) value.take(6) + "…" else value)
                }
                return display
            }
            27 -> {
                // Only the Preparing state, compared by identity, launches the viewport update in
                // the overlay's scope; every other state does nothing.
                if (p1 as PlayerState === PlayerState.Preparing) {
                    val overlay = target as DanmakuOverlay
                    overlay.scope.launch(block = ViewportUpdateContinuation(overlay, null) as suspend CoroutineScope.() -> Unit)
                }
                return Unit
            }
            28 -> {
                val p1_ = p1 as Int
                // Returns the group at that index, which is null for a group that did not take
                // part in the match.
                return (target as MatchGroupCollection)[p1_]
            }
        }
        // Reached only by kinds outside 0 to 28, with p1 read as the switch's enabled state.
        val enabled = p1 as Boolean
        val binder = target as SettingsBinder
        // The second slot holds the more sheet's callbacks; their panel is the danmaku switch.
        ((binder.second as OptionCallbacks).panel as ValueHandler).invoke(enabled)
        return Unit
    }
}
