package app.ads2

import ads.BannerController
import ads.loader.AdPlacement
import ads.loader.AdPresenter
import android.widget.FrameLayout
import app.dispatch.DelayedViewAction
import app.search.entry.SearchDeferredFactory

/**
 * 搜索页横幅广告的状态持有者。
 *
 * @param adManager 广告管理器。
 */
class SearchBannerHolder(val adManager: AdPresenter) {
    val slotLoader: BannerController
    val reloadTask: DelayedViewAction

    var bannerView: SearchDeferredFactory? = null

    var bannerContainer: FrameLayout? = null

    var bannerVisible = false

    init {
        // Controller bound to the search banner placement under the tag "SearchBannerAd".
        slotLoader =
            BannerController(adManager, AdPlacement.SEARCH_BANNER, "SearchBannerAd", 120)
        // The delayed action is bound to this holder.
        reloadTask = DelayedViewAction(this, 21)
    }
}
