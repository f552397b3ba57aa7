/*
 * Checks the text properties of DownloadItem, through a helper where only the progress and the two
 * byte counts vary. The locale is set before each test so decimals use a dot.
 */
package com.pelrarix.bwandroidvideo.core.model.download

import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The texts a download row shows (DownloadAdapter). */
class DownloadItemTest {
    private val saved = Locale.getDefault()

    @Before
    fun fixLocale() = Locale.setDefault(Locale.US)

    @After
    fun restoreLocale() = Locale.setDefault(saved)

    /**
     * makeId joins the three numbers with underscores, giving 12_0_3.
     */
    private fun item(progress: Float, total: Long, done: Long) = DownloadItem(DownloadItem.makeId(12, 0, 3), 12, "T", "c",
        "E", 3, "S", 0, "u", DownloadState.fromRaw(1), progress, total, done, 0L, null)

    @Test
    fun sizesStepBy1024AndProgressIsClamped() {
        val row = item(0.456f, 3L * 1024 * 1024 * 1024, 1536)
        assertEquals("12_0_3", row.id)
        // 3 × 1024³ bytes reads 3.0 GB and 1536 bytes reads 1.5 KB. A progress of 0.456 becomes a
        // percentage with one decimal.
        assertEquals(listOf("45.6%", "3.0 GB", "1.5 KB"), listOf(row.progressText, row.fileSizeText, row.downloadedSizeText))

        val unknown = item(1.7f, 0, 0)
        // Progress above 1 clamps to 100.0%. A total size of 0 shows as empty, while 0 downloaded
        // bytes reads 0 B.
        assertEquals(listOf("100.0%", "", "0 B"), listOf(unknown.progressText, unknown.fileSizeText, unknown.downloadedSizeText))
        // Unknown raw state codes fall back to WAITING.
        assertEquals(DownloadState.WAITING, DownloadState.fromRaw(99))
    }
}
