package app.common.async

import ads.loader.AdError2
import ads.loader.AdEventListener
import ads.loader.AdFailReason
import ads.loader.AdPlacement
import ads.loader.AdPresenter
import ads.loader.ColdStartInterstitialTrigger
import ads.loader.InterstitialShowTask
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.notice.LifecycleDismissObserver
import com.anythink.splashad.api.ATSplashAd
import com.pelrarix.bwandroidvideo.MainActivity
import splash.SplashAdLauncher
import video.player.holder.PlayerHolder
import javax.inject.Inject
import launch.FinishAction
import launch.FrameInfo
import launch.LaunchState
import launch.LaunchStateMachine
import javax.inject.Singleton

/**
 * The splash ad of a cold start from the launcher: loads it through [InterstitialShowTask] into the
 * launcher's overlay container, shows it when it comes in time, and ends the splash through the
 * launch state machine ([state]): with the ad shown through, when there is none, or when it is late.
 * [coldStart] is told the splash is done.
 */
@Singleton
class SplashAdController @Inject constructor(
    private val adPresenter: AdPresenter,
    val coldStart: ColdStartInterstitialTrigger,
) {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** The launch's state machine (launch.*), made anew for each splash. */
    @JvmField
    var state = LaunchStateMachine()

    /** The splash this controller runs. */
    var launcher: SplashAdLauncher? = null

    /** The loaded splash ad, until it is destroyed. */
    var ad: ATSplashAd? = null

    /** The container the splash ad shows in (the launcher's overlay). */
    var splashContainer: ViewGroup? = null

    /**
     * Runs a step's result: the launch metrics go to the log; a finish action ends the splash, and
     * DESTROY_AD destroys the loaded ad.
     */
    fun handleResult(frame: FrameInfo) {
        frame.metrics?.let { Log.i("SplashAd", "launch ${it.outcome} startTime=${it.startTime}") }
        for (action in frame.actions) {
            if (action == FinishAction.DESTROY_AD) {
                ad?.onDestory()
                ad = null
            } else {
                launcher?.finish()
            }
        }
    }

    /**
     * Loads the splash ad for [launcher]: the load runs until the placement's splash timeout, counted
     * from the launcher's start; past it the load counts as timed out and the splash ends.
     */
    suspend fun loadAd(launcher: SplashAdLauncher) {
        this.launcher = launcher
        splashContainer = launcher.overlayContainer
        state = LaunchStateMachine().apply {
            state = LaunchState.LOADING
            started = true
            startTime = launcher.startUptimeMs
            readyToFinish = true
        }
        (launcher.activity as LifecycleOwner).lifecycle.addObserver(LifecycleDismissObserver(this, 2))
        val timeoutMs = adPresenter.getSplashTimeoutMillis(AdPlacement.SPLASH)
        val remainingMs = launcher.startUptimeMs + timeoutMs - SystemClock.uptimeMillis()
        handler.postDelayed(PopupRunnable(this, 4), remainingMs)
        handler.postDelayed(PopupRunnable(this, 3), remainingMs)
        InterstitialShowTask(
            adPresenter, AdPlacement.SPLASH, adListener, launcher.activity as MainActivity,
            launcher.overlayContainer as FrameLayout, launcher.startUptimeMs, timeoutMs,
        ).run()
    }

    /** What the splash ad's load and show report (through the event-reporting wrappers). */
    val adListener = object : AdEventListener {
        /** An ad in time shows at once, or waits while the app is in the background (HELD). */
        override fun onLoaded(splashAd: ATSplashAd) {
            state.started = false
            if (state.state != LaunchState.LOADING) {
                splashAd.onDestory()
                return
            }
            ad = splashAd
            if (launcher?.uiState?.visible == false) state.state = LaunchState.HELD else show()
        }

        /** No ad: the launch image goes and the splash ends. */
        override fun onLoadFailed(noFill: AdFailReason, splashAdLoadException: AdError2?) {
            state.started = false
            handler.post(PopupRunnable(this@SplashAdController, 3))
        }

        /** The SDK's fill report; the ad itself comes through [onLoaded]. */
        override fun onStatusChanged(playerHolder: PlayerHolder?, z: Boolean) {}

        override fun onClick() {}

        override fun onShow() {
            handler.post(PopupRunnable(this@SplashAdController, 1))
        }
    }

    /** Shows the loaded ad in [splashContainer]; a held ad shows once the app is back in front. */
    fun show() {
        val splashAd = ad ?: return
        val launcher = launcher ?: return
        state.state = LaunchState.SHOWING
        splashAd.show(launcher.activity, splashContainer ?: return)
    }

    /** The splash ad went away: the splash ends as shown through, or as failed if it never rendered. */
    fun adDismissed() {
        handler.post(PopupRunnable(this, 0))
    }

    /** Takes the launch image out of its parent once the ad covers it; later calls do nothing. */
    fun removeContainer() {
        val image = launcher?.splashView ?: return
        (image.parent as? ViewGroup)?.removeView(image)
    }

    /** Called once the tabs are set up: the launch image is removed in a later message. */
    fun finishRunnable() {
        handler.post(DeferredRunner(this, 0))
    }
}
