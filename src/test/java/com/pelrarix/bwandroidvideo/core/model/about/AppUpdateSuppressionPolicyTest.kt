/*
 * Checks the two time rules of AppUpdateSuppressionPolicy, both in milliseconds: a four-hour
 * throttle on foreground checks, and a 24-hour quiet period after a version is dismissed. Both
 * take the current time as a parameter, so the tests pass fixed instants instead of reading a
 * clock.
 */
package com.pelrarix.bwandroidvideo.core.model.about

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** When the update check runs again and when a dismissed update dialog stays away. */
class AppUpdateSuppressionPolicyTest {
    private val hour = 60 * 60 * 1000L
    private fun info(mode: Int?, version: String?, size: Long? = null) =
        AppUpdateInfo(true, mode, version, "https://x/a.apk", null, null, size)

    @Test
    fun foregroundChecksAreThrottledForFourHours() {
        assertFalse(AppUpdateSuppressionPolicy.isForegroundThrottled(null, 0L))
        // The bound is exclusive: one millisecond short of four hours is throttled, exactly four
        // hours is not. A null last-check time never throttles.
        assertTrue(AppUpdateSuppressionPolicy.isForegroundThrottled(0L, 4 * hour - 1))
        assertFalse(AppUpdateSuppressionPolicy.isForegroundThrottled(0L, 4 * hour))
    }

    @Test
    fun dismissedVersionStaysSilentForADayUnlessForcedOrNewer() {
        val now = 30 * hour
        assertTrue(AppUpdateSuppressionPolicy.isUpdateSuppressed(info(1, "2.0"), "2.0", now - 23 * hour, now))
        assertFalse(AppUpdateSuppressionPolicy.isUpdateSuppressed(info(1, "2.0"), "2.0", now - 24 * hour, now))
        // A forced update (mode 2) and a version newer than the dismissed one both bypass the
        // quiet period, even when the dismissal happened just now.
        assertFalse(AppUpdateSuppressionPolicy.isUpdateSuppressed(info(2, "2.0"), "2.0", now, now))
        assertFalse(AppUpdateSuppressionPolicy.isUpdateSuppressed(info(1, "2.1"), "2.0", now, now))
        // A whitespace-only version that equals the dismissed one still is not suppressed.
        assertFalse(AppUpdateSuppressionPolicy.isUpdateSuppressed(info(null, " "), " ", now, now))
    }

    @Test
    fun packageSizeReadsInBinaryMegabytes() {
        assertEquals("1.5 MB", info(1, "2.0", 1_572_864L).getPackageSizeText())
        assertNull(info(1, "2.0", 0L).getPackageSizeText())
    }
}
