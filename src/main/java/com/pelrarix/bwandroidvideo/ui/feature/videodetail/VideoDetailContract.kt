/*
 * Declares the contract between the video detail screen's view and its presenter. The Presenter
 * takes user requests: load by video id with a cache preference, refresh, load more
 * recommendations, an action button press, and a change of play source. The View receives
 * rendering calls for loading and error states, theme, layout and player skin, detail content,
 * episode lists, interaction and rating state, and recommendation pages. It also receives
 * navigation calls for search, login, download selection and share poster. Both interfaces declare
 * calls only and hold no state.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail

import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailInfo
import app.common.state.LoadState
import app.ui.presenter.BaseView
import app.videodetail.action.ButtonStyle
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayout
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlayerSkinConfig
import com.pelrarix.bwandroidvideo.core.model.videodetail.RecommendVideoItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoActionState
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailPageData
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailThemeConfig
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoRatingState

interface VideoDetailContract {
    interface View : BaseView {
        fun showLoading()
        fun hideLoading()
        fun showError(message: String)
        fun showDetailNetworkError()

        fun applyTheme(theme: VideoDetailThemeConfig?)
        fun applyDetailLayout(layout: DetailLayout)
        fun applyPlayerSkin(skin: PlayerSkinConfig?)

        /**
         * The two indices select a play source and an episode within it. startPositionMs is a
         * playback offset in milliseconds.
         */
        fun showDetail(
            detail: VideoDetailPageData,
            selectedSourceIndex: Int,
            selectedEpisodeIndex: Int,
            startPositionMs: Long
        )

        fun showRefreshedDetail(data: VideoDetailPageData, sourceIndex: Int)

        fun applySource(
            episodes: List<EpisodeItem>,
            selectedEpisodeIndex: Int,
            startPositionMs: Long
        )

        /**
         * Takes the same parameters as applySource but is a separate call.
         */
        fun applyRoomSource(
            episodes: List<EpisodeItem>,
            selectedEpisodeIndex: Int,
            startPositionMs: Long
        )

        fun showSourceSelector(sources: List<PlaySourceModel>, currentIndex: Int)

        fun showInteractionState(state: VideoActionState)

        fun showRatingState(state: VideoRatingState)

        fun showRecommend(items: List<RecommendVideoItem>)

        fun appendRecommend(items: List<RecommendVideoItem>)

        /**
         * Sets the footer state for recommendation paging, whose pages arrive through
         * appendRecommend.
         */
        fun renderRecommendLoadMore(state: LoadState)

        fun showActionPlaceholder(action: ButtonStyle)

        fun openTitleSearch(title: String)

        fun openSearchFallback(title: String)

        fun showExternalUnsupported()

        fun navigateToLogin()

        /**
         * The current source index is passed along, so download selection opens on that source.
         */
        fun openDownloadSelect(videoId: Long, videoTitle: String, coverUrl: String, sourceIndex: Int)

        fun showDownloadNoSourcesToast()

        fun openSharePoster(info: VideoDetailInfo)

        /**
         * Counterpart of Presenter.refresh and ends the refresh indicator.
         */
        fun finishRefresh()
    }

    interface Presenter {
        /**
         * preferCache chooses whether a cached copy may be used for this video.
         */
        fun load(videoId: Long, preferCache: Boolean)

        fun refresh()

        fun loadMoreRecommend()

        fun onActionClick(action: ButtonStyle)

        /**
         * Takes the same episode index and start position pair that applySource and showDetail
         * use.
         */
        fun onSourceSelected(
            sourceIndex: Int,
            selectedEpisodeIndex: Int,
            startPositionMs: Long
        )
    }
}
