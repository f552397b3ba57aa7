package com.pelrarix.bwandroidvideo.core.model.videodetail

import org.junit.Assert.assertEquals
import org.junit.Test

/** Rating a title unlocks after 20 minutes of watching, or at once for a user who already rated. */
class VideoRatingStateTest {
    @Test
    fun ratingUnlocksAt1200SecondsOrForAnEarlierRating() {
        assertEquals(listOf(false, false, true), listOf(0L, 1199L, 1200L).map { VideoRatingState.EMPTY.isEligible(it) })
        assertEquals(true, VideoRatingState(myStars = 3).isEligible(0L))
    }
}
