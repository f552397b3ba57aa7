package splash

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.async.SplashAdController
import app.notice.ActionRunnable
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import launch.LaunchState

/**
 * The splash of a cold start from the launcher, which [controller] fills with the splash ad:
 * follows process start/stop (an ad loaded in the background waits for the app to come back), and
 * on [finish] takes down the launch image and the overlay, tells the cold-start interstitial the
 * splash is done, has the main startup task posted (ActionRunnable kind 14), runs [onFinished]
 * once and releases [awaitFinished].
 */
class SplashAdLauncher(
    val controller: SplashAdController,
    val activity: Activity,
    val splashView: View,
    private val onFinished: () -> Unit,
) : DefaultLifecycleObserver {

    class UiState {
        /** False while the app is in the background. */
        var visible: Boolean = true
    }

    val uiState = UiState()

    /** Uptime the splash is timed from. */
    var startUptimeMs: Long = 0L

    /** Full-screen container the splash ad shows in. */
    var overlayContainer: ViewGroup? = null

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val finished = CompletableDeferred<Unit>()

    /** On the activity: its destruction ends the splash and stops the launcher's work. */
    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            finish()
            scope.cancel()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        uiState.visible = true
        if (controller.launcher === this && controller.state.state == LaunchState.HELD) controller.show()
    }

    override fun onStop(owner: LifecycleOwner) {
        uiState.visible = false
    }

    fun finish() {
        if (finished.isCompleted) return
        (splashView.parent as? ViewGroup)?.removeView(splashView)
        overlayContainer?.let { (it.parent as? ViewGroup)?.removeView(it) }
        controller.coldStart.splashDone = true
        ActionRunnable(activity, controller, 14).invoke()
        onFinished()
        finished.complete(Unit)
    }

    suspend fun awaitFinished() {
        finished.await()
    }
}
