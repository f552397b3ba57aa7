/*
 * Session for direct, non-playlist playback, whose shared state lives in the loader and is guarded
 * by its lock. prepare succeeds once a total length is known. seek clears per-read state and
 * returns a buffer-backed source for the requested time, and suspend toggles prefetching. stop and
 * release both close the loader, and release also queues a reset on the dispatcher.
 */
package app.player3

import app.velriro.SettingsBinder
import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import com.att.player.ATTStage
import kotlin.concurrent.withLock
import media.hls.DirectChunkLoader
import media.hls.TaskLoader
import player.decoder.BufferDemuxSource

internal class ProgressiveSession(
    val state: DirectChunkLoader,
    val dispatcher: TaskLoader,
) : PlayerSession {

    override val stage: ATTStage get() = ATTStage.OPEN

    override val position: Long? get() = null

    override fun prepare(): ATTPlayerError? {
        // A non-negative total length means probing succeeded. Otherwise the stored error is
        // returned, or a cancelled error at the probe stage when none was recorded.
        if (state.getTotalLength() >= 0) return null
        return state.lock.withLock { state.error }
            ?: ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", ATTStage.PROBE)
    }

    override fun seek(usec: Long): SettingsBinder {
        // 未停止时清掉上次读取留下的状态
        state.lock.withLock {
            // A released loader is left as it is, so a seek after release gets a source over
            // unchanged state.
            if (!state.released) {
                state.closed = false
                state.error = null
                state.directMode = false
                state.lastRead = null
                state.pendingDirect = null
                state.failedIndices.clear()
                state.seekPending = false
                state.readAhead = null
            }
        }
        // There is a single branch point at 0, and, unlike PlaylistSession, the requested usec is
        // passed through to the binder.
        return SettingsBinder(
            BufferDemuxSource(state),
            listOf(0L),
            usec,
            ResetAction(this, 1),
            onClose = ResetAction(this, 2),
        )
    }

    /**
     * Muting has no effect in this session.
     */
    override fun setMuted(muted: Boolean) {}

    override fun setSuspended(suspended: Boolean) {
        state.lock.withLock {
            // Only a real change updates the flag and calls prefetch, which runs while the lock is
            // still held.
            if (state.prefetchPaused != suspended) {
                state.prefetchPaused = suspended
                ProbeLog.debug("direct_suspended", "suspended" to suspended)
                state.prefetch()
            }
        }
    }

    /**
     * The loader closes at once, and the reset action is queued afterwards on the dispatcher.
     */
    override fun release() {
        state.close()
        dispatcher.post(ResetAction(this, 0))
    }

    override fun stop() {
        // Unlike release, stop queues nothing.
        state.close()
    }
}
