/*
 * Links the coming-soon screen to its presenter. ComingSoonActivity implements View and passes the
 * starting category to Presenter.bind. The presenter answers through View with categories, videos,
 * loading and load-more states, refresh completion, login redirection and reservation results.
 * Categories are picked by index and reservations by video id.
 */
package com.pelrarix.bwandroidvideo.ui.feature.comingsoon

import app.comingsoon.Category
import app.comingsoon.VideoItem2
import app.common.state.LoadState
import app.ui.presenter.BaseView

/**
 * 即将上线页契约：分类标签 + 视频列表，下拉刷新、加载更多、预约。
 */
interface ComingSoonContract {

    interface View : BaseView {
        fun showCategories(categories: List<Category>, selectedIndex: Int)

        /** `keepScrollPosition=false` 时列表回到顶部。 */
        fun showVideos(videos: List<VideoItem2>, keepScrollPosition: Boolean)

        fun setLoading(loading: Boolean)

        fun renderLoadMoreState(state: LoadState)

        fun finishRefresh()

        fun navigateToLogin()

        fun showReserveToast(reserved: Boolean)

        fun showReserveFailed()
    }

    interface Presenter {
        /** The category id the screen was opened with, or null for the first one. */
        fun bind(category: Int?)

        fun selectCategory(index: Int)

        fun selectAdjacent(delta: Int)

        fun loadMore()

        fun refresh()

        fun toggleReserve(videoId: Long)
    }
}
