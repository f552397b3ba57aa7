/*
 * Request body carrying one required report id, sent as report_id.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardReportRequest(
    @Json(name = "report_id") val reportId: String,
)
