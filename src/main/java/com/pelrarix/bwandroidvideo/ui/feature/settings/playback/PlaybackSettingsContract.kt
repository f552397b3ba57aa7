/*
 * Defines how the playback settings screen's view and presenter talk. The presenter loads settings
 * and reacts to toggles of basic preferences, kernels and picture-in-picture keys. The view
 * renders rows and shows confirmation, unavailability and error feedback. A kernel switch takes
 * two steps: showKernelSwitchConfirm on the view, then confirmKernelSwitch or
 * onKernelSwitchCancelled on the presenter.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.playback

import androidx.annotation.StringRes
import app.playback.settings.BasicPreference
import app.playback.settings.PipKeyItem
import app.playback.settings.PlaybackSettingsItem
import app.player.kernel.KernelStatus
import app.player.kernel.SpeedRange
import app.ui.presenter.BaseView

interface PlaybackSettingsContract {

    /**
     * 播放设置页的 View 契约。
     */
    interface View : BaseView {
        fun render(items: List<PlaybackSettingsItem>)
        fun showKernelSwitchConfirm(target: SpeedRange)
        fun showKernelUnavailable(@StringRes reasonRes: Int)
        fun showError(message: String)
        fun showLoading()
        fun hideLoading()
    }

    /**
     * 播放设置页的 Presenter 契约。
     */
    interface Presenter {
        fun load()
        fun onBasicToggle(pref: BasicPreference, checked: Boolean)
        fun onKernelToggled(kernel: SpeedRange, status: KernelStatus, turnedOn: Boolean)
        fun onPipToggle(pip: PipKeyItem, checked: Boolean)
        fun confirmKernelSwitch(target: SpeedRange)
        fun onKernelSwitchCancelled()
    }
}
