/*
 * Defines the two-way contract for the device detail screen: the presenter loads and removes a
 * device and reports back through the view's display, result and error callbacks.
 */
package com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.detail

import app.di2.DeviceDetailArgs
import app.di2.DeviceDetailLabels
import app.di2.DeviceDetailUiModel
import app.ui.presenter.BaseView

interface DeviceDetailContract {
    interface View : BaseView {
        fun showDetail(model: DeviceDetailUiModel)
        fun showRemoveSuccess()
        fun closeWithRefresh()
        fun showError(message: String)
        fun showLoading()
        fun hideLoading()
    }

    interface Presenter {
        fun load(args: DeviceDetailArgs, labels: DeviceDetailLabels)
        fun remove()
    }
}
