package com.pelrarix.bwandroidvideo.ui.feature.devicemanagement

import app.device.model.DeviceListItem
import app.ui.presenter.BaseView

/**
 * DeviceManagementActivity implements View; DeviceManagementPresenter loads the account's
 * devices into one flat list.
 */
interface DeviceManagementContract {

    interface View : BaseView {
        fun navigateToLogin()
        fun closePage()
        fun showFirstLoadProgress(show: Boolean)
        fun showItems(items: List<DeviceListItem>)
        fun showError(message: String)
    }

    interface Presenter {
        fun start()
        fun onReturnFromLogin()
        fun refresh()
    }
}
