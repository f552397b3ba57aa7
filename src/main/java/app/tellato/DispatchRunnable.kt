package app.tellato

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor

import ads.AttachListener
import ads.BannerController
import ads.BannerState
import ads.FullscreenAdController
import ads.FullscreenState
import ads.TimeoutTask
import com.pelrarix.bwandroidvideo.ui.common.FlowLayout
import com.pelrarix.bwandroidvideo.ui.feature.search.view.SearchTopBarView
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.bar.AppTabBarView
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history.TaskHistorySegmentedView
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.view.VideoDetailTabHeaderView
import com.smartdigimkt.sdk.basead.ui.FullScreenATView
import com.varbto.utils.anr.AnrHandler
import com.varbto.utils.api.OnStaticScoreReadyListener
import com.varbto.utils.performance.DevicePerformanceGrader
import videodetail.FullscreenController
import app.indicator.IndicatorAlphaHelper
import app.chat.ChatInputDialog
import scroll.ScrollTarget
import taskhistory.HistoryTab

import java.io.File

/**
 * Runnable that runs one of several deferred tasks, chosen by [kind],
 * on [target] with [payload].
 */
class DispatchRunnable(
    val target: Any?,
    val payload: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Pins kind to 13, so a task built from a FullscreenController always takes the branch that
     * clears its pending task and runs the action at most once per request.
     */
    constructor(controller: FullscreenController, function: () -> Unit) : this(controller, function, 13)

    /**
     * Every branch casts target and payload unchecked; a kind posted with the wrong pair of types
     * fails with ClassCastException only when it runs, not when it is posted.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val tracker = target as PendingSnapTracker
                val action = payload as () -> Unit
                // The tracker is reset to idle (no runnable, position -1) before the action runs,
                // so the action may schedule a new snap without it being wiped afterwards.
                tracker.pending = null
                tracker.pendingPosition = -1
                action()
            }
            1 -> {
                val binder = target as TellaToBinder
                val holder = payload as EpisodeViewModel
                // Cleared first so a retry scheduled below can be stored; if the binder is no
                // longer bound to this holder, nothing else happens.
                binder.pendingRunnable = null
                if (!binder.binding(holder)) return
                if (holder.playState == LoadState.FAILED && !holder.autoAdvance) {
                    binder.scheduleRetry(holder)
                }
            }
            2 -> {
                (target as FullScreenATView).a(payload as com.smartdigimkt.b3.d)
            }
            3 -> {
                // Scroll so that the tab ends up centered in the bar
                val tab = target as ViewGroup
                val rd = payload as AppTabBarView
                val left = tab.left
                val scrollView = rd.scrollView
                // Example: tab left 400, bar width 300, tab width 100 gives 400 - 100 = 300; tabs
                // near the start give a negative value, clamped to 0.
                val targetX = left - (scrollView.width - tab.width) / 2
                scrollView.smoothScrollTo(if (targetX < 0) 0 else targetX, 0)
            }
            4 -> {
                (target as AnrHandler).a(payload as File)
            }
            5 -> {
                (target as DevicePerformanceGrader).a(payload as OnStaticScoreReadyListener)
            }
            6 -> {
                val tv = target as TaskHistorySegmentedView
                val tab = payload as HistoryTab
                val width = tv.width
                val inset = tv.inset
                val doubleInset = inset * 2
                // Example: width 320, inset 4, three tabs gives (320 - 8) / 3 = 104, with the
                // remainder dropped. Requires at least one tab.
                val tabWidth = (width - doubleInset) / tv.tabs.size
                val indicator = tv.indicator
                val indicatorHeight = tv.height - doubleInset
                val params = FrameLayout.LayoutParams(tabWidth, indicatorHeight)
                params.setMargins(inset, inset, 0, 0)
                indicator.layoutParams = params
                // The offset uses the enum ordinal, so the HistoryTab declaration order must match
                // the on-screen tab order.
                indicator.animate().translationX(tabWidth.toFloat() * tab.ordinal).setDuration(200L).start()
            }
            7 -> {
                val cb = target as (Any?) -> Unit
                val layout = payload as FlowLayout
                cb(layout.selection)
            }
            8 -> {
                val adHost = target as BannerController
                val reason = payload as String
                // Cleared first so this run no longer counts as pending and a new retry can be
                // stored in its place.
                adHost.pendingTask = null
                if (adHost.state == BannerState.Released) return
                val currentHost = adHost.host ?: return
                val activityProvider = adHost.activityProvider ?: return
                val activity = activityProvider() as Activity? ?: return
                if (adHost.state == BannerState.Released) return

                // Container not attached yet: load once it gets attached
                if (!currentHost.isAttachedToWindow) {
                    reason + " not_attached -> wait attach"
                    adHost.bind()
                    // Any earlier attach listener is dropped first, so the host never holds more
                    // than one from this controller.
                    adHost.clearAttachListener()
                    // Not incremented here; the attach listener carries the generation that is
                    // current while waiting.
                    val generation = adHost.generation
                    val listener = AttachListener(adHost, generation, 0, reason)
                    adHost.attachListener = currentHost to listener
                    currentHost.addOnAttachStateChangeListener(listener)
                    return
                }

                // Forcing visibility and a layout pass lets a later retry see a shown host with
                // non-zero width.
                if (currentHost.visibility != View.VISIBLE) {
                    currentHost.visibility = View.VISIBLE
                    currentHost.requestLayout()
                }

                val shown = currentHost.isShown
                val handler = adHost.handler
                // Loads only once the host is shown and laid out; otherwise this task is polled
                // again every 50 ms.
                if (shown && currentHost.width > 0) {
                    adHost.state = BannerState.Loading
                    // Each load gets a new generation, handed to both its callback and its
                    // timeout, so results tagged with an older generation can be told apart.
                    val generation = adHost.generation + 1
                    adHost.generation = generation
                    val adManager = adHost.adManager
                    // The previous banner is released and its views removed before the new one is
                    // requested into the same host.
                    adManager.releaseBanner(currentHost)
                    currentHost.removeAllViews()
                    currentHost.width
                    currentHost.height
                    adHost.bind()
                    val callback = RunnableForPost(generation, adHost, 3)
                    adManager.bannerPool(activity, currentHost, adHost.slot, callback)
                    adHost.clearAndFill()

                    // Give up on the load if no callback arrives within 3 seconds
                    val timeoutTask = TimeoutTask(adHost, generation, 1)
                    adHost.timeoutTask = timeoutTask
                    handler.postDelayed(timeoutTask, 3000L)
                } else {
                    // Container not shown or not laid out yet: retry shortly
                    currentHost.isShown
                    currentHost.width
                    adHost.bind()
                    // Polling stops once the host has been cleared; polling takes over from any
                    // attach listener.
                    if (adHost.host != null) {
                        adHost.clearAttachListener()
                        val retry = DispatchRunnable(adHost, reason, 8)
                        adHost.pendingTask = retry
                        handler.postDelayed(retry, 50L)
                    }
                }
            }
            9 -> {
                val ctrl = target as FullscreenAdController
                val reason = payload as String
                ctrl.pendingTask = null
                if (ctrl.state == FullscreenState.Released) return
                val currentHost = ctrl.host ?: return
                val activityProvider = ctrl.activityProvider ?: return
                val activity = activityProvider() as Activity? ?: return
                if (ctrl.state == FullscreenState.Released) return

                // Host not attached yet: load once it gets attached
                if (!currentHost.isAttachedToWindow) {
                    reason + " not_attached -> wait attach"
                    ctrl.bind()
                    ctrl.clearAttachListener()
                    val generation = ctrl.generation
                    val listener = AttachListener(ctrl, generation, 1, reason)
                    ctrl.attachListener = currentHost to listener
                    currentHost.addOnAttachStateChangeListener(listener)
                } else {
                    ctrl.state = FullscreenState.Loading
                    // Unlike the banner branch there is no visibility or size check: the load
                    // starts as soon as the host is attached.
                    val generation = ++ctrl.generation
                    ctrl.bind()
                    val callback = RunnableForPost(generation, ctrl, 4)
                    ctrl.adManager.loadAd(activity, ctrl.slot, callback)
                }
            }
            10 -> {
                val helper = target as IndicatorAlphaHelper
                val line = payload as View
                // Cleared only if it is still the same view, so a view set in the meantime is
                // kept.
                if (helper.currentView === line) helper.currentView = null
            }
            11 -> {
                val scroller = target as TargetScroller
                val scrollTarget = payload as ScrollTarget
                if (!scroller.isScrolling() && !scrollTarget.isValid()) {
                    scroller.scrollTo(0.0f, 0.0f)
                }
            }
            12 -> {
                // Extend the capsule's touch area to the entry icon plus a margin
                val view = target as SearchTopBarView
                val capsule = payload as View
                val entryIcon = view.binding.entryIcon
                val right = entryIcon.right
                // Touches inside this rect, in the capsule's coordinates, are forwarded to
                // entryIcon; it spans the full capsule height.
                val touchRight = view.resources.getDimensionPixelSize(2131168011) + right
                val height = capsule.height
                capsule.touchDelegate = TouchDelegate(
                    Rect(0, 0, touchRight, height),
                    entryIcon,
                )
            }
            13 -> {
                val controller = target as FullscreenController
                val action = payload as () -> Unit
                controller.pendingTask = null
                val inApp = controller.inApp
                // The request is nulled before the action runs, so the action fires once per
                // request even if this task runs twice.
                if (inApp.request != null) {
                    inApp.request = null
                    action()
                }
            }
            14 -> {
                // Scroll the tab row just enough to make the cell fully visible
                val view = target as VideoDetailTabHeaderView
                val cell = payload as ConstraintLayout
                val binding = view.binding
                val tabScroll = binding.tabScroll
                val left = cell.left
                val right = cell.right
                val cellEnd = binding.tabRow.paddingEnd + right
                val scrollTo: Int
                // Example: paddingStart 16, cell left 100, scrollX 120 gives 84 < 120, so it
                // scrolls left to 84.
                if (left - binding.tabRow.paddingStart < tabScroll.scrollX) {
                    scrollTo = left - binding.tabRow.paddingStart
                } else {
                    val scrollX = tabScroll.scrollX
                    if (cellEnd <= tabScroll.width + scrollX) return
                    // Example: right 500, paddingEnd 16 gives 516; width 400 and scrollX 50 show
                    // up to 450, so it scrolls to 116. A fully visible cell returns without
                    // scrolling.
                    scrollTo = cellEnd - tabScroll.width
                }
                tabScroll.smoothScrollTo(if (scrollTo < 0) 0 else scrollTo, 0)
            }
            // Kinds 15 to 28 only forward the unpacked pair to a static helper.
            15 -> ViewTransition.a(target as ViewTransition, payload as Array<View>)
            16 -> ResourcesCompat.FontCallback.a(target as ResourcesCompat.FontCallback, payload as Typeface)
            17 -> DispatchQueue.a(target as DispatchQueue, payload as Runnable)
            18 -> SimpleBasePlayer.d(target as SimpleBasePlayer, payload as com.google.common.util.concurrent.I_2)
            19 -> {
                val variable = payload as ConditionVariable
                AudioManagerCompat.a(target as Context, variable)
            }
            20 -> MediaMetricsListener.d(target as MediaMetricsListener, payload as TrackChangeEvent)
            21 -> MediaMetricsListener.c(target as MediaMetricsListener, payload as NetworkEvent)
            22 -> MediaMetricsListener.a(target as MediaMetricsListener, payload as PlaybackErrorEvent)
            23 -> MediaMetricsListener.b(target as MediaMetricsListener, payload as PlaybackMetrics)
            24 -> MediaMetricsListener.e(target as MediaMetricsListener, payload as PlaybackStateEvent)
            25 -> SphericalGLSurfaceView.b(target as SphericalGLSurfaceView, payload as SurfaceTexture)
            26 -> PlayerView.a(target as PlayerView, payload as Bitmap)
            27 -> {
                val tables = payload as Array<String>
                `MultiInstanceInvalidationClient$callback$1`.m(target as MultiInstanceInvalidationClient, tables)
            }
            // Here target is the Runnable and payload the executor, the reverse of the other
            // branches.
            28 -> TransactionExecutor.a(target as Runnable, payload as TransactionExecutor)
            else -> {
                // Scroll to the last message
                val messages = target as List<*>
                // Any kind outside 0 to 28, negative ones included, lands here; an empty list does
                // not scroll.
                val panel = payload as ChatInputDialog
                if (messages.isNotEmpty()) {
                    panel.list.scrollToPosition(messages.size - 1)
                }
            }
        }
    }
}
