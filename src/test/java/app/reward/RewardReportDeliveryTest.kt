/*
 * Runs PendingRewardReportManager with the app's real PendingReportStorage and
 * RewardReportRepository over a proxied ApiService. The API answers taskAdReport with a task count
 * of 3 and mallAdView with the replaceable `mallAnswer`. Each manager() call builds a fresh
 * manager and loads the stored queue, so a second call acts as a restart that reads what the first
 * one persisted. The `sent` log records, per request, the endpoint, the first argument and the
 * report id.
 */
package app.reward

import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallAdUnlockProgress
import com.pelrarix.bwandroidvideo.core.model.taskcenter.RewardReport
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.MallAdViewDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.RewardReportRequest
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskCountDto
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Rewarded-ad reports sent by the app's own sender and kept in its own storage until the server settles them. */
@RunWith(RobolectricTestRunner::class)
class RewardReportDeliveryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val component = (context as App).generatedComponent() as SingletonCImpl
    private val deviceInfo = component.deviceInfoProvider.get()
    private val sent = mutableListOf<String>()
    /**
     * Count -1, requirement 0 and unlocked true, used by the first test to check clamping and the
     * unlock rule.
     */
    private var mallAnswer: ApiResponse<MallAdViewDto> = ApiResponse(1, null, MallAdViewDto(count = -1, required = 0, unlocked = true))

    private val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
        when (m.name) {
            "taskAdReport" -> { sent += "task ${args[0] == deviceInfo.androidId} ${(args[1] as RewardReportRequest).reportId}"; ApiResponse(1, null, TaskCountDto(3)) }
            "mallAdView" -> { sent += "mall ${args[0]} ${(args[1] as RewardReportRequest).reportId}"; mallAnswer }
            else -> error(m.name)
        }
    } as ApiService

    /**
     * Storage is built on the app context and the component's Moshi, and refreshPendingReports
     * reads it once before the manager is returned.
     */
    private fun manager() = PendingRewardReportManager(PendingReportStorage(context, component.moshiProvider.get()),
        RewardReportRepository(api, deviceInfo)).also { runBlocking { it.refreshPendingReports() } }

    @Test
    fun taskAndMallReportsAreSentToTheirEndpointsAndMapped() = runBlocking {
        val manager = manager()

        // A task report goes to taskAdReport, and the server's 3 is mapped into Delivered.
        assertEquals(Delivered(taskCount = 3), manager.saveReport(RewardReport("r1", RewardReport.Kind.TASK, null, 1L)))
        // Unlocked needs a positive requirement; negative counts clamp to zero.
        assertEquals(Delivered(mallProgress = MallAdUnlockProgress(0, 0, false)),
            manager.saveReport(RewardReport("r2", RewardReport.Kind.MALL, "m9", 2L)))
        assertEquals(listOf("task true r1", "mall m9 r2"), sent)
    }

    @Test
    fun reportStillInProgressIsKeptAcrossRestartsAndARefusalIsDropped() = runBlocking {
        mallAnswer = ApiResponse(0, "奖励处理中", null)
        // This code-0 message is mapped to pending, so r3 stays in storage.
        assertEquals(PendingMarker, manager().saveReport(RewardReport("r3", RewardReport.Kind.MALL, "m1", 3L)))

        mallAnswer = ApiResponse(0, "already claimed", null)
        // A fresh manager reloads r3 from storage; this time the server's refusal text becomes a
        // Rejected result.
        val restarted = manager()
        assertEquals(listOf("r3" to Rejected("already claimed")), restarted.deliverAllReports().map { it.first.reportId to it.second })
        // The rejection removed r3 from storage, so a third manager has nothing to deliver.
        assertEquals(emptyList<Any>(), manager().deliverAllReports())
        // r3 was sent twice, both times to mallAdView with the mall id m1.
        assertEquals(listOf("mall m1 r3", "mall m1 r3"), sent)
    }
}
