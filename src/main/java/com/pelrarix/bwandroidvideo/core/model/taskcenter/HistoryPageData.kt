/*
 * Current coins, month income and expense totals, plus the history record list.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

data class HistoryPageData(
    val currentCoins: Int,
    val monthIncome: Int,
    val monthExpense: Int,
    val records: List<HistoryRecord>,
)
