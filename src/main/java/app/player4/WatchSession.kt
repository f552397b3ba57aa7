package app.player4

class WatchSession(
    @JvmField val feedSession: String,
    @JvmField val vodId: Long,
    @JvmField val ep: Int,
    @JvmField val scene: String,
    @JvmField val swipeBack: Boolean,
    private val nowMs: () -> Long,
    private val wallSec: () -> Long,
) {
    @JvmField var durationMs = 0L
    /** 播放段累计。 */
    @JvmField var watchMs = 0L

    /** 进行中段起点；无进行中段时为 -1。 */
    private var segmentStartMs = -1L
    @JvmField var startedAtMs = 0L
    @JvmField var enterDetail = false
    @JvmField var playedToEnd = false

    /** Opens a segment unless one is open; the first one also stamps [startedAtMs] (wall clock). */
    fun startSegment() {
        if (segmentStartMs >= 0) return
        segmentStartMs = nowMs()
        if (startedAtMs == 0L) startedAtMs = wallSec() * 1000L
    }

    /** 结算进行中段：把已过时长（不小于 0）计入 [watchMs]。 */
    fun stopSegment() {
        // Calling this with no open segment does nothing, so repeated calls are harmless.
        if (segmentStartMs < 0) return
        watchMs += (nowMs() - segmentStartMs).coerceAtLeast(0L)
        segmentStartMs = -1L
    }
}
