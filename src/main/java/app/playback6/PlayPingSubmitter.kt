/*
 * Sends one play ping through the session's repository, passing the episode index, index,
 * timestamp and raw URL in that order.
 */
package app.playback6

internal class PlayPingSubmitter(
    private val session: PlayPingSession,
    private val timestampMs: Long,
    private val episode: PlayPingEpisode,
    private val index: Int,
    private val rawUrl: String,
    private val retries: Int,
) {
    suspend fun submit() {
        val result = session.repo.pingPlay(episode.index, index, timestampMs, rawUrl)
        result.exceptionOrNull()?.message
    }
}
