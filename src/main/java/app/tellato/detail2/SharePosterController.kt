package app.tellato.detail2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.tellato.TellaToFeedViewHolder
import app.recommend.TellaToRecommendHolderProvider
import app.sharepost.SharePosterFlow
import app.sharepost.SharePosterPresenter

/**
 * 动作栏分享入口：按列表位置取剧集与播放卡片，交给分享海报流程。
 */
public class SharePosterController(
    activity: FragmentActivity,
    presenter: SharePosterPresenter,
    scope: LifecycleCoroutineScope,
    private val itemProvider: TellaToRecommendHolderProvider,
    private val holderLookup: (Int) -> TellaToFeedViewHolder?,
) {
    private val shareFlow = SharePosterFlow(activity, presenter, scope)

    /**
     * Does nothing without an item. The holder is null when the card is not laid out.
     */
    fun open(position: Int) {
        val item = itemProvider.invoke(position) ?: return
        shareFlow.open(item, holderLookup(position))
    }
}
