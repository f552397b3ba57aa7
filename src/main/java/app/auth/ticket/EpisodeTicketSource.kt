package app.auth.ticket

import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeTicket
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel

/**
 * Exchanges an episode's "tk:" play token for a play ticket, the single way or as a batch;
 * [EpisodeTicketRepository] answers it. A rejected exchange fails with [TicketExchangeException].
 */
interface EpisodeTicketSource {
    suspend fun fetchEpisodeTicket(episodeToken: String, sourceId: PlaySourceModel): Result<EpisodeTicket>

    /** One result per token, in the order of [episodeTokens]; a rejected batch fails as a whole. */
    suspend fun fetchEpisodeTicketBatch(
        episodeTokens: List<String>,
        sourceId: PlaySourceModel,
    ): Result<List<Result<EpisodeTicket>>>
}
