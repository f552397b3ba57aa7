/*
 * Claims one task by taskId for TaskCenterPresenter. A successful claim replaces pageData with the
 * returned page, re-renders, and then reports the claimed task and its coins to the attached view.
 */
package app.taskcenter.ui

import app.source.ClaimOutcome
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskCenterError
import kotlinx.coroutines.CoroutineScope

class ClaimTaskCoroutine(val self: TaskCenterPresenter, val taskId: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = self.repo.claimTask(taskId)
        if (result.isSuccess) {
            val outcome: ClaimOutcome = result.getOrThrow()
            self.pageData = outcome.page
            self.renderPage()
            // attachedView may be null, and the page data is still updated in that case.
            self.attachedView?.showTaskClaimSuccess(outcome.task, outcome.earnedCoins)
        }
        val error = result.exceptionOrNull()
        // Unclaimable or missing tasks are not reported as errors
        if (error != null && error !is TaskCenterError.NotClaimable && error !is TaskCenterError.TaskNotFound) {
            self.attachedView?.showError(AppUtils.getErrorMessage(error))
        }
    }

}
