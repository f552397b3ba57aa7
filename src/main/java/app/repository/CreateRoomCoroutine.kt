/*
 * Creates a watch room through the API and maps the response into a WatchRoom model, returning it
 * as a Result. A failure is logged with its message before the Result is returned to the caller.
 */
package app.repository

import android.util.Log
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomConfig
import com.pelrarix.bwandroidvideo.core.model.cyvano.WatchRoom
import com.pelrarix.bwandroidvideo.data.dto.cyvano.WatchRoomCreateRequest

private suspend fun WatchRoomRepository2.createRoomCoroutine(
    ownerId: Long,
    videoId: Long,
    mode: Int,
    currentTime: Long
) = runCatching {
    val response = api.watchRoomCreate(
        WatchRoomCreateRequest(ownerId, videoId, mode, currentTime)
    )
    // Any exception from the API call or from unwrapResponse is caught by runCatching and becomes
    // a failed Result.
    val data = unwrapResponse(response, "create room failed")
    // Missing roomCode, wsUrl and announcement become empty strings, and a missing config falls
    // back to a default RoomConfig(). withResolvedWsUrl is applied to the finished room, so the
    // returned room is its result.
    WatchRoom(
            roomId = data.roomId,
            roomCode = data.roomCode.orEmpty(),
            wsUrl = data.wsUrl.orEmpty(),
            config = data.config?.let { config ->
                RoomConfig(
                    maxMembers = config.maxMembers,
                    chatEnabled = config.chatEnabled,
                    chatMaxLength = config.chatMaxLength,
                    syncEnabled = config.syncEnabled,
                    hostOnlyControl = config.hostOnlyControl
                )
            } ?: RoomConfig(),
            announcement = data.announcement.orEmpty()
        ).withResolvedWsUrl()
}.also { result ->
    result.exceptionOrNull()?.let { e ->
        Log.w("WatchRoomRepo", "createRoom(v=$ownerId) 失败: ${e.message}")
    }
}
