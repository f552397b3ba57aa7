package com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend

import app.episode.ParsedVideo
import app.player4.PlaybackEvent
import app.ui.presenter.BaseView
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem

/**
 * The short-drama recommend feed. The presenter owns the item list, paging and the item being
 * played; the view shows the list it is given and reports which item is active.
 */
interface TellaToRecommendContract {
    interface View : BaseView {
        fun showLoading()

        fun hideLoading()

        fun showError(message: String)

        /** The first page came back empty or failed with nothing on screen. */
        fun showInitialError()

        fun showNetworkError()

        fun showItems(items: List<TellaToItem>)

        /** Shows [items] with the one at [index] active, resumed at [positionMs]. */
        fun showItemsAt(items: List<TellaToItem>, index: Int, positionMs: Long)

        fun appendItems(items: List<TellaToItem>)

        /** Replaces the items from [startIndex] on; those before it stay as they are. */
        fun replaceTail(startIndex: Int, items: List<TellaToItem>)

        /** The like, follow or comment state of the item at [index] changed. */
        fun updateItemInteraction(index: Int, item: TellaToItem)

        fun navigateToLogin()
    }

    interface Presenter {
        fun loadInitial(refresh: Boolean)

        fun loadMoreIfNeeded()

        fun onItemActivated(index: Int, timeMs: Long)

        fun onLikeClicked(index: Int)

        fun onFollowClicked(index: Int)

        fun onDoubleTapLike(index: Int)

        fun updateCommentCount(seriesId: Long, count: Int)

        fun onViewStarted(isRestored: Boolean)

        fun onStartupStage(event: PlaybackEvent)

        fun prefetchParse(fromIndex: Int)

        fun preresolvedSource(item: TellaToItem): ParsedVideo?
    }
}
