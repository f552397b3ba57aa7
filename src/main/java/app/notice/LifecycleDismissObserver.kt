/*
 * On host destruction, cleans up whichever object target holds, chosen by kind: 0 a NoticeDialog,
 * 1 an UpdateDialogController, anything else a SplashAdController. target must be the type that
 * kind selects, or the cast throws ClassCastException.
 */
package app.notice

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.about.UpdateDialogController
import app.common.async.SplashAdController
import app.datastore.AppUtils
import launch.FinishAction
import launch.FrameInfo
import launch.LaunchOutcome
import launch.LaunchState

/**
 *  生命周期观察者：宿主销毁（onDestroy）时按 kind 执行对应的清理
 */
class LifecycleDismissObserver(val target: Any, val kind: Int) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                owner.lifecycle.removeObserver(this)
                (target as NoticeDialog).dismiss()
            }
            1 -> {
                val controller = target as UpdateDialogController
                (controller.dialog?.dismiss())
                // Drops the controller's reference so the destroyed host's dialog is not kept.
                controller.dialog = null
            }
            else -> {
                val controller = target as SplashAdController
                val session = controller.state
                // HELD reports BACKGROUND with the session's start time. A started load reports
                // TIMEOUT and clears started. Otherwise there is no reason.
                val reason = if (session.state == LaunchState.HELD) {
                    session.takeMetrics(LaunchOutcome.BACKGROUND, session.startTime)
                } else if (session.started) {
                    session.takeMetrics(LaunchOutcome.TIMEOUT, null).also {
                        session.started = false
                    }
                } else {
                    null
                }
                // Marks the session finished before the controller handles the frame.
                session.state = LaunchState.DONE
                // The frame carries one DESTROY_AD action and the reason chosen above, which is
                // null when nothing was held or started.
                controller.handleResult(FrameInfo(
                    AppUtils.singletonListOf(FinishAction.DESTROY_AD),
                    reason,
                ))
            }
        }
    }
}
