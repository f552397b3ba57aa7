/*
 * Declares both sides of the redeem-detail screen: the presenter takes load and user-action
 * events, and the view exposes render, feedback and navigation-result calls that the presenter
 * invokes in response.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall

import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallItemDetail
import app.ui.presenter.BaseView

interface TaskRedeemDetailContract {

    interface View : BaseView {
        fun renderDetail(detail: MallItemDetail)
        /**
         * Called separately from renderDetail, so ad progress can update without re-rendering the
         * item.
         */
        fun renderAdUnlock(visible: Boolean, watched: Int, required: Int, unlocked: Boolean)
        fun renderRemaining(remaining: Int)
        fun setRedeemEnabled(enabled: Boolean)
        fun onRedeemSucceeded(newBalance: Int)
        fun playRewardAd()
        fun showAdViewQueued()
        fun showRedeemConfirm(cost: Int, name: String)
        fun showLoading()
        fun hideLoading()
        fun showError(message: String)
        fun showLoadError(show: Boolean, message: String)
    }

    interface Presenter {
        fun load()
        fun onAdUnlockTapped()
        fun onAdWatched()
        fun onRedeemTapped()
        fun onRedeemConfirmed()
    }
}
