/*
 * Returns the saved seek position for the current video only when the stored record's source and
 * episode indices both equal the arguments. A missing record or either mismatch gives null, so a
 * position is never applied to a different episode.
 */
package app.playback

import app.repository.PlaybackHistoryRepository
import videodetail.VideoDetailAction

/**
 * Looks up the saved resume position for the given source and episode.
 */
internal class SegmentLookupLambda(
    private val resolver: PlaybackHistoryRepository,
    private val durationProvider: VideoDetailAction,
) {
    suspend operator fun invoke(
        sourceIndex: Int,
        episodeIndex: Int,
    ): Long? {
        val videoId = durationProvider.invoke() as Long
        val pos = resolver.getResumePosition(videoId, null, null)

        if (pos == null) return null
        if (pos.sourceIndex != sourceIndex) return null
        if (pos.episodeIndex != episodeIndex) return null

        return pos.seekPositionMs
    }
}
