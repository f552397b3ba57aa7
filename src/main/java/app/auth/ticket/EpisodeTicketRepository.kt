/*
 * Turns an episode ticket response into a playable episode description. extractTicketData takes a
 * response item and yields a DTO that holds either just the ticket string or the plain data.
 * authorizePlayback then opens that ticket through PlayAuth and parses the opened JSON, or, when
 * there is no ticket, sends the plain url through the native gate. Verification depends on the
 * session state behind SessionSource, which is refreshed at most once per call. The public fetch
 * methods hand off to top-level functions imported under the exchange aliases.
 */
package app.auth.ticket

import android.util.Log
import app.auth.ticket.fetchEpisodeTicket as exchangeEpisodeTicket
import app.auth.ticket.fetchEpisodeTicketBatch as exchangeEpisodeTicketBatch
import app.playauth2.OpenedTicket
import app.playauth2.PlayAuth
import app.playauth2.TicketErrorCode
import app.playauth2.TicketException
import app.playauth2.TicketFailure
import app.security.Clock
import app.security.SessionSource
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeTicket
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.core.security.playauth.PlayAuthNative
import com.pelrarix.bwandroidvideo.data.dto.videodetail.EpisodeTicketBatchItemDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.EpisodeTicketDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 单集播放授权票据的取与校：取回票据，经 [PlayAuth] 校验后得到带 url 的明文 [EpisodeTicketDto]。
 * 请求与校验都在 IO 上执行。
 *
 * 校验返回 [TicketErrorCode.L06] 或 [TicketErrorCode.L07] 时，先重新握手一次，再验一次。
 */
class EpisodeTicketRepository @Inject constructor(
        internal val api: ApiService,
        private val playAuth: PlayAuth,
        private val sessions: SessionSource,
        private val clock: Clock,
        moshi: Moshi,
) : EpisodeTicketSource {
    /** 明文 [EpisodeTicketDto] 适配器。 */
    private val ticketAdapter: JsonAdapter<EpisodeTicketDto> =
            moshi.adapter(EpisodeTicketDto::class.java)

    /**
     * 校验 [dto] 的票据并解出明文 [EpisodeTicketDto]；无票时由原生闸门复核响应里的明文 url。
     * 失败抛 [TicketException]。
     */
    internal suspend fun authorizePlayback(
            dto: EpisodeTicketDto,
            clientVersion: String,
    ): EpisodeTicketDto {
        // Null and blank tickets both become null, so an empty or whitespace-only ticket takes the
        // unticketed path.
        val ticket = dto.ticket.let { if (it.isNullOrBlank()) null else it }
        if (ticket == null) {
            // 无票：明文 url 交原生闸门复核。
            val gated = if (PlayAuthNative.available) {
                // A null from the gate, or an unavailable native library, leaves gated null, and
                // the call then fails with L07 instead of returning the ungated url.
                PlayAuthNative.nativeGatePlainUrl(dto.url)
            } else {
                null
            }
            return gated?.let { dto.copy(url = it) } ?: throw TicketException(TicketErrorCode.L07)
        }
        var result = playAuth.verify(
                ticket = ticket,
                expectToken = clientVersion,
        )
        // L06/L07：重新握手一次再重验。
        if (result is TicketFailure &&
            (result.code == TicketErrorCode.L06 || result.code == TicketErrorCode.L07)) {
            Log.w(
                    "EpisodeTicket",
                    "票据校验 ${result.code},重新握手刷新证书后重验一次",
            )
            // The refresh runs once only, and the second verify result is final, even if it fails
            // again with the same code.
            sessions.fetchWithFallback()
            result = playAuth.verify(
                    ticket = ticket,
                    expectToken = clientVersion,
            )
        }
        return when (result) {
            is OpenedTicket -> {
                // A parse exception and a null JSON result both end as L07.
                val data = runCatching { ticketAdapter.fromJson(result.dataJson) }.getOrNull()
                        ?: throw TicketException(TicketErrorCode.L07)
                // The ticket is cleared, and expiresIn becomes the seconds left until expiry,
                // clamped to the Int range. For example, an expiry of 1000 at a clock of 1100
                // gives -100, which is clamped to 0.
                data.copy(
                        ticket = null,
                        expiresIn = (result.expEpochSeconds - clock.nowSeconds())
                                .coerceIn(0, Int.MAX_VALUE.toLong())
                                .toInt(),
                )
            }
            is TicketFailure -> {
                Log.w("EpisodeTicket", "票据未通过播放授权: ${result.code}")
                // Any other failure code, and L06 or L07 that fail again after the refresh, are
                // thrown with their own code.
                throw TicketException(result.code)
            }
        }
    }

    /** 取出票据响应里的 ticket 或明文 data；两者皆无时抛 [TicketExchangeException]。 */
    internal fun extractTicketData(body: EpisodeTicketBatchItemDto?): EpisodeTicketDto {
        // A missing body is reported as code 0 with no message.
        if (body == null) throw TicketExchangeException(0, null)
        // 空串视为无票。
        val ticket = body.ticket?.let { if (it.isBlank()) null else it }
        // A usable ticket wins even when data is also present. With neither, the item's code, or 0
        // when it is null, goes into the exception.
        return if (ticket != null) EpisodeTicketDto(ticket = ticket)
               else body.data ?: throw TicketExchangeException(body.code ?: 0, body.msg)
    }

    /** 取一集的票据并校验，得到带 url 的 [EpisodeTicket]。 */
    override suspend fun fetchEpisodeTicket(
            episodeToken: String,
            sourceId: PlaySourceModel,
    ): Result<EpisodeTicket> = exchangeEpisodeTicket(episodeToken, sourceId)

    /** 批量取多集的票据，每个 token 一个结果。 */
    override suspend fun fetchEpisodeTicketBatch(
            episodeTokens: List<String>,
            sourceId: PlaySourceModel,
    ): Result<List<Result<EpisodeTicket>>> = exchangeEpisodeTicketBatch(episodeTokens, sourceId)
}
