/*
 * Checks DetailActionIcon.Full.url, which picks an image by night mode and selection.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail

import org.junit.Assert.assertEquals
import org.junit.Test

/** Which image a detail action button shows for day/night and selected state. */
class DetailActionIconTest {
    @Test
    fun selectedFallsBackWithinItsModeAndNightNeverUsesTheDayImage() {
        val full = DetailActionIcon.Full(light = "l", dark = "d", lightSelected = "ls", darkSelected = "ds")
        // With all four images set, each flag pair gets its own image.
        assertEquals(listOf("l", "ls", "d", "ds"), listOf(false to false, false to true, true to false, true to true)
            .map { (night, selected) -> full.url(night, selected) })
        val plain = DetailActionIcon.Full(light = "l", dark = "d")
        // Without selected images, selection falls back to the plain image of the same mode, so
        // night mode stays on the dark image.
        assertEquals("d", plain.url(night = true, selected = true))
        assertEquals("l", plain.url(night = false, selected = true))
    }
}
