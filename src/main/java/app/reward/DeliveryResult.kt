package app.reward

import com.pelrarix.bwandroidvideo.core.model.taskcenter.RewardReport

/** Outcome of delivering one reward report: [Delivered], [Rejected] or [PendingMarker]. */
sealed interface DeliveryResult

/** The report could not be delivered yet (network failure or still in progress); it stays queued. */
object PendingMarker : DeliveryResult

/** Sends one reward report to the server. */
interface ReportSender {
    suspend fun reportReward(report: RewardReport): DeliveryResult
}

/** Persists the queue of reward reports not yet delivered. */
interface ReportStorage {
    fun load(): List<RewardReport>

    fun storeReports(reports: List<RewardReport>)
}
