/*
 * Packs the task center screen's callbacks into one class whose kind picks the action. The actions
 * are check-in, closing, opening the history, level or membership screens, a toast, presenter
 * taps, the status bar check, or reward-ad handling.
 */
package app.taskcenter.ui

import ads.gate.AdRequestState
import android.content.Intent
import app.network.client.showToast
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.membership.MembershipActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.TaskCenterActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history.TaskHistoryActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level.TaskLevelActivity

class TaskCenterAction(
    private val activity: TaskCenterActivity,
    private val kind: Int
) : () -> Any {
    /**
     * Returns Any because the branches yield different values, such as the Boolean from kind 9 and
     * the AdRequestState from kind 10.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.presenter.checkIn()
        1 -> activity.finish()
        2 -> activity.startActivity(
            Intent(activity, TaskHistoryActivity::class.java)
        )
        3 -> activity.startActivity(
            Intent(activity, TaskLevelActivity::class.java)
        )
        4 -> activity.startActivity(
            Intent(activity, TaskHistoryActivity::class.java)
        )
        5 -> activity.startActivity(
            Intent(activity, MembershipActivity::class.java)
        )
        6 -> {
            showToast(activity, R.string.task_center_ad_offline)
            Unit
        }
        7 -> activity.presenter.onBannerTapped()
        8 -> activity.presenter.onMallMoreTapped()
        9 -> activity.isLightStatusBar()
        // When the ad flow calls back, a new kind 11 action runs and reaches onRewardAdWatched
        // through the else branch.
        10 -> AdRequestState(
            activity,
            activity.rewardAdLoader,
            { TaskCenterAction(activity, 11)() }
        )
        else -> activity.presenter.onRewardAdWatched()
    }
}
