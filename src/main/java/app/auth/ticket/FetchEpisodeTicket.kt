/*
 * Exchanges one episode token for a playback ticket, authorizes the returned data against that
 * token and maps it with the given source; runCatching turns any thrown error into a failed
 * Result.
 */
package app.auth.ticket

import android.util.Log
import app.mapper.EpisodeTicketMapper
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeTicket
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.data.dto.videodetail.EpisodeTicketRequest

suspend fun EpisodeTicketRepository.fetchEpisodeTicket(episodeToken: String, sourceId: PlaySourceModel): Result<EpisodeTicket> = runCatching {
    val response = api.vodTicket(EpisodeTicketRequest(episodeToken))
    val data = response.data
    // A success flag with null data still counts as a rejection.
    if (response.isSuccess && data != null) {
        EpisodeTicketMapper.toEpisodeTicket(authorizePlayback(data, episodeToken), sourceId)
    } else {
        Log.w("EpisodeTicket", "换票被拒: code=${response.code} msg=${response.msg}")
        throw TicketExchangeException(response.code, response.msg)
    }
}
