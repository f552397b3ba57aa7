/*
 * Loads a task event page on the presenter's scope and reports the result to the attached view.
 * Cached pageData decides how progress and failure appear. Before the first success it uses
 * full-screen loading and error states, and after that only a message. Every view call is skipped
 * when no view is attached.
 */
package ui.taskevent

import app.repository.TaskCenterRepository
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.taskcenter.EventPageData
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventContract
import javax.inject.Inject
import kotlinx.coroutines.launch

class TaskEventPresenter @Inject constructor(
    val repo: TaskCenterRepository,
) : BasePresenter<TaskEventContract.View>(), TaskEventContract.Presenter {
    var pageData: EventPageData? = null

    override fun load(eventId: Int) {
        scope.launch {
            // Clears any earlier full error state before retrying.
            attachedView?.showLoadError(false)
            // The spinner appears only on the first load, and refreshes keep the current page
            // visible.
            if (pageData == null) {
                attachedView?.showLoading()
            }
            val result = repo.fetchTaskReward(eventId)
            result.onSuccess { page ->
                pageData = page
                attachedView?.renderPage(page)
            }
            result.exceptionOrNull()?.let { error ->
                if (pageData == null) {
                    attachedView?.showLoadError(true)
                } else {
                    attachedView?.showError(
                        AppUtils.getErrorMessage(
                            error,
                        ),
                    )
                }
            }
            // Runs after success and failure alike.
            attachedView?.hideLoading()
        }
    }
}
