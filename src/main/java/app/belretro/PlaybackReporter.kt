/*
 * Keeps the episode being watched as a WatchContext and writes progress samples for it through the
 * committer's recorder. Callers set the plain fields and then call flushContext, which builds a
 * new context only once video, source and episode are all known. When the context changes, the old
 * episode's stored progress is saved first, and then position, duration and start time are reset.
 * The committer must be a HistorySyncCoordinator, because commitSnapshot casts it.
 */
package app.belretro

import android.os.SystemClock
import app.dispatch.LambdaInvoker
import app.history.sync.HistoryManager
import app.history.sync.HistorySyncCoordinator
import app.history.sync.WatchHistorySample
import app.player.VideoPlayer

/**
 * Tracks the episode being watched and commits progress samples of it to a [HistoryManager].
 */
class PlaybackReporter(
        val player: VideoPlayer,
        val committer: HistoryManager
) {

    /**
     * 0 means not set; flushContext does nothing until this is non-zero.
     */
    var videoId: Long = 0L
    var title: String = ""
    var coverUrl: String = ""
    /**
     * -1 means not set; flushContext does nothing while this is negative.
     */
    var sourceIndex: Int = -1
    var sourceName: String = ""
    var episodeIndex: Int = -1
    var episodeName: String = ""
    var totalEpisodes: Int = 0

    /**
     * Null until the first complete context is built; commitSnapshot records nothing while it is
     * null.
     */
    var currentContext: WatchContext? = null
    /**
     * Fallback positions used when the player reports zero or less; both are reset to 0 on each
     * context change.
     */
    var lastPositionMs: Long = 0L
    var lastDurationMs: Long = 0L

    /** SystemClock.uptimeMillis() at which [currentContext] was set. */
    var startedAtMs: Long = 0L

    /**
     * Wraps the LambdaInvoker as a plain two-argument function of position and duration.
     */
    val progressTick: (Long, Long) -> Unit = LambdaInvoker(this, 27).let { tick -> { position, duration -> tick(position, duration) } }

    fun setEpisodeSource(sourceIndex: Int, sourceCount: Int, sourceName: String) {
        this.sourceIndex = sourceIndex
        this.sourceName = sourceName
        this.totalEpisodes = sourceCount
        // Rebuilds the context so that the new source and episode count take effect right away.
        flushContext()
    }

    /** Commits a progress sample; with [flush] the stored position and duration are used instead of the player's. */
    fun captureProgress(flush: Boolean) {
        // Player values are used only when positive; for example, a player position of 0 falls
        // back to lastPositionMs.
        val pos = if (flush) lastPositionMs else player.positionMs.takeIf { it > 0 } ?: lastPositionMs
        val dur = if (flush) lastDurationMs else player.durationMs.takeIf { it > 0 } ?: lastDurationMs
        commitSnapshot(pos, dur)
    }

    /** Ensure the current context snapshot matches fields in use (videoId + source + episode). */
    fun flushContext() {
        val vid = videoId
        if (vid == 0L) return
        val src = sourceIndex
        if (src < 0) return
        val ep = episodeIndex
        if (ep < 0) return
        val newCtx =
                WatchContext(
                        videoId = vid,
                        title = title,
                        coverUrl = coverUrl,
                        sourceIndex = src,
                        sourceName = sourceName,
                        episodeIndex = ep,
                        episodeName = episodeName,
                        totalEpisodeCount = totalEpisodes
                )
        // Data class equality compares all eight fields, so an unchanged episode keeps its
        // progress and start time.
        if (currentContext == newCtx) return
        // Save partial progress from previous context before switching.
        if (currentContext != null) {
            // This must run before the reassignment below, because commitSnapshot still reads the
            // old context and the old stored position; a stored position of 0 is skipped there.
            captureProgress(flush = true)
        }
        currentContext = newCtx
        lastPositionMs = 0L
        lastDurationMs = 0L
        startedAtMs = SystemClock.uptimeMillis()
    }

    fun commitSnapshot(position: Long, duration: Long) {
        // Without a context there is nothing to attribute the sample to.
        val ctx = currentContext ?: return
        // Skip positions under one second.
        if (position < 1_000L) return
        (committer as HistorySyncCoordinator).recorder.record(
                WatchHistorySample(
                        videoId = ctx.videoId,
                        title = ctx.title,
                        coverUrl = ctx.coverUrl,
                        sourceIndex = ctx.sourceIndex,
                        sourceName = ctx.sourceName,
                        episodeIndex = ctx.episodeIndex,
                        episodeName = ctx.episodeName,
                        totalEpisodeCount = ctx.totalEpisodeCount,
                        positionMs = position,
                        durationMs = duration
                )
        )
    }
}
