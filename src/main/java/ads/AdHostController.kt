/*
 * Runs one ad slot inside a host FrameLayout. It keeps the host collapsed while nothing is shown,
 * loads a feed ad after a short delay once the host is visible and content is ready, and then
 * expands the host around the first returned ad view. State moves through the AdSlotStateV2 values
 * Idle, Loading, Shown, Failed and Released, and version is bumped on every reset so that
 * callbacks from an older load no longer match and are ignored. attach must run first, and both
 * onHostVisible and onContentChanged must have run before scheduleLoad posts a load.
 */
package ads

import adfeed.AdFeedData
import ads.loader.AdError2
import ads.loader.AdPlacement
import ads.loader.AdPresenter
import ads.loader.BannerAdListener
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

internal class AdHostController(
    private val adManager: AdPresenter,
    private val slot: AdPlacement,
    tag: String,
    flags: Int = 0
) {
    /**
     * Time source for shownAtMillis and for the cache-age check in onHostVisible.
     */
    @JvmField val clock: () -> Long = { System.currentTimeMillis() }
    private val handler = Handler(Looper.getMainLooper())
    // Bit 0x20 of flags selects the longer load delay.
    private val delayMs = if ((flags and 0x20) != 0) 800L else 150L

    @JvmField var state: AdSlotStateV2 = AdSlotStateV2.Idle
    /**
     * Load generation: load takes ++version, and each callback compares against it, so any later
     * increment from hide, content change, stale cache, release or a newer load discards the
     * in-flight result.
     */
    @JvmField var version = 0
    @JvmField var host: FrameLayout? = null
    private var activityProvider: (() -> Activity?)? = null
    private var contentReady = false
    private var hostVisible = false
    private var pendingRunnable: Runnable? = null
    private var attachListener: Pair<View, View.OnAttachStateChangeListener>? = null

    private var loginStateKey: String? = null
    @JvmField var shownAtMillis: Long = 0L

    /**
     * The host's own top margin, saved by attach; clearHost zeroes it and a shown ad restores it.
     */
    @JvmField var topMargin: Int = 0
    private var scene: String? = null

    fun attach(host: FrameLayout, activityProvider: () -> Activity?) {
        this.host = host
        this.activityProvider = activityProvider
        val params = host.layoutParams as? ViewGroup.MarginLayoutParams
        // Layout params without margins count as a margin of 0.
        topMargin = params?.topMargin ?: 0
        state = AdSlotStateV2.Idle
        clearHost()
        logState()
    }

    fun setScene(scene: String) {
        this.scene = scene
    }

    /** Called when the screen resumes: a visible slot tries to load again. */
    fun resume() {
        // Once released, the host and activity provider are gone, so nothing may be scheduled.
        if (state == AdSlotStateV2.Released) return
        scheduleLoad("resume")
    }

    internal fun onLoadFailed(reason: String) {
        state = AdSlotStateV2.Failed
        clearHost()
        logState()
    }

    fun scheduleLoad(reason: String) {
        if (!hostVisible || !contentReady) {
            logState()
            return
        }
        // Only Idle and Failed post a load, so a failed slot retries on the next visible, resume
        // or content event.
        when (state) {
            AdSlotStateV2.Loading -> {
                logState()
            }
            AdSlotStateV2.Shown -> {
                logState()
            }
            else -> {
                if (host != null) {
                    // Cancelling the earlier post merges calls that land within the delay: two
                    // calls 100 ms apart with a 150 ms delay give one load, 150 ms after the
                    // second.
                    clearPending()
                    val run = Runnable { load() }
                    pendingRunnable = run
                    handler.postDelayed(run, delayMs)
                }
            }
        }
    }

    /** Loads the slot's feed ad and shows its first item in the host; a failed load collapses it. */
    private fun load() {
        pendingRunnable = null
        // Without a host or an activity, load returns and leaves the state as it was.
        val target = host ?: return
        val activity = activityProvider?.invoke() ?: return
        state = AdSlotStateV2.Loading
        val loadVersion = ++version
        adManager.showInterstitial(activity, slot, object : BannerAdListener {
            override fun onItemsLoaded(adList: List<*>) {
                val view = (adList.firstOrNull() as AdFeedData?)?.adView
                // Results are dropped if a reset happened after this load began.
                if (loadVersion != version || state == AdSlotStateV2.Released) return
                if (view == null) return markFailed(this@AdHostController, "empty")
                (view.parent as? ViewGroup)?.removeView(view)
                // The view was detached from any former parent just above, because addView rejects
                // a child that already has one.
                target.removeAllViews()
                target.addView(view)
                // This undoes clearHost's zero height and zero margin.
                target.layoutParams = target.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    (this as? ViewGroup.MarginLayoutParams)?.topMargin = topMargin
                }
                target.visibility = View.VISIBLE
                state = AdSlotStateV2.Shown
                shownAtMillis = clock()
            }
            // Errors and closes collapse the slot only for the current load; release bumps
            // version, so they are ignored afterwards.
            override fun onError(exception: AdError2) { if (loadVersion == version) markFailed(this@AdHostController, "error") }
            override fun onClose() { if (loadVersion == version) markFailed(this@AdHostController, "close") }
            override fun onShow() {}
            override fun onClick() {}
        })
    }

    fun onHostVisible() {
        if (state == AdSlotStateV2.Released) return
        hostVisible = true
        when (state) {
            AdSlotStateV2.Shown -> {
                val now = clock()
                // With TTL 60000, an ad shown at t=0 is kept at t=60000 but is replaced at
                // t=61000: it becomes Idle, and scheduleLoad below loads a new view over it.
                if (now - shownAtMillis > AD_CACHE_TTL_MS) {
                    logState()
                    version++
                    state = AdSlotStateV2.Idle
                } else {
                    logState()
                }
            }
            else -> logState()
        }
        scheduleLoad("hostVisible")
    }

    fun onHostHidden() {
        if (state == AdSlotStateV2.Released) return
        hostVisible = false
        clearPending()
        when (state) {
            // A shown ad stays in place while hidden; any other state is reset and collapsed.
            AdSlotStateV2.Shown -> logState()
            else -> {
                version++
                clearHost()
                state = AdSlotStateV2.Idle
                logState()
            }
        }
    }

    fun onContentChanged(loginStateKey: String) {
        if (state == AdSlotStateV2.Released) return
        // The first call always differs, because the stored key starts null. A repeated key only
        // marks content ready and reschedules.
        if (loginStateKey != this.loginStateKey) {
            logState()
            this.loginStateKey = loginStateKey
            version++
            clearPending()
            clearHost()
            state = AdSlotStateV2.Idle
        }
        contentReady = true
        scheduleLoad("contentChanged")
    }

    fun release() {
        // Setting Released and bumping version first makes late callbacks and later events no-ops.
        state = AdSlotStateV2.Released
        version++
        clearPending()
        host?.removeAllViews()
        host = null
        activityProvider = null
        logState()
    }

    private fun clearPending() {
        pendingRunnable?.let { handler.removeCallbacks(it) }
        pendingRunnable = null
        
        attachListener?.let { (view, listener) ->
            view.removeOnAttachStateChangeListener(listener)
        }
        attachListener = null
    }

    internal fun clearHost() {
        val target = host ?: return
        target.removeAllViews()
        
        val layoutParams = target.layoutParams
        // Height 0 plus GONE collapses the host. Reassigning layoutParams below makes the view
        // re-measure with the changed values.
        layoutParams.height = 0
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = 0
        }
        target.layoutParams = layoutParams
        target.visibility = View.GONE
    }

    fun logState() {
        // Reads the host's child count and the state; produces no output.
        host?.childCount
        state.toString()
    }
    
    companion object {
        private const val AD_CACHE_TTL_MS = 60_000L

        /** The load callbacks' form of [onLoadFailed]. */
        @JvmStatic
        fun markFailed(controller: AdHostController, reason: String) = controller.onLoadFailed(reason)
    }
}
