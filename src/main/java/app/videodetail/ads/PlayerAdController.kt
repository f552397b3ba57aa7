package app.videodetail.ads

import ads.loader.AdPresenter
import adtiming.AdTimer
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import videodetail.VideoDetailProvider

/**
 * Fullscreen player ad orchestration.
 *
 * Owns the banner container shown in the player's bottom-end corner and the
 * timer that decides when it is shown.
 */
internal class PlayerAdController(
    internal val activity: Activity,
    @JvmField internal val player: BWVideoDetailPlayer,
    val repository: AdPresenter,
    private val feedController: VideoDetailProvider,
    private val bannerController: VideoDetailProvider,
    private val scope: LifecycleCoroutineScope
) {

    private var lastShownAt: Long = 0

    /**
     * Holds until FullscreenDelayFetcher overwrites it; 60000 ms matches the 60 seconds the
     * fetcher passes to resolvePositive.
     */
    internal val timer = AdTimer().apply {
        delayMillis = 60000L
    }

    val layout: FrameLayout =
        FrameLayout(activity).apply {
            id = R.id.player_ads_container
            // The container starts hidden and only showRunnable makes it visible.
            visibility = View.GONE
            val largeSize =
                activity.resources.getDimensionPixelSize(
                    R.dimen.ad_banner_width
                )
            val aspect = 6.4f
            // Height follows the width at 6.4:1, truncated; a 640 px width gives a 100 px height.
            val smallSize = (largeSize / aspect).toInt()
            layoutParams =
                FrameLayout.LayoutParams(largeSize, smallSize, Gravity.END or Gravity.BOTTOM).apply {
                    marginEnd = activity.resources.getDimensionPixelSize(R.dimen.spacing_16dp)
                    bottomMargin = activity.resources.getDimensionPixelSize(R.dimen.spacing_24dp)
                }
        }

    /**
     * Hiding goes through reset, so it also drops the ad, cancels any pending show and stops the
     * timer.
     */
    @JvmField internal val hideRunnable = Runnable { reset() }

    private val showRunnable = Runnable { layout.visibility = View.VISIBLE }

    private var isVisible: Boolean = false

    /** Incremented on every reset so that stale work can tell it is outdated. */
    @JvmField internal var generation: Int = 0

    /** The ad callbacks' hide: the same as [reset]. */
    fun hideAd() = reset()

    /** Cancels the pending show, drops the current ad and resets the timer. */
    fun reset() {
        generation++
        player.removeCallbacks(showRunnable)
        // The pending show was cancelled just before this, so the emptied container cannot be made
        // visible by it later.
        repository.releaseBanner(layout)
        layout.visibility = View.GONE
        timer.running = false
        timer.elapsedMillis = 0L
    }

}
