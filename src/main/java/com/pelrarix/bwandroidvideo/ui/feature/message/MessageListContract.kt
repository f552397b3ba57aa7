/*
 * Defines the contract between a category's message list and its presenter. The presenter renders
 * both row kinds, the load-more and empty states and errors through View, while the view forwards
 * binding, start, paging and row clicks through Presenter.
 */
package com.pelrarix.bwandroidvideo.ui.feature.message

import app.common.state.LoadState
import app.ui.presenter.BaseView
import com.pelrarix.bwandroidvideo.core.model.message.BroadcastMessageItem
import com.pelrarix.bwandroidvideo.core.model.message.InteractionMessageItem
import com.pelrarix.bwandroidvideo.core.model.message.MessageEntryType

interface MessageListContract {

    interface View : BaseView {

        fun showLoading()

        fun hideLoading()

        fun renderInteractions(items: List<InteractionMessageItem>)
        fun renderBroadcasts(items: List<BroadcastMessageItem>)

        /**
         * Drives the footer row that the list appends after its content rows.
         */
        fun renderLoadMoreState(state: LoadState)

        fun showEmpty(show: Boolean)

        fun openBroadcastDetail(item: BroadcastMessageItem)

        fun routeInteraction(item: InteractionMessageItem)

        fun showError(message: String)
    }

    interface Presenter {
        fun start()

        fun onBroadcastClick(item: BroadcastMessageItem)
        fun onInteractionClick(item: InteractionMessageItem)

        fun loadMore()

        /**
         * MessageListActivity calls this from initView, passing the category key and entry type
         * taken from its intent.
         */
        fun bind(categoryKey: String, entryType: MessageEntryType)
    }
}
