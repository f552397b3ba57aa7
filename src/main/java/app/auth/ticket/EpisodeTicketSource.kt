package app.auth.ticket

import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.data.dto.videodetail.EpisodeTicketDto

/** Play-authorisation tickets for episodes: fetched, verified and returned as plain ticket data. */
interface EpisodeTicketSource {
    /** One episode's ticket, verified against [clientVersion]. */
    suspend fun loadPlayInfo(episode: PlaySourceModel, clientVersion: String): Result<EpisodeTicketDto>

    /** The ticket payloads of several episodes of [source], unverified. */
    suspend fun loadPlayInfoBatch(episodeIds: List<String>, source: PlaySourceModel): Result<List<EpisodeTicketDto>>

    /** Fetches and verifies one episode's ticket ahead of playback. */
    suspend fun prefetchPlayInfo(episode: PlaySourceModel, clientVersion: String): Result<EpisodeTicketDto>
}
