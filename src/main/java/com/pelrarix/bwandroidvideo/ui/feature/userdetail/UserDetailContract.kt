/*
 * Defines the view and presenter roles for the user detail screen. The View methods are what the
 * presenter calls to drive the placeholder, page, profile, tab lists and load-more state, and the
 * Presenter methods receive user actions and the initial start from the activity.
 */
package com.pelrarix.bwandroidvideo.ui.feature.userdetail

import app.common.state.LoadState
import app.ui.presenter.BaseView
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailPageData
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailProfile
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab

interface UserDetailContract {
    interface View : BaseView {
        fun showLoading()
        fun hideLoading()
        fun showError(message: String)
        fun showPage(data: UserDetailPageData)
        fun updateProfile(profile: UserDetailProfile)
        fun updateTab(tab: UserDetailTab, items: List<Any>)
        fun setLoadMore(tab: UserDetailTab, state: LoadState)
        fun hidePlaceholder()
        fun showPlaceholderSkeleton()
        fun showPlaceholderError()
        fun openVideoDetail(videoId: Long, isTellaTo: Boolean?)
    }

    interface Presenter {
        fun start(userId: Long)
        fun retryInitialLoad()
        fun loadMore(tab: UserDetailTab)
        fun toggleFollow()
        fun likeDynamic(id: Long)
        fun likeRating(id: Long, like: Boolean)
        fun deleteBarrage(id: Long)
        fun onVideoClick(videoId: Long, isTellaTo: Boolean?)
        /**
         * The activity sends empty strings and a gender of 0 for missing fields; only the avatar
         * can be null.
         */
        fun applyProfileEdit(nickname: String, gender: Int, region: String, bio: String, avatar: String?)
    }
}
