/*
 * Does the same single-token exchange as the regular fetch, but through the prefetch endpoint with
 * PrefetchMarker, and it logs nothing on rejection; a rejected or empty response still yields a
 * failed Result with TicketExchangeException.
 */
package app.auth.ticket

import app.interceptor.PrefetchMarker
import app.mapper.EpisodeTicketMapper
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeTicket
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.data.dto.videodetail.EpisodeTicketRequest

suspend fun EpisodeTicketRepository.prefetchEpisodeTicket(episodeToken: String, sourceId: PlaySourceModel): Result<EpisodeTicket> = runCatching {
    val response = api.vodTicketPrefetch(EpisodeTicketRequest(episodeToken), PrefetchMarker)
    val data = response.data
    if (response.isSuccess && data != null) {
        EpisodeTicketMapper.toEpisodeTicket(authorizePlayback(data, episodeToken), sourceId)
    } else {
        throw TicketExchangeException(response.code, response.msg)
    }
}
