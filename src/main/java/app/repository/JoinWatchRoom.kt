/*
 * Joins a watch room by its code and returns the domain room. Any thrown error becomes a failed
 * Result and is logged.
 */
package app.repository

import android.util.Log
import com.pelrarix.bwandroidvideo.core.model.cyvano.WatchRoom
import com.pelrarix.bwandroidvideo.data.dto.cyvano.WatchRoomJoinRequest
import com.pelrarix.bwandroidvideo.data.dto.cyvano.toDomain

/** 加入房间 */
suspend fun joinWatchRoom(repo: WatchRoomRepository2, roomCode: String): Result<WatchRoom> =
    runCatching {
        val resp = repo.api.watchRoomJoin(WatchRoomJoinRequest(roomCode = roomCode))
        val dto = unwrapResponse(resp, "join room failed")
        // with(repo) puts the repository in scope, so withResolvedWsUrl can be called on the
        // mapped room.
        with(repo) { dto.toDomain().withResolvedWsUrl() }
    }.onFailure {
        Log.w("WatchRoomRepo", "joinRoom($roomCode) 失败: ${it.message}")
    }
