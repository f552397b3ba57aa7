/*
 * Wraps the watch-room endpoints for create, dissolve, join and leave, running each on
 * Dispatchers.IO inside runCatching so callers get a Result and failures are logged. Replies pass
 * through unwrapOrThrow, which turns a failed or empty reply into a ServerErrorException. Rooms
 * returned by create and join also get their wsUrl port filled in from the current origin.
 */
package app.repository

import android.util.Log
import app.di.ServiceProvider
import app.net.ServerErrorException
import app.session2.OriginHolder
import com.pelrarix.bwandroidvideo.core.model.cyvano.WatchRoom
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.cyvano.WatchRoomCreateRequest
import com.pelrarix.bwandroidvideo.data.dto.cyvano.WatchRoomIdRequest
import com.pelrarix.bwandroidvideo.data.dto.cyvano.WatchRoomJoinRequest
import com.pelrarix.bwandroidvideo.data.dto.cyvano.toDomain
import java.net.URI
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 一起看 repository。
 */
class WatchRoomRepository2 @Inject constructor(
    val api: ApiService,
    mock: ServiceProvider,
) {

    // ---- helpers ------------------------------------------------------

    private fun <T> ApiResponse<T>.unwrapOrThrow(what: String): T {
        // Data is read once into a local so the null check and the returned value refer to the
        // same value.
        val body = data
        if (!isSuccess || body == null) {
            throw ServerErrorException(msg ?: what)
        }
        return body
    }

    /** wsUrl 与源站同主机但未带端口时，补上源站端口。 */
    fun WatchRoom.withResolvedWsUrl(): WatchRoom {
        // When no origin is recorded, this fallback address supplies the host and port compared
        // below.
        val origin = OriginHolder.origin ?: "http://service-origin-unavailable.invalid"
        val resolved = runCatching {
            val uri = URI(wsUrl)
            val originUri = URI(origin)
            if (uri.host != null && uri.host == originUri.host && uri.port == -1 && originUri.port != -1) {
                URI(uri.scheme, uri.userInfo, uri.host, originUri.port, uri.path, uri.query, uri.fragment).toString()
            } else {
                wsUrl
            }
        }.getOrDefault(wsUrl)
        // Returns a copy with the resolved URL, leaving the receiver as it was.
        return copy(wsUrl = resolved)
    }

    /**
     * Switches to IO, catches any throw and logs it under the given name; createRoom and joinRoom
     * repeat this pattern inline.
     */
    private suspend fun <T> runRoomAction(name: String, block: suspend () -> T): Result<T> =
        withContext(Dispatchers.IO) {
            runCatching { block() }
                .onFailure { Log.w("WatchRoomRepo", "$name 失败: ${it.message}") }
        }

    // ---- public API ---------------------------------------------------

    @JvmName("createRoom")
    suspend fun createRoom(
        videoId: Long,
        episodeId: Long,
        sourceIndex: Int,
        resumePositionMs: Long,
    ): Result<WatchRoom> =
        withContext(Dispatchers.IO) {
            runCatching {
                val req = WatchRoomCreateRequest(
                    videoId = videoId,
                    chapterId = episodeId,
                    sourceIndex = sourceIndex,
                    positionMs = resumePositionMs,
                )
                // The label is used as the error message only when the reply has no msg of its
                // own.
                val dto = api.watchRoomCreate(req).unwrapOrThrow("watchRoometRoom")
                dto.toDomain().withResolvedWsUrl()
            }.onFailure { Log.w("WatchRoomRepo", "createRoom 失败: ${it.message}") }
        }

    @JvmName("dissolveRoom")
    suspend fun dissolveRoom(roomId: Long): Result<Unit> =
        runRoomAction("dissolveRoom") {
            api.watchRoomDissolve(WatchRoomIdRequest(roomId = roomId))
                .unwrapOrThrow("dissolveRoom")
            // Discards the unwrapped body so the Result reports only success or failure.
            Unit
        }

    @JvmName("joinRoom")
    suspend fun joinRoom(joinCode: String): Result<WatchRoom> =
        withContext(Dispatchers.IO) {
            runCatching {
                api.watchRoomJoin(WatchRoomJoinRequest(roomCode = joinCode))
                    .unwrapOrThrow("joinRoom").toDomain().withResolvedWsUrl()
            }.onFailure { Log.w("WatchRoomRepo", "joinRoom 失败: ${it.message}") }
        }

    @JvmName("leaveRoom")
    suspend fun leaveRoom(roomId: Long) =
        runRoomAction("leaveRoom") {
            // also returns the raw ApiResponse, so leaveRoom's Result holds the whole response
            // rather than Unit, while a failed reply still throws inside runRoomAction.
            api.watchRoomLeave(WatchRoomIdRequest(roomId = roomId))
                .also { it.unwrapOrThrow("leaveRoom") }
        }
}
