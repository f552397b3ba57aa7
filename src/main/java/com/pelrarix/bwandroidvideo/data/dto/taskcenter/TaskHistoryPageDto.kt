/*
 * Holds a task-history page read from JSON: coin balance, monthly income and expense, and records,
 * each defaulting when absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskHistoryPageDto(
    @Json(name = "current_coins") val currentCoins: Int = 0,
    @Json(name = "month_income") val monthIncome: Int = 0,
    @Json(name = "month_expense") val monthExpense: Int = 0,
    val records: List<HistoryRecordDto> = emptyList(),
)
