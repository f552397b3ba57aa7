package buffer

import app.audio.output.PcmChunk

/**
 * Untimed audio held by the audio loop until a timed block tells where it goes: the blocks with
 * their durations, their total [heldUs], and how many were dropped for holding too much.
 */
class HeldAudio {
    val chunks = ArrayDeque<Pair<PcmChunk, Long>>()
    var heldUs = 0L
    var droppedChunks = 0
}
