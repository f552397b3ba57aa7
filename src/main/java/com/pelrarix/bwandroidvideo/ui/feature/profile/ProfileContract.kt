/*
 * Declares the view and presenter pair for the profile screen. The presenter offers a full
 * refresh, a layout-only reload and a message badge refresh. The view receives the user, history,
 * card decor, layout state, a nullable user id and badge visibility. It is also told when loading,
 * errors and pull-to-refresh finish.
 */
package com.pelrarix.bwandroidvideo.ui.feature.profile

import app.ui.presenter.BaseView

import com.pelrarix.bwandroidvideo.core.model.HistoryVideoItem
import com.pelrarix.bwandroidvideo.core.model.ProfileCardDecor
import com.pelrarix.bwandroidvideo.core.model.UserProfile
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayoutState

interface ProfileContract {

    interface View : BaseView {

        fun showLoading()

        fun hideLoading()

        fun showError(message: String)

        fun finishRefresh()

        fun showUser(user: UserProfile)

        fun showHistory(items: List<HistoryVideoItem>)

        fun showCardDecor(decor: ProfileCardDecor)

        fun showLayout(state: ProfileLayoutState)

        fun showUserId(userId: Long?)
        fun showMessageBadge(visible: Boolean)
    }

    interface Presenter {

        fun refresh()

        fun reloadLayout()
        fun refreshMessageBadge()
    }
}
