/*
 * Runs one update check: it fetches update info and records the sync time. It then queues a normal
 * or force popup task unless there is no update, an earlier dismissal suppresses this one, or
 * checks were cancelled.
 */
package app.about

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.notice.UpdatePopupAction
import app.repository.fetchRemote
import app.queue.CarouselSelection
import app.queue.UpdateType
import com.pelrarix.bwandroidvideo.core.model.about.AppUpdateInfo
import com.pelrarix.bwandroidvideo.core.model.about.AppUpdateSuppressionPolicy

suspend fun checkUpdateRoutine(
    checker: UpdateChecker,
    activity: ComponentActivity,
    scope: LifecycleCoroutineScope
) {
    val update = try {
        checker.repo.fetchRemote("1.3.1").getOrNull() as AppUpdateInfo?
    } finally {
        // Cleared in finally so a failed fetch still allows later checks; a thrown error skips the
        // sync-time update below.
        checker.checkState.running = false
    }
    checker.checkState.lastSyncTime = System.currentTimeMillis()
    if (update == null) return
    if (!update.hasUpdate) return
    val (dismissedVersion, dismissedAtMs) = checker.dismissStore.loadDismissal()
    if (AppUpdateSuppressionPolicy.isUpdateSuppressed(update, dismissedVersion, dismissedAtMs, System.currentTimeMillis())) return
    if (checker.checkState.cancelled) return
    val type = if (update.isForceUpdate()) UpdateType.FORCE_UPDATE else UpdateType.NORMAL_UPDATE
    val task = UpdatePopupAction(activity, checker, update, scope)
    checker.overlayScheduler.enqueue(CarouselSelection(type, task))
}
