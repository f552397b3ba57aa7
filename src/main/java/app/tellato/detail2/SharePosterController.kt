package app.tellato.detail2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.tellato.TellaToFeedViewHolder
import app.recommend.TellaToRecommendHolderProvider
import app.sharepost.ActionDispatcher
import app.sharepost.SharePosterController as SharePosterFlow
import app.sharepost.SharePosterPresenter

/**
 * 动作栏分享入口：按列表位置取剧集与播放卡片，交给分享海报流程。
 */
public class SharePosterController(
    activity: FragmentActivity,
    presenter: SharePosterPresenter,
    scope: LifecycleCoroutineScope,
    internal val itemProvider: TellaToRecommendHolderProvider,
    internal val holderLookup: (Int) -> TellaToFeedViewHolder?,
) {
    internal val sharePanel = SharePosterFlow(activity, presenter, scope)
    /** A share still being prepared; closing the page's panels cancels it. */
    internal var pendingJob: java.util.concurrent.Future<*>? = null

    /**
     * Does nothing without an item. The holder is null when the card is not laid out.
     */
    fun open(position: Int) {
        // Builds the share request and poster from the item and its holder (ActionDispatcher kind 18).
        ActionDispatcher(this, 18).invoke(position)
    }
}
