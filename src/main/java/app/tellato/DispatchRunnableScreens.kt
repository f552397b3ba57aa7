package app.tellato

import android.app.Activity
import android.view.View
import ads.AttachListener
import ads.BannerController
import ads.BannerState
import ads.FullscreenAdController
import ads.FullscreenState
import ads.TimeoutTask
import com.pelrarix.bwandroidvideo.ui.common.FlowLayout
import scroll.ScrollTarget

/**
 * The kinds of [DispatchRunnable]'s R8 merge whose receivers the rebuilt classes give another shape:
 * the feed binder's retry (TellaToBinder posts a CallbackDispatcher instead), the banner and
 * fullscreen ad controllers' load polling (ads.BannerController schedules its own load) and a
 * target scroller. Nothing builds these kinds; they wait on those classes. Kind 7 (a flow layout's
 * row count, which FlowLayout now posts itself) stands here with them.
 */
class DispatchRunnableScreens(
    val target: Any?,
    val payload: Any?,
    val kind: Int,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            7 -> {
                val cb = target as (Any?) -> Unit
                val layout = payload as FlowLayout
                cb(layout.totalRows)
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
                        val retry = DispatchRunnableScreens(adHost, reason, 8)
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
            11 -> {
                val scroller = target as TargetScroller
                val scrollTarget = payload as ScrollTarget
                if (!scroller.isScrolling() && !scrollTarget.isValid()) {
                    scroller.scrollTo(0.0f, 0.0f)
                }
            }
        }
    }
}
