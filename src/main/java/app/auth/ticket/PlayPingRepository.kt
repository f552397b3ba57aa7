/*
 * Sends one playback heartbeat carrying the episode, the position, the vod id and the ticket to
 * the API, and reports the outcome as a Result.
 */
package app.auth.ticket

import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.videodetail.PlayPingRequest
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 提交播放心跳（play ping）。 */
class PlayPingRepository @Inject constructor(private val api: ApiService) : PlayPingSource {
    /**
     * 在 IO 上提交一次播放心跳；后端拒绝或请求出错时以失败的 [Result] 返回，不上抛。
     */
    override suspend fun pingPlay(
            ep: Int,
            posS: Int,
            vodId: Long,
            ticket: String,
    ): Result<Unit> =
            withContext(Dispatchers.IO) {
                // The body is built and sent inside runCatching, so request errors and the
                // rejection thrown below both end as a failed Result.
                runCatching {
                    val body =
                            PlayPingRequest(
                                    vodId = vodId,
                                    ep = ep,
                                    posS = posS,
                                    ticket = ticket,
                            )
                    val resp = api.vodPlayPing(body)
                    // When isSuccess is false, the failure carries the server's msg, or fixed text
                    // when msg is null.
                    if (!resp.isSuccess) throw ServerErrorException(resp.msg ?: "play ping rejected")
                }.onFailure { it.message }
            }
}
