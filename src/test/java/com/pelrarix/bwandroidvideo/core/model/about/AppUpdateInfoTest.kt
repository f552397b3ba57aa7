/*
 * Checks the force flag and the package size text of AppUpdateInfo, through a helper that varies
 * only the mode and the size.
 */
package com.pelrarix.bwandroidvideo.core.model.about

import org.junit.Assert.assertEquals
import org.junit.Test

/** The update dialog's force flag and package size line. */
class AppUpdateInfoTest {
    private fun info(mode: Int?, size: Long?) = AppUpdateInfo(true, mode, "2.0", "u", "t", "l", size)

    @Test
    fun onlyMode2ForcesTheUpdate() {
        // Of null, 1, 2 and 3, just 2 forces the update.
        assertEquals(listOf(false, false, true, false), listOf(null, 1, 2, 3).map { info(it, null).isForceUpdate() })
    }

    @Test
    fun sizeIsShownInBinaryMegabytesAndHiddenWhenUnknownOrNotPositive() {
        // 1572864 bytes is 1.5 × 1024 × 1024. A single byte rounds down to 0.0 MB but is still
        // shown.
        assertEquals("1.5 MB", info(2, 1_572_864L).getPackageSizeText())
        assertEquals("0.0 MB", info(2, 1L).getPackageSizeText())
        assertEquals(listOf<String?>(null, null, null), listOf(null, 0L, -5L).map { info(1, it).getPackageSizeText() })
    }
}
