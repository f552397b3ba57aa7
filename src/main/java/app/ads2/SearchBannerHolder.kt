/*
 * Holds the search page's banner state: at construction it builds a BannerController for the
 * SEARCH_BANNER placement over the given presenter and a DelayedViewAction bound to itself, next
 * to a mutable close callback, a container and a pending-show flag.
 */
package app.ads2

import ads.BannerController
import ads.loader.AdPlacement
import ads.loader.AdPresenter
import android.widget.FrameLayout
import app.dispatch.DelayedViewAction

/**
 * 搜索页横幅广告的状态持有者。
 *
 * @param adManager 广告管理器。
 */
class SearchBannerHolder(val adManager: AdPresenter) {
    val adLoader: BannerController
    val showRunnable: DelayedViewAction

    var onClose: (() -> Unit)? = null

    var container: FrameLayout? = null

    var pendingShow = false

    init {
        adLoader =
            BannerController(adManager, AdPlacement.SEARCH_BANNER, "SearchBannerAd", 120)
        showRunnable = DelayedViewAction(this, 21)
    }
}
