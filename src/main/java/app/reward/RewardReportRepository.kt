/*
 * Sends one reward report to the server and turns the reply into a delivery result. Task reports
 * go to the task endpoint with the device id, and mall reports go to the mall view endpoint with
 * the item id. A success reply with data becomes Delivered, carrying the task count or the mall
 * unlock progress. An in-progress message or an IOException becomes PendingMarker, and anything
 * else becomes Rejected with the server or exception message.
 */
package app.reward

import app.net.DeviceInfo2
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallAdUnlockProgress
import com.pelrarix.bwandroidvideo.core.model.taskcenter.RewardReport
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.MallAdViewDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.RewardReportRequest
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskCountDto
import java.io.IOException
import javax.inject.Inject

internal class RewardReportRepository @Inject constructor(
    private val api: ApiService,
    private val deviceInfo: DeviceInfo2
) : ReportSender {

    override suspend fun reportReward(report: RewardReport): DeliveryResult {
        return try {
            val body = RewardReportRequest(reportId = report.reportId)
            val response = when (report.kind) {
                RewardReport.Kind.TASK -> api.taskAdReport(
                    deviceId = deviceInfo.androidId,
                    req = body
                )
                // A missing itemId is sent as an empty id.
                RewardReport.Kind.MALL -> api.mallAdView(
                    id = report.itemId.orEmpty(),
                    req = body
                )
            }
            val data = response.data
            // Both the success flag and non-null data are needed, so a success reply without data
            // falls through to the message check.
            if (response.isSuccess && data != null) {
                when (report.kind) {
                    RewardReport.Kind.TASK -> Delivered(
                        taskCount = (data as TaskCountDto).count
                    )
                    RewardReport.Kind.MALL -> {
                        val value = data as MallAdViewDto
                        // Negative values are clamped to 0, and unlocked holds only when required
                        // is above 0, so unlocked true with required 0 gives false.
                        Delivered(
                            mallProgress = MallAdUnlockProgress(
                                count = value.count.coerceAtLeast(0),
                                required = value.required.coerceAtLeast(0),
                                unlocked = value.unlocked && value.required > 0
                            )
                        )
                    }
                }
            } else {
                val message = response.msg
                // A "处理中" message is handled like a network failure.
                if (message?.contains("处理中") == true) {
                    PendingMarker
                } else {
                    Rejected(message ?: "上报失败")
                }
            }
        } catch (_: IOException) {
            // Timeouts and connection errors from the API call end here, the same result as the
            // in-progress message.
            PendingMarker
        } catch (exception: Exception) {
            Rejected(exception.message ?: "上报失败")
        }
    }
}
