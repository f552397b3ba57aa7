/*
 * Checks ShareLinkRequest.of, which builds the request from untidy episode input.
 */
package com.pelrarix.bwandroidvideo.core.model.share

import org.junit.Assert.assertEquals
import org.junit.Test

/** A share request keeps episode context only for a real episode index. */
class ShareLinkRequestTest {
    @Test
    fun episodeContextIsTrimmedAndDroppedWithoutAValidIndex() {
        // With a valid index, the title is trimmed and a null last value becomes empty.
        assertEquals(
            ShareLinkRequest(7, ShareScene.PLAYER, 2, "EP3", ""),
            ShareLinkRequest.of(7, ShareScene.PLAYER, 2, " EP3 ", null),
        )
        val titleOnly = ShareLinkRequest(7, ShareScene.SHORT_DRAMA)
        // A negative or null index drops both the title and the last value, leaving the
        // two-argument form.
        assertEquals(titleOnly, ShareLinkRequest.of(7, ShareScene.SHORT_DRAMA, -1, "EP1", "m3u8"))
        assertEquals(titleOnly, ShareLinkRequest.of(7, ShareScene.SHORT_DRAMA, null, "EP1", "m3u8"))
        // Index 0 counts as valid.
        assertEquals(0, ShareLinkRequest.of(7, ShareScene.PLAYER, 0, null, "m3u8").episodeIndex)
    }
}
