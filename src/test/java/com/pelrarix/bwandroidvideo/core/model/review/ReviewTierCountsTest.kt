/*
 * Checks ReviewTierCounts, a map from star value to count, read for each ReviewTier.
 */
package com.pelrarix.bwandroidvideo.core.model.review

import org.junit.Assert.assertEquals
import org.junit.Test

/** The review filter tabs' counts: "all" sums the five star tiers only. */
class ReviewTierCountsTest {
    @Test
    fun allSumsTiersOneToFiveAndMissingTiersCountZero() {
        val counts = ReviewTierCounts(mapOf(5 to 3, 1 to 2, 0 to 9, 6 to 4))
        // Keys 0 and 6 lie outside tiers one to five and are left out, so ALL is 3 + 2 = 5.
        assertEquals(5, counts.of(ReviewTier.ALL))
        assertEquals(5, counts.getTotal())
        assertEquals(3, counts.of(ReviewTier.entries.first { it.value == 5 }))
        // A tier missing from the map reads 0.
        assertEquals(0, counts.of(ReviewTier.entries.first { it.value == 3 }))
        assertEquals(0, ReviewTierCounts.EMPTY.of(ReviewTier.ALL))
    }
}
