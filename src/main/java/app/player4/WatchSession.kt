package app.player4

class WatchSession(
    val feedSession: String,
    val itemId: Long,
    val index: Int,
    val scene: String,
    val autoplay: Boolean,
    private val nowMs: () -> Long,
    @Suppress("unused") private val wallSec: () -> Long,
) {
    var bufferedMs = 0L
    /** 播放段累计。 */
    var elapsedMs = 0L

    /** 进行中段起点；无进行中段时为 -1。 */
    private var segmentStartMs = -1L
    var waitMs = 0L
    var stalled = false
    var finished = false

    /** 结算进行中段：把已过时长（不小于 0）计入 [elapsedMs]。 */
    fun stopSegment() {
        // Calling this with no open segment does nothing, so repeated calls are harmless.
        if (segmentStartMs < 0) return
        elapsedMs += (nowMs() - segmentStartMs).coerceAtLeast(0L)
        segmentStartMs = -1L
    }
}
