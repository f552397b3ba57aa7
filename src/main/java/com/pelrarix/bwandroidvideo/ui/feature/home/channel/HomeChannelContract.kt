/*
 * Declares the contract between a home channel feed screen and its presenter. The presenter loads,
 * refreshes and pages feed items and handles user actions such as reservations, follows, section
 * tag clicks and not-interested feedback. It reports back through the view's show, navigate and
 * finishRefresh callbacks.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home.channel

import app.home.FeedItem
import app.home.channel.AlbumThumbFeedback
import app.home.channel.ChannelRequest
import app.recommend.UninterestedTarget
import app.ui.presenter.BaseView
import com.pelrarix.bwandroidvideo.core.model.SectionTag
import com.pelrarix.bwandroidvideo.core.model.SectionTagRoute

interface HomeChannelContract {

    interface View : BaseView {
        fun showItems(items: List<FeedItem>)

        /**
         * Loading state is toggled per section, so one ranking section can show its load-more
         * progress while the others do not.
         */
        fun setRankingLoadMore(sectionId: Int, loading: Boolean)

        fun showActionError(message: String)
        fun showInitialError(message: String)
        fun showLoading()
        fun hideLoading()
        fun showError(message: String)
        fun dispatchSectionTagRoute(route: SectionTagRoute)
        fun openFollowUpdates()
        fun finishRefresh()
        fun showUninterestedSheet(target: UninterestedTarget)
        fun showUninterestedSubmitSuccess()
        fun showUninterestedSubmitError(message: String)
        fun showToggleFeedback(feedback: AlbumThumbFeedback)
        fun navigateToLogin()
    }

    interface Presenter {

        fun load()

        /**
         * Paging is keyed by section: ranking sections also take a category id, while other feed
         * sections take only the section id.
         */
        fun loadMoreRanking(sectionId: Int, categoryId: Int)

        fun loadMoreSectionFeed(sectionId: Int)

        fun onFollowUpdatesClick()

        fun onListSettled()

        /**
         * Synchronous and nullable, so callers must handle a null result.
         */
        fun primeFromCacheSync(): List<FeedItem>?

        fun refresh()

        fun prefetch()
        fun toggleReservation(videoId: Long)
        fun toggleFollow(videoId: Long, source: ChannelRequest)
        fun onUninterestedEntryClick(target: UninterestedTarget)

        /**
         * Takes the same target that was passed to onUninterestedEntryClick, together with the
         * reasons chosen in the sheet.
         */
        fun submitUninterested(target: UninterestedTarget, reasons: List<String>)

        fun onSectionTagClick(tag: SectionTag)

        fun reloadDailyUpdate(sectionId: Int, dateIso: String)

        fun reloadRanking(sectionId: Int, categoryId: Int)
    }
}
