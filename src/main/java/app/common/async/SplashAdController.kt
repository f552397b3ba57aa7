package app.common.async

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import splash.SplashAdLauncher
import javax.inject.Inject
import launch.FinishAction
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

    /** The splash's state machine (launch.*); with no ad it never leaves its first state by itself. */
    @JvmField
    val state = LaunchStateMachine()

    /** Runs a step's finish actions: either finish removes the container; with no ad there is none to destroy. */
    fun handleResult(frame: FrameInfo) {
        for (action in frame.actions) {
            if (action != FinishAction.DESTROY_AD) removeContainer()
        }
    }

    /** The view that holds the splash (ad or logo) while it is up. */
    var splashContainer: ViewGroup? = null

    /** With no ad SDK there is nothing to load: the splash ends right away. */
    suspend fun loadAd(launcher: SplashAdLauncher) {
        splashContainer = launcher.overlayContainer
        launcher.finish()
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
