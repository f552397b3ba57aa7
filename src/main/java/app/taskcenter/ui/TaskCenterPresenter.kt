package app.taskcenter.ui

import ads.loader.TaskRewardProvider
import app.reward.Delivered
import app.reward.PendingMarker
import app.reward.Rejected
import app.reward.RewardSyncObserver
import app.reward.taskRewardReport
import app.repository.TaskCenterRepository
import app.source.TaskProgressProvider
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.core.model.taskcenter.DailyTaskState
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskCenterPageData
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.TaskCenterContract
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class TaskCenterPresenter @Inject constructor(
    internal val repo: TaskCenterRepository,
    private val rewardAdAvailability: TaskRewardProvider,
    private val progressPrimer: TaskProgressProvider,
    private val rewardReports: RewardSyncObserver,
) : BasePresenter<TaskCenterContract.View>(), TaskCenterContract.Presenter {

    // Last loaded page; rendered by [renderPage].
    internal var pageData: TaskCenterPageData? = null

    /**
     * Collects reward report events into [TasksCollector] for as long as
     * the presenter's scope is active.
     */
    override fun onAttach() {
        scope.launch {
            // collect suspends for as long as the scope is active.
            rewardReports.rewardFlow.collect(TasksCollector(this@TaskCenterPresenter))
        }
    }

    internal suspend fun refreshPage() {
        // Re-fetch the page; only a successful result is rendered.
        repo.setTaskEnabled(enabled = true).onSuccess {
            pageData = it
            renderPage()
        }
    }

    /**
     * Sum of progress over the reward-ad tasks
     * ([DailyTaskItem.isRewardAdTask]). Returns `null` when there is no
     * such task.
     */
    private fun sumRewardAdProgress(): Int? {
        val tasks = pageData?.dailyTasks?.filter { it.isRewardAdTask }
        // Null rather than 0, so "no reward-ad task" stays distinct from zero progress.
        if (tasks.isNullOrEmpty()) return null
        return tasks.sumOf { it.progress }
    }

    internal fun renderPage() {
        val page = pageData ?: return
        // Clear any prior error banner before rendering.
        view?.showLoadError(false, "")
        view?.renderHeader(page.user, page.assets)
        view?.renderCheckIn(page.checkIn)
        view?.renderLimitedBanner(page.limitedBanner)
        view?.renderTasks(page.dailyTasks)
        view?.renderMallPreview(page.mallPreview)
    }

    override fun checkIn() {
        scope.launch {
            CheckInCoroutine(this@TaskCenterPresenter)()
        }
    }

    override fun load() {
        scope.launch {
            // Seed from the repository's cached page before any await.
            if (pageData == null) {
                repo.pageData?.let { cached ->
                    pageData = cached
                    renderPage()
                }
            }

            // Read after the cache seed, so the spinner and error appear only when neither memory
            // nor the repository had a page.
            val hadNoData = pageData == null
            if (hadNoData) {
                view?.showLoadError(false, "")
                view?.showLoading()
            }

            // Prime task progress before fetching, giving up after 2.5 s.
            withTimeoutOrNull(2500L) {
                progressPrimer.prime()
            }

            repo.setTaskEnabled(enabled = true)
                .onSuccess {
                    pageData = it
                    renderPage()
                }
                .onFailure { e ->
                    if (hadNoData) {
                        view?.showLoadError(true, e.message ?: "")
                    }
                }
            // Runs after either outcome.
            view?.hideLoading()
        }
    }

    override fun onBannerTapped() {
        val banner = pageData?.limitedBanner ?: return
        view?.openEvent(banner.id)
    }

    override fun onMallItemTapped(itemId: String) {
        if (itemId.isNotEmpty()) view?.openRedeemDetail(itemId)
    }

    override fun onMallMoreTapped() {
        view?.openMall()
    }

    /**
     * Reports the watched reward ad and routes the outcome to the View.
     * When credited, the page is refreshed, and refreshed once more if the
     * reward-ad progress has not changed yet.
     */
    override fun onRewardAdWatched() {
        // The report runs in the observer's scope, so its lifetime follows that scope rather than
        // the presenter's; only the await is tied to the presenter.
        val report = rewardReports.scope.async { taskRewardReport(rewardReports) }
        scope.launch {
            when (val outcome = report.await()) {
                is Delivered -> {
                    view?.showRewardAdCredited()
                    // Read before the refresh so a change in progress can be detected. With no
                    // reward-ad task both reads are null and compare equal, so the retry still
                    // runs.
                    val before = sumRewardAdProgress()
                    // Refresh after a short delay; retry once after 2500 ms
                    // if the reward-ad progress is still unchanged.
                    delay(1_500L)
                    refreshPage()
                    val after = sumRewardAdProgress()
                    // At most one retry. Credit to first refresh takes 1.5 s; if progress has not
                    // moved (e.g. 2 before and 2 after), a second refresh follows at 4 s.
                    if (after == before) {
                        delay(2_500L)
                        refreshPage()
                    }
                }
                PendingMarker -> view?.showRewardAdQueued()
                is Rejected -> view?.showError(outcome.message)
            }
        }
    }

    override fun onTaskTapped(taskId: String) {
        // Unknown ids, or taps before any page has loaded, are ignored.
        val task = pageData?.dailyTasks?.firstOrNull { it.id == taskId } ?: return
        when (task.state) {
            DailyTaskState.CLAIMABLE -> scope.launch {
                ClaimTaskCoroutine(this@TaskCenterPresenter, taskId)()
            }

            DailyTaskState.IN_PROGRESS -> {
                if (task.isRewardAdTask) {
                    // Reward-ad tasks go to the rewarded-ad watch flow.
                    view?.playRewardAd(task)
                } else {
                    view?.performTaskAction(task)
                }
            }

            DailyTaskState.DONE -> Unit
        }
    }
}
