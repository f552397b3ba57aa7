/*
 * Drives TaskCenterPresenter with collaborators taken from the app's Hilt singleton component,
 * except for a repository over a proxy ApiService. The proxy serves a page of three tasks: a
 * claimable "sign", an in-progress "ads" whose progress comes from rewarded ads, and an
 * in-progress "share". Claims succeed with 10 coins, and any other request fails with code 0. The
 * view records events in calls, and settle idles the main looper until a condition holds. The test
 * expects each tap to be routed by the task's state and progress source.
 */
package app.taskcenter.ui

import android.os.Looper
import app.queue.TaskQueue
import app.repository.TaskCenterRepository
import app.source.TaskProgressProvider
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.core.model.taskcenter.CheckInData
import com.pelrarix.bwandroidvideo.core.model.taskcenter.DailyTaskItem
import com.pelrarix.bwandroidvideo.core.model.taskcenter.LimitedBanner
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallPreviewItem
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskAssets
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskUserProfile
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.DailyTaskItemDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskAssetsDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskCenterPageDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskEarnedCoinsDto
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.TaskCenterContract
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The task center: the page is loaded, a claimable task is claimed and its coins added, other tasks lead to their action or the rewarded ad. */
@RunWith(RobolectricTestRunner::class)
class TaskCenterPresenterTest {
    /**
     * Casting to SingletonCImpl exposes the component's providers, so the reward ad manager and
     * the report committer are the app's own instances.
     */
    private val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonCImpl
    /**
     * The proxy adds claims from whatever thread the repository calls it on, so those additions
     * and settle's checks both hold the lock on calls.
     */
    private val calls = mutableListOf<String>()
    private var tasks: List<DailyTaskItem> = emptyList()
    /**
     * Stays at -1 until renderHeader runs.
     */
    private var coins = -1

    private val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
        when (m.name) {
            "taskCenter" -> ApiResponse(1, null, TaskCenterPageDto(assets = TaskAssetsDto(coins = 5), dailyTasks = listOf(
                DailyTaskItemDto(id = "sign", total = 1, progress = 1, rewardCoins = 10, state = "claimable"),
                DailyTaskItemDto(id = "ads", total = 3, state = "in_progress", progressSource = DailyTaskItem.PROGRESS_SOURCE_REWARD_AD),
                DailyTaskItemDto(id = "share", total = 1, state = "in_progress"))))
            "taskDailyClaim" -> { synchronized(calls) { calls += "claim ${args[0]}" }; ApiResponse(1, null, TaskEarnedCoinsDto(earnedCoins = 10)) }
            else -> ApiResponse(0, "not served", null)   // the progress primer's status request
        }
    } as ApiService

    /**
     * TaskProgressProvider receives this same repository, so the presenter and the provider work
     * on one page.
     */
    private val repo = TaskCenterRepository(api, component.serviceProviderFactoryProvider.get(), component.deviceInfoProvider.get())
    private val presenter = TaskCenterPresenter(repo, SingletonCImpl.getRewardAdManagerProvider(component).get(),
        TaskProgressProvider(repo, TaskQueue()), SingletonCImpl.getRewardReportCommitterProvider(component).get())

    /**
     * Tries up to 400 rounds about 10 ms apart, roughly 4 s, then fails with the recorded calls to
     * show how far the work got.
     */
    private fun settle(until: () -> Boolean) {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (synchronized(calls) { until() }) return; Thread.sleep(10) }
        error("not settled: $calls")
    }

    @Test
    fun claimableTaskIsClaimedAndOthersLeadToTheirAction() {
        presenter.attach(object : TaskCenterContract.View {
            override fun showLoading() {}
            // hideLoading serves as the signal that the page load has finished.
            override fun hideLoading() { calls += "loaded" }
            // The header carries the coin balance: 5 after the load and 15 after the claim.
            override fun renderHeader(user: TaskUserProfile, assets: TaskAssets) { coins = assets.coins }
            override fun renderMallPreview(items: List<MallPreviewItem>) {}
            override fun renderCheckIn(checkIn: CheckInData) {}
            override fun renderLimitedBanner(banner: LimitedBanner?) {}
            override fun renderTasks(tasks: List<DailyTaskItem>) { this@TaskCenterPresenterTest.tasks = tasks }
            override fun performTaskAction(task: DailyTaskItem) { calls += "action ${task.id}" }
            override fun playRewardAd(task: DailyTaskItem) { calls += "ad ${task.id}" }
            override fun openMall() {}
            override fun openRedeemDetail(itemId: String) {}
            override fun openEvent(eventId: Int) {}
            override fun showTaskClaimSuccess(task: DailyTaskItem, earnedCoins: Int) { calls += "claimed ${task.id} +$earnedCoins" }
            override fun showCheckInSuccess(earnedCoins: Int) {}
            override fun showRewardAdQueued() {}
            override fun showRewardAdCredited() {}
            override fun showLoadError(show: Boolean, message: String) { if (show) calls += "error page" }
            override fun showError(message: String) { calls += "error $message" }
        })
        presenter.load()
        settle { "loaded" in calls }
        assertEquals(listOf("sign", "ads", "share"), tasks.map { it.id })

        // "sign" is claimable, so tapping it sends a claim request and then reports success with
        // the 10 earned coins.
        presenter.onTaskTapped("sign")
        settle { calls.any { it.startsWith("claimed") } }
        // "ads" takes its progress from rewarded ads and leads to playRewardAd; "share" leads to
        // performTaskAction.
        presenter.onTaskTapped("ads")
        presenter.onTaskTapped("share")
        presenter.onTaskTapped("sign")   // now done: nothing more
        shadowOf(Looper.getMainLooper()).idle()

        // The exact list also proves that no error was shown and that the second tap on "sign"
        // sent no second claim.
        assertEquals(listOf("loaded", "claim sign", "claimed sign +10", "ad ads", "action share"), calls)
        // 5 + 10 = 15.
        assertEquals(15, coins)
    }
}
