/*
 * Checks VideoCommentReportDescription.normalize, which trims, turns blank text into null and caps
 * at 200 code points. Also checks length, which counts code points.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail.comment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The free-text description sent with a comment report: trimmed, blank dropped, capped by characters. */
class VideoCommentReportDescriptionTest {
    @Test
    fun blankIsDroppedAndTextIsTrimmed() {
        assertNull(VideoCommentReportDescription.normalize(null))
        assertNull(VideoCommentReportDescription.normalize(" \n\t "))
        assertEquals("spam", VideoCommentReportDescription.normalize("  spam \n"))
    }

    @Test
    fun capCountsCodePointsAndNeverSplitsAnEmoji() {
        val emoji = "\uD83D\uDE00"
        // 201 emoji are 402 chars. The cap counts code points, so 200 whole emoji (400 chars)
        // remain.
        val long = emoji.repeat(201)
        val capped = VideoCommentReportDescription.normalize(long)!!
        assertEquals(200, VideoCommentReportDescription.length(capped))
        assertEquals(emoji.repeat(200), capped)
        // Trimming happens before the cap, so 200 letters padded with spaces keep all 200.
        assertEquals("a".repeat(200), VideoCommentReportDescription.normalize(" " + "a".repeat(200) + " "))
        // The length of null is 0.
        assertEquals(0, VideoCommentReportDescription.length(null))
    }
}
