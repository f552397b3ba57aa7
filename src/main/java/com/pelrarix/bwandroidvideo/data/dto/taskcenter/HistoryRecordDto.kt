/*
 * Holds one history record with defaults for every property; `when` is backticked because it is a
 * Kotlin keyword.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryRecordDto(
    val id: String = "",
    val type: String? = null,
    val category: String? = null,
    val `when`: String? = null,
    val amount: Int = 0,
)
