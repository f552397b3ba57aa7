/*
 * Runs one piece of MainActivity startup work, chosen by the integer kind given at construction.
 * Kind 0 may check for updates, then starts the notice popup flow and posts a room-invite check.
 * Kinds 1 and 2 open the Home tab, and kind 3 starts popups and a delayed preload. Kind 4 and the
 * default branch nudge the cold-start interstitial manager once the splash is done, while kind 5
 * drives the startup overlay scheduler. The default branch also arranges for a kind-5 instance to
 * run on the root view's next pre-draw.
 */
package com.pelrarix.bwandroidvideo

import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.common.async.DelayedPreloadCoroutine
import com.pelrarix.bwandroidvideo.core.model.about.AppUpdateSuppressionPolicy
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute
import com.pelrarix.bwandroidvideo.databinding.ActivityMainBinding
import kotlinx.coroutines.launch
import logging.AppLog
import trace.StartupTrace

/** MainActivity 的启动回调，按 kind 分派。 */
class MainStartupTask(
    private val activity: MainActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val updateCoordinator = activity.appUpdateCoordinator
                val scope = activity.lifecycleScope
                // The state is read once, and both the pending test and the throttle test use its
                // lastSyncTime.
                val state = updateCoordinator.checkState
                // 未检查过或有上次检查时间时，且未处于前台节流期内才检查更新
                if ((!state.pending || state.lastSyncTime != null) &&
                    !AppUpdateSuppressionPolicy.isForegroundThrottled(state.lastSyncTime, System.currentTimeMillis())
                ) {
                    // With pending true and lastSyncTime null, the first test already fails, so no
                    // update check runs whatever the throttle says.
                    updateCoordinator.checkForUpdate(activity, scope)
                }
                activity.noticePopupCoordinator.startPopupFlow(activity, activity.lifecycleScope)
                val watcher = activity.roomInviteWatcher
                val onInvite = RoomInviteHandler(activity, 0)
                // The watcher check is posted to the decor view, so it runs later on the UI
                // thread; a kind-0 RoomInviteHandler receives any code and command text found.
                activity.window.decorView.post { watcher.check(activity, onInvite) }
                ViewCompat.requestApplyInsets(activity.window.decorView)
            }
            1 -> activity.navigateToTab(AppTabRoute.Home)
            2 -> activity.navigateToTab(AppTabRoute.Home)
            3 -> {
                val coordinator = activity.preloadCoordinator
                val scope = activity.lifecycleScope
                coordinator.noticePopupCoordinator.startPopupFlow(activity, scope)
                // The preload runs in lifecycleScope, so it is cancelled when the activity's
                // lifecycle is destroyed.
                scope.launch { DelayedPreloadCoroutine(coordinator).run() }
            }
            4 -> {
                val coldStartManager = activity.coldStartInterstitialManager
                // Before the splash is done, this branch changes nothing.
                if (coldStartManager.splashDone) {
                    coldStartManager.overlayFinished = true
                    // The pending timeout is removed and cleared, so it cannot fire after the
                    // overlay is marked finished.
                    coldStartManager.timeoutRunnable?.let { coldStartManager.handler.removeCallbacks(it) }
                    coldStartManager.timeoutRunnable = null
                    AppLog.tag("ColdStartInterstitial")
                    StartupTrace.mark()
                    // The flag is set before this call, so the show attempt sees the overlay as
                    // finished.
                    coldStartManager.tryShowColdStartInterstitial()
                }
            }
            5 -> {
                val scheduler = activity.startupOverlayScheduler
                // Either way startNext() runs; active is set before the first call.
                if (scheduler.active) {
                    scheduler.startNext()
                } else {
                    scheduler.active = true
                    scheduler.startNext()
                }
            }
            else -> {
                val startOverlay = MainStartupTask(activity, 5)
                val root = (activity.binding as ActivityMainBinding).root
                // OneShotPreDrawListener removes itself after its first call, so the overlay
                // scheduler is started only once from here.
                OneShotPreDrawListener.add(root) { startOverlay() }
                val coldStartManager = activity.coldStartInterstitialManager
                if (coldStartManager.splashDone) {
                    // Unlike kind 4, this branch marks the ad as loaded rather than the overlay as
                    // finished.
                    coldStartManager.adLoaded = true
                    AppLog.tag("ColdStartInterstitial")
                    StartupTrace.mark()
                    coldStartManager.tryShowColdStartInterstitial()
                }
            }
        }
    }
}
