package decoder

import android.os.SystemClock

/**
 * Process-wide memory of hardware decoder failures, keyed "codec name|mime". VideoDecoder charges a
 * codec when the software decoder handles a stream the codec failed on, and the second charge
 * blocks it for 30 minutes. Callers read and write [entries] under this object's monitor.
 */
class GestureTracker(val clock: () -> Long) {
    val entries = HashMap<String, BlockEntry>()

    companion object {
        /** Counts time asleep too, so a block runs out after 30 minutes of real time. */
        val shared = GestureTracker { SystemClock.elapsedRealtime() }
    }
}

/** The failures charged to one codec and, once it is blocked, when the block began. */
class BlockEntry(var failures: Int, var blockedAt: Long?)
