/*
 * Checks NoticeDisplayPolicy.shouldShow, which takes a frequency, the last shown instant or null,
 * the current instant and a time zone. DAILY is counted by calendar day in that zone. Two instants
 * one hour apart, on either side of Shanghai midnight, make the day boundary visible.
 */
package com.pelrarix.bwandroidvideo.core.model.app

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.TimeZone

/** When the start-up notice popup shows again, by its frequency and the last time it showed. */
class NoticeDisplayPolicyTest {
    private val shanghai = TimeZone.getTimeZone("Asia/Shanghai")

    // 2026-03-05 23:30 and 2026-03-06 00:30 in Asia/Shanghai (UTC+8).
    private val lateEvening = 1772724600000L
    private val afterMidnight = lateEvening + 3_600_000L

    private fun show(frequency: NoticeFrequency, last: Long?, now: Long) =
        NoticeDisplayPolicy.shouldShow(frequency, last, now, shanghai)

    @Test
    fun dailyNoticesShowAgainAfterLocalMidnightOnly() {
        assertEquals(true, show(NoticeFrequency.DAILY, null, lateEvening))
        // Shown ten hours earlier, at 13:30 on the same local day, so it does not show again.
        assertEquals(false, show(NoticeFrequency.DAILY, lateEvening - 3_600_000L * 10, lateEvening))
        assertEquals(true, show(NoticeFrequency.DAILY, lateEvening, afterMidnight))
        assertEquals(true, show(NoticeFrequency.DAILY, lateEvening, lateEvening + 365L * 86_400_000L))
        // The same two instants fall on one day in UTC (15:30 and 16:30).
        assertEquals(false, NoticeDisplayPolicy.shouldShow(NoticeFrequency.DAILY, lateEvening, afterMidnight, TimeZone.getTimeZone("UTC")))
    }

    @Test
    fun onceNoticesShowOnlyWhenNeverShownAndUnknownFrequenciesCountAsOnce() {
        assertEquals(true, show(NoticeFrequency.ONCE, null, lateEvening))
        // ONCE ignores time: any non-null last shown instant, even 0, blocks the notice.
        assertEquals(false, show(NoticeFrequency.ONCE, 0L, afterMidnight))
        assertEquals(true, show(NoticeFrequency.ALWAYS, lateEvening, lateEvening))
        // The unknown code 9 and null both fall back to ONCE, while 2 maps to DAILY.
        assertEquals(listOf(NoticeFrequency.ONCE, NoticeFrequency.ONCE, NoticeFrequency.DAILY), listOf(null, 9, 2).map(NoticeFrequency::from))
    }
}
