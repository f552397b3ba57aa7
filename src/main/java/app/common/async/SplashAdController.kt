package app.common.async

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import splash.SplashAdLauncher
import javax.inject.Inject
import launch.FrameInfo
import launch.LaunchStateMachine
import javax.inject.Singleton

/**
 * Stand-in for the splash-ad controller: the ad SDKs are not part of this build, so no splash ad
 * is ever loaded; the launcher is finished at once and the splash container goes away.
 */
@Singleton
class SplashAdController @Inject constructor() {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** The view that holds the splash (ad or logo) while it is up. */
    var splashContainer: ViewGroup? = null

    /** The splash's launch state; the splash runnables step it and hand each result to [dispatch]. */
    val state = LaunchStateMachine()

    /** The launcher of the splash on screen, kept by [loadAd]. */
    var launcher: SplashAdLauncher? = null

    /** With no ad SDK there is nothing to load: the splash ends right away. */
    suspend fun loadAd(launcher: SplashAdLauncher) {
        splashContainer = launcher.overlayContainer
        this.launcher = launcher
        launcher.finish()
    }

    /** Runs a step's finish actions: any of them ends the splash (no ad SDK reports the metrics). */
    fun dispatch(result: FrameInfo) {
        if (result.actions.isNotEmpty()) launcher?.finish()
    }

    /** Takes the splash container out of its parent; later calls do nothing. */
    fun removeContainer() {
        val container = splashContainer ?: return
        splashContainer = null
        (container.parent as? ViewGroup)?.removeView(container)
    }

    /** Called once the tabs are set up: the container is removed in a later message. */
    fun finishRunnable() {
        handler.post(DeferredRunner(this, 0))
    }
}
