/*
 * Polls the player every 500 ms and compares each sample with the previous one. It sends at most
 * one ControlEvent per tick through the controller's eventSink, plus a periodic SyncReport.
 * Elapsed time comes from the controller's nowProvider, while message timestamps come from
 * timeProvider. The last source, episode, play state and position are kept between ticks, and the
 * loop runs until its scope is no longer active.
 */
package app.playback5

import app.mivilor.ControlAction
import app.mivilor.ControlEvent
import app.mivilor.SyncReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.abs

/**
 * 播放监测协程.
 * 每 500ms 对比当前播放器状态与上次记录, 若发生以下变化则生成 [ControlEvent]:
 * - 播放/暂停 → PLAY / PAUSE
 * - seek (推算位置与实际差值 > 1.5s) → SEEK
 * - 换集 → CHANGE_CHAPTER
 * - 换源 → CHANGE_SOURCE
 *
 * 同时每 5 秒推送一次 [SyncReport].
 */
suspend fun CoroutineScope.playbackMonitor(
    controller: PlaybackSyncController,
    sourceIndexProvider: () -> Any?,
    timeProvider: () -> Long,
) {
    val initial = controller.playerProvider.invoke()
    var lastIsPlaying = initial.isPlaying()
    var lastPositionMs = initial.getPositionMs()
    var lastEpisode = initial.getCurrentEpisodeIndex()
    var lastSourceIndex = sourceIndexProvider.invoke()
    var lastTimeMs = controller.nowProvider()
    var syncTimer = 0L

    while (isActive) {
        delay(500)

        val player = controller.playerProvider.invoke()
        val now = controller.nowProvider()
        val elapsed = now - lastTimeMs

        val isPlaying = player.isPlaying()
        val positionMs = player.getPositionMs()
        val episode = player.getCurrentEpisodeIndex()
        val sourceIndex = sourceIndexProvider.invoke() as Int

        // 检测事件
        var event: ControlEvent? = null

        // Checks run in priority order: a source change hides an episode change, which hides a
        // play/pause change, which hides a seek; only the first match is reported this tick.
        if (sourceIndex != lastSourceIndex) {
            event = ControlEvent(
                ControlAction.CHANGE_SOURCE,
                positionMs,
                timeProvider.invoke(),
                episode,
                sourceIndex,
            )
        } else if (episode != lastEpisode) {
            event = ControlEvent(
                ControlAction.CHANGE_CHAPTER,
                positionMs,
                timeProvider.invoke(),
                episode,
                sourceIndex,
            )
        } else if (isPlaying != lastIsPlaying) {
            event = ControlEvent(
                if (isPlaying) ControlAction.PLAY else ControlAction.PAUSE,
                positionMs,
                timeProvider.invoke(),
                episode,
                sourceIndex,
            )
        } else {
            // 检查 seek: 用 elapsed 推算位置, 与实际 positionMs 比较差值
            // 播放中时本轮已播放 elapsed ms, 预期位置为上次位置 + elapsed
            if (lastIsPlaying) {
                // Advances the remembered position by the real time that has passed. For example,
                // a last position of 10000 while playing plus 500 elapsed gives 10500; an actual
                // position of 12100 then drifts by 1600 and counts as a seek.
                lastPositionMs += elapsed
            }
            val drift = abs(positionMs - lastPositionMs)
            if (drift > 1500) {
                event = ControlEvent(
                    ControlAction.SEEK,
                    positionMs,
                    timeProvider.invoke(),
                    episode,
                    sourceIndex,
                )
            }
        }

        if (event != null) {
            controller.eventSink(event)
        }

        // 累计 elapsed, 每 5 秒上报一次同步状态
        syncTimer += elapsed
        // The timer counts measured time rather than ticks, so late ticks still report about every
        // 5 s; ten ticks of 500 ms reach 5000.
        if (syncTimer >= 5000) {
            controller.eventSink(SyncReport(
                positionMs,
                episode,
                sourceIndex,
                timeProvider.invoke(),
                isPlaying,
            ))
            syncTimer = 0
        }

        // Every sample, including one that raised an event, becomes the baseline for the next
        // tick, so a single seek or toggle is reported once.
        lastIsPlaying = isPlaying
        lastPositionMs = positionMs
        lastEpisode = episode
        lastSourceIndex = sourceIndex
        lastTimeMs = now
    }
}
