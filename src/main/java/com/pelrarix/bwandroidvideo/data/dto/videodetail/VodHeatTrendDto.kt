/*
 * Heat trend payload holding peak and latest values with their date strings, plus a list of dated
 * heat points; every field has a default, so any key may be absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VodHeatTrendDto(
    @Json(name = "peak") val peak: Double = 0.0,
    @Json(name = "peak_date") val peakDate: String = "",
    @Json(name = "latest") val latest: Double = 0.0,
    @Json(name = "latest_at") val latestAt: String = "",
    @Json(name = "points") val points: List<PointDto> = emptyList(),
) {
    @JsonClass(generateAdapter = true)
    data class PointDto(
        @Json(name = "date") val date: String = "",
        @Json(name = "heat") val heat: Double = 0.0,
    )
}
