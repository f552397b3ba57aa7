package banner

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import ads.loader.AdPlacement
import ads.loader.AdPresenter
import ads.loader.AdError2
import ads.loader.RewardAdListener

/**
 * The ad rows of the detail list. [host] is the container the list shows in its ad row; load()
 * puts the detail feed ad in it as the primary ad, and the banner slot below it as the secondary
 * ad. The ads follow the screen: paused while it is stopped, destroyed with it.
 */
class DetailAdSlot(val activity: Activity, val adPresenter: AdPresenter) {
    val host = FrameLayout(activity)
    var primaryAd: SlotAd? = null
    var secondaryAd: SlotAd? = null
    var visible: Boolean = false
    private var loadedVideoId: Int? = null

    /** Loads the ads once per video; a reload for the same video keeps what is shown. */
    fun load(videoId: Int) {
        if (loadedVideoId == videoId) return
        loadedVideoId = videoId
        primaryAd?.destroy()
        secondaryAd?.destroy()
        host.removeAllViews()
        primaryAd = SlotAd(adPresenter, FrameLayout(activity)).also { show(it, AdPlacement.DETAIL_FEED) }
        secondaryAd = SlotAd(adPresenter, FrameLayout(activity)).also { show(it, AdPlacement.DETAIL_BANNER) }
    }

    private fun show(ad: SlotAd, slot: AdPlacement) {
        host.addView(ad.container)
        adPresenter.showBanner(activity, ad.container, slot, object : RewardAdListener {
            override fun onError(exception: AdError2?) = ad.destroy()
            override fun onClose() = ad.destroy()
            override fun onComplete() = Unit
            override fun onSkip() = ad.destroy()
            override fun onShow() {
                if (!visible) ad.pause()
            }
            override fun onClick() = Unit
        })
    }
}

/** One ad in its own container: hidden while paused, released through the presenter when destroyed. */
class SlotAd(val presenter: AdPresenter, val container: FrameLayout) {
    fun pause() {
        container.visibility = View.INVISIBLE
    }

    fun resume() {
        container.visibility = View.VISIBLE
    }

    fun destroy() {
        presenter.releaseBanner(container)
        (container.parent as? android.view.ViewGroup)?.removeView(container)
    }
}
