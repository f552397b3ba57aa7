package ads

import ads.loader.AdError2
import ads.loader.AdPlacement
import ads.loader.AdPresenter
import ads.loader.RewardAdListener
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout

/**
 * Drives one banner slot's host view: loads a banner into the host once it is visible and the
 * content is known, and collapses the host when the load fails or the slot is released. Results
 * of a load are dropped once [generation] has moved on.
 */
class BannerController(
    val adRepository: AdPresenter,
    val placement: AdPlacement,
    val namespace: String,
    flags: Int = 0
) {
    @JvmField val clock: () -> Long = { System.currentTimeMillis() }
    @JvmField val handler = Handler(Looper.getMainLooper())
    // Bit 0x20 of flags selects the longer load delay.
    private val delayMs = if ((flags and 0x20) != 0) 800L else 150L

    @JvmField var state: AdSlotState = AdSlotState.Idle
    @JvmField var generation = 0
    @JvmField var host: FrameLayout? = null
    var activityProvider: (() -> Activity?)? = null
    @JvmField var shownAtMillis: Long = 0L
    @JvmField var animator: ValueAnimator? = null
    /** The pending check that fails a loaded banner not shown in time. */
    @JvmField var showTimeoutTask: Runnable? = null
    private var scene: String? = null
    private var contentKey: String? = null
    private var contentReady = false
    private var hostVisible = false
    private var pendingTask: Runnable? = null

    fun attach(host: FrameLayout, activityProvider: () -> Activity?) {
        this.host = host
        this.activityProvider = activityProvider
        state = AdSlotState.Idle
        clearHost()
    }

    fun setScene(scene: String) {
        this.scene = scene
    }

    /** Called when the screen resumes: a visible slot tries to load again. */
    fun resume() {
        if (state == AdSlotState.Released) return
        scheduleLoad("resume")
    }

    fun onHostVisible() {
        if (state == AdSlotState.Released) return
        hostVisible = true
        // A banner shown longer than 60 s ago is reloaded.
        if (state == AdSlotState.Shown && clock() - shownAtMillis > AD_CACHE_TTL_MS) {
            generation++
            state = AdSlotState.Idle
        }
        scheduleLoad("hostVisible")
    }

    fun onHostHidden() {
        if (state == AdSlotState.Released) return
        hostVisible = false
        clearPending()
        if (state != AdSlotState.Shown) {
            generation++
            clearHost()
            state = AdSlotState.Idle
        }
    }

    fun onContentChanged(contentKey: String) {
        if (state == AdSlotState.Released) return
        if (contentKey != this.contentKey) {
            this.contentKey = contentKey
            generation++
            clearPending()
            clearHost()
            state = AdSlotState.Idle
        }
        contentReady = true
        scheduleLoad("contentChanged")
    }

    /** Posts one load while the host is visible and content is ready; Loading and Shown stay. */
    fun scheduleLoad(reason: String) {
        if (!hostVisible || !contentReady) return
        if (state == AdSlotState.Loading || state == AdSlotState.Shown || host == null) return
        clearPending()
        val run = Runnable { load() }
        pendingTask = run
        handler.postDelayed(run, delayMs)
    }

    private fun load() {
        pendingTask = null
        val target = host ?: return
        val activity = activityProvider?.invoke() ?: return
        state = AdSlotState.Loading
        val loadGeneration = ++generation
        adRepository.releaseBanner(target)
        target.removeAllViews()
        target.visibility = View.VISIBLE
        adRepository.showBanner(activity, target, placement, object : RewardAdListener {
            override fun onError(exception: AdError2) {
                if (loadGeneration == generation) markFailed("error")
            }
            override fun onClose() {
                if (loadGeneration == generation) markFailed("close")
            }
            override fun onComplete() {}
            override fun onSkip() {
                if (loadGeneration == generation) markFailed("skip")
            }
            override fun onShow() {
                if (loadGeneration != generation || state == AdSlotState.Released) return
                // A host not laid out yet has no width to measure the banner against.
                if (target.width == 0) {
                    markFailed("loaded but width=0")
                    return
                }
                state = AdSlotState.Shown
                shownAtMillis = clock()
                animateTo(target, computeHeight(target), loadGeneration) {}
            }
            override fun onClick() {}
        })
    }

    /** Sets the host's height; 0 collapses it to GONE. */
    fun applyHeight(height: Int) {
        val target = host ?: return
        val params = target.layoutParams ?: return
        params.height = height
        target.layoutParams = params
        target.visibility = if (height > 0) View.VISIBLE else View.GONE
    }

    /** Animates the host's height to [height]; [onEnd] runs only if [token] is still current. */
    fun animateTo(target: FrameLayout, height: Int, token: Int, onEnd: () -> Unit) {
        animator?.cancel()
        target.visibility = View.VISIBLE
        val anim = ValueAnimator.ofInt(target.height, height).setDuration(200L)
        anim.addUpdateListener { a ->
            val params = target.layoutParams
            params.height = a.animatedValue as Int
            target.layoutParams = params
        }
        anim.addListener(AnimationEndCallback(this, token, height, onEnd))
        animator = anim
        anim.start()
    }

    /** Resizes the host to its content's height while [token] is still current. */
    fun refreshHeight(token: Int) {
        val target = host ?: return
        if (token != generation) return
        val height = computeHeight(target)
        if (height > 0) animateTo(target, height, token) {}
    }

    fun cancelShowTimeout() {
        showTimeoutTask?.let { handler.removeCallbacks(it) }
        showTimeoutTask = null
    }

    /** Reads the host's child count and the state; produces no output. */
    fun logState() {
        host?.childCount
        state.toString()
    }

    fun markFailed(reason: String) {
        state = AdSlotState.Failed
        clearHost()
    }

    fun release() {
        state = AdSlotState.Released
        generation++
        clearPending()
        animator?.cancel()
        animator = null
        host?.let { adRepository.releaseBanner(it) }
        host?.removeAllViews()
        host = null
        activityProvider = null
    }

    private fun clearPending() {
        pendingTask?.let { handler.removeCallbacks(it) }
        pendingTask = null
    }

    /** Collapses the host to zero height and GONE. */
    private fun clearHost() {
        val target = host ?: return
        target.removeAllViews()
        val layoutParams = target.layoutParams ?: return
        layoutParams.height = 0
        target.layoutParams = layoutParams
        target.visibility = View.GONE
    }

    companion object {
        /** 60 seconds. */
        private const val AD_CACHE_TTL_MS = 60_000L

        /** The height the host's content takes at the host's current width. */
        @JvmStatic
        fun computeHeight(host: FrameLayout): Int {
            host.measure(
                View.MeasureSpec.makeMeasureSpec(host.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            return host.measuredHeight
        }
    }
}
