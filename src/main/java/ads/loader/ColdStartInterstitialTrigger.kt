package ads.loader

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.network.ColdStartAdLog
import javax.inject.Inject
import logging.ErrorSink

/**
 * Shows the cold-start interstitial at most once, after the splash is done, the ad is loaded and
 * the first activity has resumed.
 */
class ColdStartInterstitialTrigger @Inject constructor(private val presenter: InterstitialPresenter) : Application.ActivityLifecycleCallbacks {

    var splashDone = false
    var adLoaded = false
    var firstActivityResumed = false
    var adShown = false
    private var resumedActivity: Activity? = null
    val handler = Handler(Looper.getMainLooper())
    var pendingRunnable: Runnable? = null

    /** Set by MainActivity when a launcher cold start begins, with the other flags reset. */
    var isColdStart = false
    /** Set once the startup overlay has finished after the splash. */
    var overlayFinished = false
    /** Set by [timeoutRunnable] when the interstitial waited too long after a cold start. */
    var timedOut = false
    /** The pending cold-start timeout posted on [handler], if any. */
    var timeoutRunnable: Runnable? = null
    val scheduler: () -> Boolean = { true }

    fun tryShowColdStartInterstitial() {
        // Every flag must be set. adShown keeps repeated calls from showing it again.
        if (splashDone && adLoaded && firstActivityResumed && !adShown && !timedOut) {
            val activity = resumedActivity
            // A finishing or destroyed activity is skipped. adShown stays false, so a later call can
            // still show the ad.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                adShown = true
                // Cancels any pending delayed action so it can't run after the ad is shown.
                pendingRunnable?.let { handler.removeCallbacks(it) }
                pendingRunnable = null
                ErrorSink.log("ColdStartInterstitial")
                ColdStartAdLog.clear()
                (presenter as AdPresenter).showPromo(activity, AdPlacement.COLD_START_INTERSTITIAL, ColdStartAdListener())
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = activity
        // The first resume of the process may show the interstitial, if the splash is done by then.
        if (!firstActivityResumed) {
            firstActivityResumed = true
            tryShowColdStartInterstitial()
        }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Clears only if the destroyed activity is the tracked one. Another activity may have
        // resumed since.
        if (resumedActivity === activity) {
            resumedActivity = null
        }
    }
}
