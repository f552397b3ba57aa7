/*
 * One history entry with type, category, time text and amount.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

data class HistoryRecord(
    val id: String,
    val type: HistoryRecordType,
    val category: String,
    val whenText: String,
    val amount: Int,
) {
    /**
     * Text before the first space, e.g. "Mon 10:00" gives "Mon"; all of it if there is no space.
     */
    val dayKey: String get() = whenText.substringBefore(' ')
}
