package app.audio.output

import org.junit.Assert.assertEquals
import org.junit.Test

/** Playback speed on the audio path: PCM is time-stretched by whole pitch periods. */
class SonicTest {
    /** [frames] mono frames of a 200 Hz tone at 8 kHz: exactly 40 frames a period. */
    private fun tone(frames: Int) = ShortArray(frames) { (Math.sin(2 * Math.PI * (it % 40) / 40.0) * 10000).toInt().toShort() }

    private fun stretch(speed: Float, frames: Int = 8000): Sonic = Sonic(8000, 1, speed).apply {
        inputBuffer = tone(frames)
        inputFrames = frames
        processBuffer()
    }

    @Test
    fun doubleSpeedFindsThePitchAndHalvesTheConsumedAudio() {
        val sonic = stretch(2.0f)
        val consumed = 8000 - sonic.inputFrames
        assertEquals(40, sonic.pitchPeriod)
        // What is left waits for more input and is less than one search window.
        assertEquals(true, sonic.inputFrames < sonic.bufferSize)
        assertEquals(consumed / 2, sonic.outputFrames)
    }

    @Test
    fun halfSpeedDoublesAndNormalSpeedPassesEverythingThrough() {
        val slow = stretch(0.5f)
        assertEquals((8000 - slow.inputFrames) * 2, slow.outputFrames)
        val normal = stretch(1.0f)
        assertEquals(0, normal.inputFrames)
        assertEquals(8000, normal.outputFrames)
        assertEquals(tone(8000).toList(), normal.outputBuffer.copyOf(8000).toList())
    }

    @Test
    fun invalidRatesAreRejected() {
        for (speed in listOf(0f, -1f, Float.NaN, Float.POSITIVE_INFINITY)) {
            assertEquals(true, runCatching { Sonic(8000, 1, speed) }.exceptionOrNull() is IllegalArgumentException)
        }
    }
}
