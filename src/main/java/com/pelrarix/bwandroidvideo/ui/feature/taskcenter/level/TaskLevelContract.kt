/*
 * Declares the level page's view callbacks and its presenter's single load entry point, which the
 * activity and presenter use to talk to each other.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level

import com.pelrarix.bwandroidvideo.core.model.taskcenter.LevelPageData
import app.ui.presenter.BaseView

interface TaskLevelContract {

    interface View : BaseView {
        fun showLoading()
        fun hideLoading()
        fun showLoadError(show: Boolean)
        fun showError(message: String)
        /** 渲染整页数据（hero + benefits + achievements） */
        fun renderPage(data: LevelPageData)
    }

    interface Presenter {
        fun load()
    }
}
