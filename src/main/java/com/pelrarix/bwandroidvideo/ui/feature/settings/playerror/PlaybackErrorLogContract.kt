/*
 * Declares the playback error log contract: the view shows records, errors and loading state, and
 * the presenter exposes only clear.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.playerror

import app.ui.presenter.BaseView
import com.pelrarix.bwandroidvideo.core.model.playerror.PlaybackErrorRecord

interface PlaybackErrorLogContract {

    /**
     * 播放错误日志页的 View 契约。
     */
    interface View : BaseView {
        fun showRecords(records: List<PlaybackErrorRecord>)
        fun showError(message: String)
        fun showLoading()
        fun hideLoading()
    }

    /**
     * 播放错误日志页的 Presenter 契约。
     */
    interface Presenter {
        fun clear()
    }
}
