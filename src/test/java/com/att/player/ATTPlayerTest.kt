package com.att.player

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What a prepare tells the new pipeline: it plays unless the user paused the player. */
@RunWith(RobolectricTestRunner::class)
class ATTPlayerTest {
    private val player = ATTPlayer(RuntimeEnvironment.getApplication())

    @After
    fun release() = player.release()

    /** Whether the pipeline that [ATTPlayer.prepare] made was started, once its scheduler has run what was posted. */
    private fun preparedPipelineStarted(): Boolean {
        player.prepare(ATTMediaSource("http://127.0.0.1:9/v.m3u8"))
        val pipeline = player.pipelineForTesting!!
        pipeline.scheduler.submit {}.get()
        return pipeline.started
    }

    @Test
    fun aPreparedPipelinePlays() {
        assertEquals(true, preparedPipelineStarted())
    }

    @Test
    fun aPipelinePreparedAfterPauseStaysPaused() {
        player.pause()
        assertEquals(false, preparedPipelineStarted())
    }
}
