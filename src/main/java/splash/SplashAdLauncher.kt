package splash

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.async.SplashAdController
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Stand-in for the splash-ad launcher of MainActivity (the ad SDKs are not part of this build):
 * follows process start/stop, and on [finish] takes down the splash logo and the overlay, runs
 * [onFinished] once and releases [awaitFinished].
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

    /** Full-screen container an ad would be shown in. */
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
    }

    override fun onStop(owner: LifecycleOwner) {
        uiState.visible = false
    }

    fun finish() {
        if (finished.isCompleted) return
        (splashView.parent as? ViewGroup)?.removeView(splashView)
        overlayContainer?.let { (it.parent as? ViewGroup)?.removeView(it) }
        onFinished()
        finished.complete(Unit)
    }

    suspend fun awaitFinished() {
        finished.await()
    }
}
