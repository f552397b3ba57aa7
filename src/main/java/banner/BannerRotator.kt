package banner

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ads.loader.AdError2
import ads.loader.AdPlacement
import ads.loader.AdPresenter
import ads.loader.RewardAdListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The detail page's bottom banner. While [running], [rotateRunnable] replaces the banner every
 * [ROTATE_MS]; a closed or failed banner is hidden by [hideRunnable]. [generation] is bumped when the
 * screen goes away, so a load that was started before that is dropped.
 */
class BannerRotator(val root: View, val adLoader: AdPresenter, val scope: CoroutineScope) {
    val view: View get() = root
    val container = FrameLayout(root.context)
    var running: Boolean = false
    var generation: Int = 0
    var shownAtMs: Long = 0L
    /** False while the detail page is hidden (fullscreen player); a banner then stays hidden. */
    var pageVisible: Boolean = true
    val isAttached: Boolean get() = container.parent != null

    val hideRunnable = Runnable { container.visibility = View.GONE }

    val rotateRunnable: Runnable = object : Runnable {
        override fun run() {
            if (!running) return
            if (shownAtMs != 0L && System.currentTimeMillis() - shownAtMs >= ROTATE_MS) {
                shownAtMs = 0L
                scope.launch { loadBanner() }
            }
            view.postDelayed(this, ROTATE_MS)
        }
    }

    init {
        (root as? ViewGroup)?.addView(
            container,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        )
        container.visibility = View.GONE
    }

    suspend fun loadBanner() {
        val started = generation
        if (!adLoader.canShow(AdPlacement.DETAIL_BANNER)) return
        val activity = root.context as? Activity ?: return
        if (started != generation || !running) return
        adLoader.showBanner(activity, container, AdPlacement.DETAIL_BANNER, object : RewardAdListener {
            override fun onError(exception: AdError2?) {
                if (started == generation) view.post(hideRunnable)
            }
            override fun onClose() {
                if (started == generation) view.post(hideRunnable)
            }
            override fun onComplete() = Unit
            override fun onSkip() = Unit
            override fun onShow() {
                if (started != generation) return
                view.removeCallbacks(hideRunnable)
                container.visibility = if (pageVisible) View.VISIBLE else View.GONE
                shownAtMs = System.currentTimeMillis()
            }
            override fun onClick() = Unit
        })
    }

    companion object {
        const val ROTATE_MS = 30_000L
    }
}
