/*
 * Builds a 13-day strip centred on a given day, each item holding a weekday symbol and an MM-dd
 * string; generate13Days fills it and uses isSameDay to mark the entry for the current date as
 * both today and selected.
 */
package com.pelrarix.bwandroidvideo.core.model

import java.util.Calendar
import java.util.Date

data class DateItem(
    val date: Date,
    val weekday: String,
    val dateString: String,
    val isToday: Boolean,
    val isSelected: Boolean
) {
    /**
     * Today's entry shows a fixed label in place of its weekday symbol.
     */
    val displayWeekday: String
        get() = if (isToday) "今" else weekday

    companion object {
        private val WEEKDAY_SYMBOLS =
            listOf("日", "一", "二", "三", "四", "五", "六")

        /**
         * Compares year and day-of-year only, so times of day are ignored.
         */
        private fun isSameDay(date1: Date, date2: Date): Boolean {
            val cal1 = Calendar.getInstance().apply { time = date1 }
            val cal2 = Calendar.getInstance().apply { time = date2 }
            return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
        }

        /**
         * Covers offsets -6..6 around centerDate, so March 10 gives March 4 through March 16; if
         * today falls outside that span, no item is selected.
         */
        fun generate13Days(centerDate: Date = Date()): List<DateItem> {
            val calendar = Calendar.getInstance()
            val today = Calendar.getInstance().apply {
                time = Date()
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            return (-6..6).map { offset ->
                calendar.time = centerDate
                // Each step starts again from centerDate, set just above, so offsets don't add up;
                // add rolls over month and year ends.
                calendar.add(Calendar.DAY_OF_YEAR, offset)
                val date = calendar.time
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) // 1=Sunday, 2=Monday, ..., 7=Saturday
                val weekdayIndex = dayOfWeek - 1 // 转换为 0-6 的索引
                val month = calendar.get(Calendar.MONTH) + 1 // Calendar.MONTH 从 0 开始，需要加 1
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val isToday = isSameDay(date, today.time)
                
                DateItem(
                    date = date,
                    weekday = WEEKDAY_SYMBOLS[weekdayIndex],
                    dateString = String.format("%02d-%02d", month, day),
                    isToday = isToday,
                    isSelected = isToday
                )
            }
        }
    }
}
