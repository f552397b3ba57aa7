/*
 * Keeps the local player aligned with a remote SyncState. onSync hands a source or chapter
 * mismatch to the switch callbacks. Otherwise it stores the state, applies it once and starts a
 * one-second loop that calls applySync again. applySync extrapolates the target position, asks
 * decideSyncAction for a seek, a playback rate and a play state, and applies them. speedAdjusted
 * remembers a rate other than 1.0 so that a later pass or reset restores normal speed.
 */
package app.playback5

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleCoroutineScope
import app.player.VideoPlayer
import app.mivilor.ChatMessage
import app.mivilor.SyncState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * 跨集同步控制器
 *
 * 处理收到的同步状态 (目标位置 + 目标播放状态),
 * 计算 positionMs 漂移量, 调用播放器的 pause/resume/seek/setPlaybackSpeed 做修正:
 * - 目标为暂停: 仅在 drift > 1s 时 seek, 之前调过速则恢复 1.0x;
 * - drift > 10s → 直接 seek;
 * - drift > 1s → 调播放速度 1.05x/0.95x 渐进追赶;
 * - isPlaying 差异 → pause() / resume();
 * - drift < 500ms 且之前调过速 → 恢复 1.0x.
 */
class PlaybackSyncController(
    val playerProvider: () -> VideoPlayer,
    internal val scope: LifecycleCoroutineScope,
    val eventSink: (ChatMessage) -> Unit,
    private val sourceIndexProvider: () -> Int,
    /** 同步到正确的剧集索引, (episodeIndex, positionMs) */
    internal val onEpisodeChanged: (Int, Long) -> Unit,
    /** 同步到正确的换源索引, (sourceIndex, chapterIndex, positionMs) */
    internal val onSourceChanged: (Int, Int, Long) -> Unit,
) {
    val nowProvider: () -> Long = ElapsedRealtimeSource

    var pendingJob: Job? = null
    private var loopJob: Job? = null
    /**
     * Last accepted state. When it is null, applySync does nothing; it is cleared whenever a
     * switch is requested and on reset.
     */
    internal var pendingSync: SyncState? = null
    private var lastSyncTimeMs: Long = 0L
    private var speedAdjusted = false

    /**
     * 处理收到的同步消息: 对比同源/同章, 异源异章时按 [onSourceChanged]/[onEpisodeChanged]
     * 触发切换. 否则记录同步状态并立即修正一次, 再启动每秒修正一次的循环.
     * 目标为播放时才按经过时间推算目标位置;
     * drift>10s seek, >1s 调速, 目标暂停时 >1s 仅 seek, 再经目标播放/暂停状态收敛.
     */
    fun onSync(sync: SyncState) {
        val player = playerProvider.invoke()
        val sourceIndex = sourceIndexProvider.invoke()
        val targetPosition = sync.positionMs

        if (sync.sourceIndex != sourceIndex) {
            pendingSync = null
            onSourceChanged.invoke(sync.sourceIndex, sync.chapterIndex, targetPosition)
            return
        }
        if (sync.chapterIndex != player.getCurrentEpisodeIndex()) {
            pendingSync = null
            onEpisodeChanged.invoke(sync.chapterIndex, targetPosition)
            return
        }

        pendingSync = sync
        lastSyncTimeMs = nowProvider()

        applySync()

        // A running loop is reused and reads the newly stored pendingSync on its next pass, so
        // repeated syncs do not start a second loop.
        loopJob?.let { if (it.isActive) return }

        loopJob = scope.launch {
            while (isActive) {
                delay(1000)
                applySync()
            }
        }
    }

    /** 根据漂移量 (目标位置 − 当前位置) 与目标播放状态, 计算本轮各通道的修正动作 */
    @VisibleForTesting
    internal fun decideSyncAction(
        targetPos: Long,
        drift: Long,
        isPlaying: Boolean,
        targetPlaying: Boolean,
    ): Decision {
        val driftAbs = abs(drift)
        val setPlaying: Boolean? = if (targetPlaying != isPlaying) targetPlaying else null

        return if (!targetPlaying) {
            // 暂停: 漂移超过 1s 时 seek, 之前调过速则恢复 1.0x
            Decision(
                seekToMs = targetPos.takeIf { driftAbs > 1000 },
                setPlaying = setPlaying,
                playbackRate = if (speedAdjusted) 1.0f else null,
            )
        } else when {
            // Example: a target of 40000 against a current position of 25000 gives a drift of
            // 15000, so this seeks to 40000 and restores 1.0x only if the rate was changed
            // earlier.
            driftAbs > 10000 -> Decision(targetPos, setPlaying, if (speedAdjusted) 1.0f else null)
            // A drift of 3000 (behind) gives 1.05x and a drift of -2000 (ahead) gives 0.95x. The
            // adjusted rate is kept until drift falls below 500 ms, so it also holds in the 500 to
            // 1000 ms band.
            driftAbs > 1000 -> Decision(null, setPlaying, if (drift > 0) 1.05f else 0.95f)
            else -> Decision(
                seekToMs = null,
                setPlaying = setPlaying,
                playbackRate = if (speedAdjusted && driftAbs < 500) 1.0f else null,
            )
        }
    }

    private fun applySync() {
        val sync = pendingSync ?: return
        val player = playerProvider.invoke()
        val sourceIndex = sourceIndexProvider.invoke()
        // Skips the pass if the source or episode changed after onSync; the loop keeps running but
        // does nothing until the player matches again.
        if (sync.sourceIndex != sourceIndex) return
        if (sync.chapterIndex != player.getCurrentEpisodeIndex()) return

        val now = nowProvider()
        val elapsed = now - lastSyncTimeMs
        val currentPosition = player.getPositionMs()
        val currentIsPlaying = player.isPlaying()

        // A playing target moves on with real time: a stored 60000 with 2000 ms since receipt
        // gives 62000. Negative elapsed counts as zero, and a paused target stays where it is.
        val targetPosition = sync.positionMs + (if (sync.isPlaying) elapsed.coerceAtLeast(0L) else 0L)
        val drift = targetPosition - currentPosition

        val decision = decideSyncAction(targetPosition, drift, currentIsPlaying, sync.isPlaying)

        decision.playbackRate?.let {
            player.setPlaybackSpeed(it)
            // Updated only when a rate is applied, so a null rate keeps the previous flag.
            speedAdjusted = (it != 1.0f)
        }

        decision.seekToMs?.let { player.seekTo(it) }

        // 按目标状态恢复或暂停播放
        when (decision.setPlaying) {
            true -> player.resume()
            false -> player.pause()
            null -> Unit
        }
    }

    fun reset() {
        pendingJob?.cancel(); pendingJob = null
        loopJob?.cancel(); loopJob = null
        pendingSync = null
        if (speedAdjusted) {
            speedAdjusted = false
            // 播放器不可用时忽略异常
            runCatching {
                val player = playerProvider.invoke()
                player.setPlaybackSpeed(1.0f)
            }
        }
    }
}
