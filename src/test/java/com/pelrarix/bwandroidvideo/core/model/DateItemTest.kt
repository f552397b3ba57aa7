package com.pelrarix.bwandroidvideo.core.model

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

/** The 13-day date strip around a centre date. */
class DateItemTest {
    @Test
    fun stripRunsSixDaysEitherSideAcrossAMonthEnd() {
        val centre = Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, 2, 15, 0) }.time

        val days = DateItem.generate13Days(centre)

        assertEquals(13, days.size)
        assertEquals("02-25", days.first().dateString)
        assertEquals("03-02", days[6].dateString)
        assertEquals("03-08", days.last().dateString)
        // 2024-03-02 was a Saturday; 2024-02-29 (leap day) a Thursday.
        assertEquals(listOf("四", "五", "六"), days.subList(4, 7).map { it.displayWeekday })
        assertEquals("02-29", days[4].dateString)
        // A strip that does not hold today has nothing selected.
        assertEquals(0, days.count { it.isToday || it.isSelected })
    }
}
