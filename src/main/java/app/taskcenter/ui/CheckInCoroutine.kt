/*
 * Runs one check-in as a coroutine body for TaskCenterPresenter. On success it swaps in the
 * returned page, re-renders and shows the coins earned. On failure it shows an error message.
 */
package app.taskcenter.ui

import app.source.CheckInOutcome
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskCenterError
import kotlinx.coroutines.CoroutineScope

class CheckInCoroutine(val self: TaskCenterPresenter) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = self.repo.checkIn()
        if (result.isSuccess) {
            val outcome: CheckInOutcome = result.getOrThrow()
            self.pageData = outcome.page
            self.renderPage()
            self.attachedView?.showCheckInSuccess(outcome.earnedCoins)
        }
        // On success this is null, so the success branch and the error branch never both act.
        val error = result.exceptionOrNull()
        // A repeated check-in is not reported as an error
        if (error != null && error !is TaskCenterError.AlreadyCheckedIn) {
            self.attachedView?.showError(AppUtils.getErrorMessage(error))
        }
    }

}
