/*
 * Declares the About screen's View callbacks, which report update-check results, the badge and
 * messages, and the two user actions its Presenter handles: a manual update check and a hotline
 * tap.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.about

import app.ui.presenter.BaseView

import com.pelrarix.bwandroidvideo.core.model.about.AppUpdateInfo

interface AboutContract {
    interface View : BaseView {
        fun showLoading()
        fun hideLoading()
        fun showUpdateBadge(show: Boolean)
        fun showCheckFailed()
        fun showHotlineComingSoon()
        fun showLatestVersion()
        fun showUpdateDialog(info: AppUpdateInfo)
        fun openExternalUrl(url: String)
        fun showError(message: String)
    }

    interface Presenter {
        fun checkUpdateManually()
        fun onHotlineClicked()
    }
}
