/*
 * Defines the MVP contract for the collection screen: the View receives complete states,
 * navigation requests and removal results, and the Presenter receives user intents and
 * lifecycle-driven start and load calls. MyCollectionActivity implements View.
 */
package com.pelrarix.bwandroidvideo.ui.feature.mycollection

import app.ui.presenter.BaseView
import mycollection.state.CollectionMode
import mycollection.state.MyCollectionCategory
import mycollection.state.MyCollectionTab
import mycollection.state.MyCollectionViewState
import app.common.state.LoadState

/**
 * 我的收藏页 MVP 契约。
 */

interface MyCollectionContract {

    interface View : BaseView {
        fun render(state: MyCollectionViewState)
        fun renderLoadMoreState(state: LoadState)
        /**
         * isTellaTo may be null; the activity passes it to VideoDetailLauncher unchanged.
         */
        fun openDetail(videoId: Long, isTellaTo: Boolean?)
        /**
         * The activity opens PlaylistDetailActivity with the id under the "playlist_id" extra.
         */
        fun openPlaylist(playlistId: Long)
        // 删除完成后提示删除结果
        fun showRemoveResult(removed: Int, failed: Int)
        fun showError(message: String)
        fun showLoading()
        fun hideLoading()
    }

    /**
     * start receives the mode that the activity read from its intent, and it is called again on
     * each onStart.
     */
    interface Presenter {
        fun selectTopTab(tab: MyCollectionTab)
        fun selectCategory(category: MyCollectionCategory)
        fun onRowClick(videoId: Long)
        /**
         * Both onRowClick and toggleSelect take a video id, so keeping them separate lets a row
         * tap either open the video or change the selection.
         */
        fun toggleSelect(videoId: Long)
        fun toggleEdit()
        fun toggleSelectAll()
        fun removeSelected()
        fun onPlaylistClick(playlistId: Long)
        fun start(mode: CollectionMode)
        fun loadMore()
        fun markFollowUpdatesSeen()
    }
}
