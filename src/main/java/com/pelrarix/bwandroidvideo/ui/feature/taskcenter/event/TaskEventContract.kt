/*
 * Declares the event page's presenter/view pair: the presenter loads one event by id and reports
 * back through loading, render and error calls.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event

import app.ui.presenter.BaseView
import com.pelrarix.bwandroidvideo.core.model.taskcenter.EventPageData

/**
 * 阶段任务活动页契约。
 */
interface TaskEventContract {

    interface View : BaseView {
        fun showLoading()

        fun hideLoading()

        fun renderPage(data: EventPageData)

        /** 加载失败态：`show=false` 收起错误页。 */
        fun showLoadError(show: Boolean)

        fun showError(message: String)
    }

    interface Presenter {
        /**
         * The activity passes the EXTRA_EVENT_ID value, or 0 when the extra is absent.
         */
        fun load(eventId: Int)
    }
}
