/*
 * Exchanges several episode tokens in one request and returns one Result per input token, in input
 * order. A rejected or empty batch response fails the whole outer Result, while each token's
 * lookup, authorization and mapping can fail only its own inner Result.
 */
package app.auth.ticket

import android.util.Log
import app.mapper.EpisodeTicketMapper
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeTicket
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.data.dto.videodetail.EpisodeTicketBatchRequest

suspend fun EpisodeTicketRepository.fetchEpisodeTicketBatch(
    episodeTokens: List<String>,
    sourceId: PlaySourceModel
): Result<List<Result<EpisodeTicket>>> = runCatching {
    val response = api.vodTicketBatch(EpisodeTicketBatchRequest(episodeTokens))
    val batch = response.data
    if (!response.isSuccess || batch == null) {
        Log.w("EpisodeTicket", "批量换票被拒: code=${response.code} msg=${response.msg}")
        throw TicketExchangeException(response.code, response.msg)
    }

    // For tokens [a, b] and tickets [b, a], index 0 holds b, so a is found by search.
    episodeTokens.mapIndexed { index, token ->
        // Prefer the ticket at the same index if its token matches; otherwise search by token
        val ticketData = batch.tickets.getOrNull(index)
            ?.takeIf { it.token == token }
            ?: batch.tickets.firstOrNull { it.token == token }
        runCatching {
            EpisodeTicketMapper.toEpisodeTicket(
                authorizePlayback(extractTicketData(ticketData), token),
                sourceId
            )
        }
    }
}
