/*
 * Holds a heat trend's peak, latest value and per-point data. The empty check treats the trend as
 * empty only when every value is zero.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail

/**
 * 热度趋势:峰值/最新值及其日期文案,和逐点数据。
 */
data class VideoHeatTrend(
    val peak: Double,
    /** 峰值对应日期文案。 */
    val peakDate: String,
    val latest: Double,
    /** 最新值对应日期文案。 */
    val latestAt: String,
    val points: List<Point>,
) {
    /** 峰值、最新值与所有点均为 0 时视为空。 */
    val isEmpty: Boolean get() = latest == 0.0 && peak == 0.0 && points.all { it.value == 0.0 }

    /** 单个趋势点:标签与数值。 */
    data class Point(val label: String, val value: Double)

    companion object {
        /**
         * EMPTY counts as empty because `all` on an empty point list is true.
         */
        val EMPTY = VideoHeatTrend(0.0, "", 0.0, "", emptyList())
    }
}
