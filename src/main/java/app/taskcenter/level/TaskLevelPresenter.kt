/*
 * Loads the task level page through the repository and reports the result to the attached view, if
 * any. The last successful data decides between first-load handling (full loading indicator and
 * whole-page error) and refresh handling (a message only).
 */
package app.taskcenter.level

import app.repository.TaskCenterRepository
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import kotlinx.coroutines.launch

import com.pelrarix.bwandroidvideo.core.model.taskcenter.LevelPageData
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level.TaskLevelContract

import javax.inject.Inject

/**
 * 任务等级页 Presenter：调用
 * [TaskCenterRepository.fetchTaskBanner] 取整页数据，成功交 View 渲染、失败展示错误。
 */
class TaskLevelPresenter @Inject constructor(
    private val repo: TaskCenterRepository,
) : BasePresenter<TaskLevelContract.View>(), TaskLevelContract.Presenter {

    /** 最近一次成功加载的页数据；为 null 时加载显示 loading，失败显示整页错误。 */
    private var levelPage: LevelPageData? = null

    /**
     * Each call starts a new coroutine; overlapping calls are not cancelled or merged.
     */
    override fun load() {
        scope.launch {
            // Any earlier whole-page error is cleared before the retry begins.
            attachedView?.showLoadError(false)
            if (levelPage == null) {
                attachedView?.showLoading()
            }
            repo.fetchTaskBanner()
                .onSuccess {
                    // levelPage is cached even when no view is attached, so a later failure is
                    // treated as a refresh.
                    levelPage = it
                    attachedView?.renderPage(it)
                }
                .onFailure {
                    // With no data yet, the whole page shows an error; once data exists, a failure
                    // only shows a message and the old page stays.
                    if (levelPage == null) {
                        attachedView?.showLoadError(true)
                    } else {
                        attachedView?.showError(AppUtils.getErrorMessage(it))
                    }
                }
            // hideLoading runs after both success and failure, even when showLoading was skipped
            // on a refresh.
            attachedView?.hideLoading()
        }
    }
}
