package app.episode

import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel

/** Turns an episode's play URL ("tk:" tickets included) into the URL that playback opens. */
interface TicketResolver {
    suspend fun resolvePlayUrl(playMode: PlaySourceModel, url: String): Result<ResolvedEpisodeSource>
}
