/*
 * Defines the presenter and view roles for the download and upload settings screen: the presenter
 * loads items, handles toggles and the concurrent-row tap, and the view renders items, shows
 * errors and opens the count picker.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload

import app.downloadsettings.DownloadSettingItem
import app.downloadsettings.DownloadSettingKey
import app.ui.presenter.BaseView

interface DownloadUploadSettingsContract {

    interface Presenter {
        fun load()
        /**
         * Receives the key and new checked state of a toggle, as the adapter's actions callback
         * passes them.
         */
        fun onToggle(key: DownloadSettingKey, checked: Boolean)
        fun onConcurrentRowClick()
    }

    interface View : BaseView {
        fun showLoading()
        fun hideLoading()
        fun render(items: List<DownloadSettingItem>)
        fun showError(message: String)
        /**
         * Called on the view to move to the concurrent download count screen.
         */
        fun openConcurrentDownloadCount()
    }
}
