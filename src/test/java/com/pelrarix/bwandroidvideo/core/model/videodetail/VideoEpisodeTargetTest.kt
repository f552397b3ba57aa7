package com.pelrarix.bwandroidvideo.core.model.videodetail

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Where the detail screen starts playing when a link names an episode and a line. */
class VideoEpisodeTargetTest {
    private fun source(code: String, vararg names: String) = PlaySourceModel(code, code, "", 0, "", false, null, null,
        null, null, null, null, null, null, null, names.mapIndexed { i, n -> EpisodeItem(i, n, "u$i") })

    private val sources = listOf(source("a", "E1", "E2", "E3"), source("b", "E1", "Special"))

    @Test
    fun lineByCodeThenEpisodeByNameOrClampedIndex() {
        assertEquals(VideoEpisodeTarget.Resolved(1, 1), VideoEpisodeTarget(0, " Special ", " b ").resolve(sources, 0))
        // An unknown line code falls back; a missing name falls back to the index, clamped to the list.
        assertEquals(VideoEpisodeTarget.Resolved(0, 2), VideoEpisodeTarget(9, "E9", "zz").resolve(sources, 0))
        assertNull(VideoEpisodeTarget(0, "", "zz").resolve(sources, 5))
        assertNull(VideoEpisodeTarget(-1, "", "").resolveEpisode(sources[0].episodes))
        assertNull(VideoEpisodeTarget.of(-2, "E1", "a"))
    }

    @Test
    fun targetOverridesTheResumePointAndKeepsItsSeekOnlyOnTheSameEpisode() {
        val resume = VideoEpisodeTarget.StartPoint(0, 1, 5_000L)

        assertEquals(resume, VideoEpisodeTarget.applyOverResume(resume, VideoEpisodeTarget.Resolved(0, 1)))
        assertEquals(VideoEpisodeTarget.StartPoint(1, 1, 0L), VideoEpisodeTarget.applyOverResume(resume, VideoEpisodeTarget.Resolved(1, 1)))
        assertEquals(resume, VideoEpisodeTarget.applyOverResume(resume, null))
    }
}
