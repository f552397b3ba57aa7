/*
 * Checks the mapping between RecommendStyle and the server's raw numbers, and each style's grid
 * span, full-width flag and ad flag.
 */
package com.pelrarix.bwandroidvideo.core.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Section styles read from the server's raw numbers, and the grid spans they take. */
class RecommendStyleTest {
    @Test
    fun rawNumbersMapBackAndUnknownOnesFallBackToDouble() {
        // Every style's own raw value maps back to that style.
        RecommendStyle.entries.forEach { assertEquals(it, RecommendStyle.fromRaw(it.raw)) }
        assertEquals(RecommendStyle.NAV_ROWS, RecommendStyle.fromRaw(14))
        // An unknown number such as 3 falls back to DOUBLE in fromRaw but gives null in
        // fromRawOrNull, while 4 maps to DOUBLE.
        assertEquals(RecommendStyle.DOUBLE, RecommendStyle.fromRaw(3))
        assertNull(RecommendStyle.fromRawOrNull(3))
        assertEquals(RecommendStyle.DOUBLE, RecommendStyle.fromRawOrNull(4))
    }

    @Test
    fun fullWidthContainersAreExactlyTheSixSpanStylesAndOnlyAdStylesAreAds() {
        // A style is a full-width container exactly when its span count is 6.
        RecommendStyle.entries.forEach { assertEquals(it.name, it.spanCount == 6, it.isFullWidthContainer) }
        assertEquals(listOf(2, 2, 3), listOf(RecommendStyle.SINGLE, RecommendStyle.MIXTURE, RecommendStyle.DOUBLE).map { it.spanCount })
        // The ad styles are those with raw values 21, 22 and 23, in entry order.
        assertEquals(listOf(21, 22, 23), RecommendStyle.entries.filter { it.isAd }.map { it.raw })
    }
}
