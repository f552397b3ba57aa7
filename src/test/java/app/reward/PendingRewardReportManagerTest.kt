/*
 * Tests PendingRewardReportManager with an in-memory ReportStorage that counts loads and a
 * ReportSender scripted by report id. Each test calls refreshPendingReports first to load the
 * stored queue. It then saves or delivers reports and checks what was sent, what each delivery
 * returned and what remains stored. Results come back as report and result pairs in the order they
 * were tried.
 */
package app.reward

import com.pelrarix.bwandroidvideo.core.model.taskcenter.RewardReport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The task-center reward queue: reports persist until delivered or rejected, and wait on pending. */
class PendingRewardReportManagerTest {

    /**
     * Holds the stored list in a property the tests can read or replace, and counts every load.
     */
    private class MemoryStorage(var saved: List<RewardReport> = emptyList()) : ReportStorage {
        var loads = 0
        override fun load(): List<RewardReport> { loads++; return saved }
        override fun storeReports(reports: List<RewardReport>) { saved = reports }
    }

    /** Answers each report by id; ids with no answer are delivered. */
    private class ScriptedSender(val answers: MutableMap<String, DeliveryResult>) : ReportSender {
        val sent = mutableListOf<String>()
        override suspend fun reportReward(report: RewardReport): DeliveryResult {
            sent += report.reportId
            // taskCount is the number of sends so far, so the first delivered report carries 1.
            return answers[report.reportId] ?: Delivered(taskCount = sent.size)
        }
    }

    /**
     * Task reports with no mall id and a fixed 1L; only the id differs.
     */
    private fun report(id: String) = RewardReport(id, RewardReport.Kind.TASK, null, 1L)

    @Test
    fun savedReportIsPersistedThenDroppedOnceDelivered() = runBlocking {
        val storage = MemoryStorage()
        val sender = ScriptedSender(mutableMapOf())
        val manager = PendingRewardReportManager(storage, sender)
        manager.refreshPendingReports()

        // Saving delivers at once: the send succeeds and the report leaves storage.
        val result = manager.saveReport(report("a"))

        assertEquals(Delivered(taskCount = 1), result)
        assertEquals(listOf("a"), sender.sent)
        assertTrue(storage.saved.isEmpty())
    }

    @Test
    fun pendingStopsTheRunAndKeepsItAndLaterReportsQueued() = runBlocking {
        val storage = MemoryStorage(listOf(report("a"), report("b"), report("c")))
        // b answers pending and a is rejected; c is unscripted, so it would be delivered.
        val sender = ScriptedSender(mutableMapOf("b" to PendingMarker, "a" to Rejected("no")))
        val manager = PendingRewardReportManager(storage, sender)
        manager.refreshPendingReports()

        val first = manager.deliverAllReports()

        // a is rejected (dropped), b stays pending and c is never tried in this run.
        assertEquals(listOf("a", "b"), first.map { it.first.reportId })
        assertEquals(PendingMarker, first[1].second)
        // The rejected a is dropped from storage, while the pending b and the untried c stay, in
        // order.
        assertEquals(listOf("b", "c"), storage.saved.map { it.reportId })

        sender.answers.remove("b")
        // With b no longer scripted, the next run starts again at b and delivers both; the sender
        // has now seen a, b, b and c.
        val second = manager.deliverAllReports()

        assertEquals(listOf("b", "c"), second.map { it.first.reportId })
        assertTrue(storage.saved.isEmpty())
    }

    @Test
    fun storedQueueIsLoadedOnlyOnce() = runBlocking {
        val storage = MemoryStorage(listOf(report("a")))
        val manager = PendingRewardReportManager(storage, ScriptedSender(mutableMapOf("a" to PendingMarker)))

        manager.refreshPendingReports()
        // Emptying storage after the first load does not change the queue the manager already
        // holds.
        storage.saved = emptyList()
        manager.refreshPendingReports()

        // The second refresh does not read storage again.
        assertEquals(1, storage.loads)
        assertEquals(listOf("a"), manager.deliverAllReports().map { it.first.reportId })
    }
}
