package com.pelrarix.bwandroidvideo.core.model.app

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Decides whether a notice popup should show, given its frequency, the last time it was
 * shown (null if never) and now. Days are compared in [timeZone] (defaults to the device
 * timezone).
 */
object NoticeDisplayPolicy {
  fun shouldShow(
    frequency: NoticeFrequency,
    lastShownAtMs: Long?,
    nowMs: Long,
    timeZone: TimeZone = TimeZone.getDefault(),
  ): Boolean = when (frequency) {
    NoticeFrequency.ALWAYS -> true
    // only if never shown before
    NoticeFrequency.ONCE -> lastShownAtMs == null
    // only if not yet shown on the current calendar day
    NoticeFrequency.DAILY -> lastShownAtMs == null || !isSameLocalDay(lastShownAtMs, nowMs, timeZone)
  }

  private fun isSameLocalDay(aMs: Long, bMs: Long, timeZone: TimeZone): Boolean {
    // Locale.US keeps a Gregorian calendar even where the device locale would choose another.
    val a = Calendar.getInstance(timeZone, Locale.US).apply { timeInMillis = aMs }
    val b = Calendar.getInstance(timeZone, Locale.US).apply { timeInMillis = bMs }
    // Year is compared too, so the same date a year apart differs. Days split at local midnight:
    // 23:30 and 00:30 count as different days.
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
      a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
  }
}
