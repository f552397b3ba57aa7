package app.reward

import com.pelrarix.bwandroidvideo.core.model.taskcenter.RewardReport
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Keeps reward reports in a locally persisted queue and delivers them through
 * [sender].
 *
 * Report ids that are currently being delivered are tracked so that a call to
 * [deliverAllReports] skips reports that are already in flight.
 */
class PendingRewardReportManager(
    private val storage: ReportStorage,
    private val sender: ReportSender
) {

    private val mutex = Mutex()
    /**
     * Completed by refreshPendingReports; public calls wait on it so nothing runs before the
     * stored queue is loaded.
     */
    private val stateFlow = CompletableDeferred<Unit>()
    private var reports: List<RewardReport> = emptyList()
    private val deliveredReportIds = mutableSetOf<String>()

    /**
     * Delivers every queued report that is not already in flight, in queue order.
     *
     * Delivery stops at the first [PendingMarker] result; the reports after it
     * are released so a later run can deliver them.
     */
    suspend fun deliverAllReports(): List<Pair<RewardReport, DeliveryResult>> {
        stateFlow.await()

        // Claims reports not in flight and marks their ids in one locked step, so concurrent runs
        // never send one twice.
        val reportsToDeliver = mutex.withLock {
            reports.filterNot { deliveredReportIds.contains(it.reportId) }.also { deliveredIds ->
                deliveredReportIds += deliveredIds.map { report -> report.reportId }
            }
        }

        val deliveryResults = mutableListOf<Pair<RewardReport, DeliveryResult>>()
        var stoppedAtIndex = -1

        for ((index, report) in reportsToDeliver.withIndex()) {
            val result = try {
                deliverReport(report)
            } catch (e: Throwable) {
                withContext(NonCancellable) {
                    mutex.withLock { deliveredReportIds.removeAll(reportsToDeliver.drop(index).map { it.reportId }.toSet()) }
                }
                throw e
            }
            deliveryResults += report to result
            // This report stays queued; deliverReport already released its id.
            if (result == PendingMarker) {
                stoppedAtIndex = index
                break
            }
        }

        if (stoppedAtIndex < 0) {
            return deliveryResults
        }

        mutex.withLock {
            // With five claimed and a stop at index 1, ids at indices 2 to 4 are released.
            val unsentIds = reportsToDeliver.drop(stoppedAtIndex + 1).map { it.reportId }
            deliveredReportIds.removeAll(unsentIds.toSet())
        }

        return deliveryResults
    }

    /**
     * Appends [report] to the queue, persists the queue, then delivers the report.
     */
    suspend fun saveReport(report: RewardReport): DeliveryResult {
        stateFlow.await()

        mutex.withLock {
            reports = reports + report
            // Marked in flight so a concurrent deliverAllReports skips it.
            deliveredReportIds += report.reportId
            val latestReports = reports
            // Persisted before sending, so the report survives if sending never completes.
            withContext(Dispatchers.IO) { storage.storeReports(latestReports) }
        }

        return deliverReport(report)
    }

    /**
     * Sends a single [report]. Unless the result is [PendingMarker], the report
     * is removed from memory and local storage.
     */
    private suspend fun deliverReport(report: RewardReport): DeliveryResult {
        val result = try {
            sender.reportReward(report)
        } catch (e: Throwable) {
            withContext(NonCancellable) { mutex.withLock { deliveredReportIds.remove(report.reportId) } }
            throw e
        }

        mutex.withLock {
            // Released whatever the result, so a pending report can be claimed again.
            deliveredReportIds.remove(report.reportId)

            if (result == PendingMarker) {
                return result
            }

            reports = reports.filterNot { it.reportId == report.reportId }
            withContext(Dispatchers.IO) { storage.storeReports(reports) }
        }

        return result
    }

    /**
     * Loads the persisted queue once and then lets waiting deliveries proceed.
     */
    suspend fun refreshPendingReports() {
        mutex.withLock {
            // Later calls keep the in-memory queue.
            if (!stateFlow.isCompleted) {
                reports = withContext(Dispatchers.IO) { storage.load() }
                stateFlow.complete(Unit)
            }
        }
    }
}
