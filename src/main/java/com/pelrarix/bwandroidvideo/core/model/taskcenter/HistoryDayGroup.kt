/*
 * Bundles the history records that share one day label.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

data class HistoryDayGroup(
    val day: String,
    val records: List<HistoryRecord>,
)
