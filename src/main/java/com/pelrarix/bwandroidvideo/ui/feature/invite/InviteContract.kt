package com.pelrarix.bwandroidvideo.ui.feature.invite

import app.ui.presenter.BaseView
import com.pelrarix.bwandroidvideo.core.model.invite.InviteBindSource
import com.pelrarix.bwandroidvideo.core.model.invite.InvitePageData
import com.pelrarix.bwandroidvideo.core.model.invite.InviteRecordItem

/**
 * The invite page: config, the user's own invites and the invite records, plus binding an
 * inviter's code.
 */
interface InviteContract {
    interface View : BaseView {
        /** progress runs 0..1 toward the first reward tier. */
        fun showPage(data: InvitePageData, progress: Float)

        fun showRecords(records: List<InviteRecordItem>, hasMore: Boolean)

        fun showLoading()

        fun hideLoading()

        fun showError(message: String)

        fun navigateToLogin()

        fun showBindEmptyError()

        fun showBindSuccess(rewardLabel: String)
    }

    interface Presenter {
        fun load()

        fun refresh()

        fun loadMoreRecords()

        fun onPageVisible()

        fun bindInviter(code: String, source: InviteBindSource)
    }
}
