/*
 * Checks ReviewEditorRules.validate, which looks at stars first, then text length in code points,
 * then whether anything changed from the user's existing Original.
 */
package com.pelrarix.bwandroidvideo.core.model.review

import com.pelrarix.bwandroidvideo.core.model.review.ReviewEditorRules.Original
import com.pelrarix.bwandroidvideo.core.model.review.ReviewEditorRules.Verdict
import org.junit.Assert.assertEquals
import org.junit.Test

/** The review editor's check before sending. */
class ReviewEditorRulesTest {
    /**
     * Zero stars, empty text and no status.
     */
    private val none = Original(0, "", null)

    @Test
    fun starsFirstThenLengthInCodePointsThenUnchangedUnlessRejected() {
        // Stars are checked before length, so 2000 characters with zero stars still give NO_STARS.
        // A value of 6 is out of range too.
        assertEquals(Verdict.NO_STARS, ReviewEditorRules.validate(0, "x".repeat(2000), none))
        assertEquals(Verdict.NO_STARS, ReviewEditorRules.validate(6, "ok", none))
        // Three emoji are six chars but three code points.
        assertEquals(Verdict.OK, ReviewEditorRules.validate(5, " \uD83D\uDE00\uD83D\uDE00\uD83D\uDE00 ", none, maxLength = 3))
        // Four code points exceed a maximum of 3.
        assertEquals(Verdict.TOO_LONG, ReviewEditorRules.validate(5, "abcd", none, maxLength = 3))

        val mine = Original(4, "nice film", ReviewStatus.APPROVED)
        // The text is trimmed before it is compared, so the same stars with padded text give
        // UNCHANGED.
        assertEquals(Verdict.UNCHANGED, ReviewEditorRules.validate(4, " nice film ", mine))
        assertEquals(Verdict.OK, ReviewEditorRules.validate(3, "nice film", mine))
        // A REJECTED original may be sent again unchanged.
        assertEquals(Verdict.OK, ReviewEditorRules.validate(4, "nice film", mine.copy(status = ReviewStatus.REJECTED)))
    }
}
