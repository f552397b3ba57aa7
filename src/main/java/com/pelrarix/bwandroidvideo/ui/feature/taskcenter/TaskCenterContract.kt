/*
 * Declares the view and presenter sides of the task center screen: the presenter takes load and
 * user actions (task taps, a watched reward ad, check-in, mall and banner taps), and the view
 * exposes rendering, navigation and feedback calls. The presenter's results reach the screen only
 * through View methods.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter

import app.ui.presenter.BaseView
import com.pelrarix.bwandroidvideo.core.model.taskcenter.CheckInData
import com.pelrarix.bwandroidvideo.core.model.taskcenter.DailyTaskItem
import com.pelrarix.bwandroidvideo.core.model.taskcenter.LimitedBanner
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallPreviewItem
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskAssets
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskUserProfile

interface TaskCenterContract {

    /**
     * Covers three kinds of call: render calls for each page section, navigation calls (mall,
     * redeem detail, event by id) and one-shot feedback such as claim or check-in success. Unlike
     * the event page contract, showLoadError here also carries a message.
     */
    interface View : BaseView {
        fun showLoading()
        fun hideLoading()
        fun renderHeader(user: TaskUserProfile, assets: TaskAssets)
        fun renderMallPreview(items: List<MallPreviewItem>)
        fun renderCheckIn(checkIn: CheckInData)
        fun renderLimitedBanner(banner: LimitedBanner?)
        fun renderTasks(tasks: List<DailyTaskItem>)
        fun performTaskAction(task: DailyTaskItem)
        fun playRewardAd(task: DailyTaskItem)
        fun openMall()
        fun openRedeemDetail(itemId: String)
        fun openEvent(eventId: Int)
        fun showTaskClaimSuccess(task: DailyTaskItem, earnedCoins: Int)
        fun showCheckInSuccess(earnedCoins: Int)
        fun showRewardAdQueued()
        fun showRewardAdCredited()
        fun showLoadError(show: Boolean, message: String)
        fun showError(message: String)
    }

    /**
     * Taps arrive as string ids only, so the implementer must turn an id back into the
     * DailyTaskItem that View calls like performTaskAction or showTaskClaimSuccess expect.
     */
    interface Presenter {
        fun load()
        fun onTaskTapped(taskId: String)
        fun onRewardAdWatched()
        fun checkIn()
        fun onMallItemTapped(itemId: String)
        fun onMallMoreTapped()
        fun onBannerTapped()
    }
}
