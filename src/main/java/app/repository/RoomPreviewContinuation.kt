/*
 * Fetches a watch room's preview on Dispatchers.IO and turns it into a RoomInvitePreview through
 * createRoomInvitePreview. An unsuccessful response, one without data, or a thrown call comes back
 * as a failed Result logged with the room id.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomInvitePreview
import invite.createRoomInvitePreview
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 房间邀请预览 Repository。
 *
 * 调用 [ApiService.watchRoomPreview] 并归一化为展示模型，不走 Room。
 */
class RoomInvitePreviewRepository @Inject constructor(
    private val api: ApiService,
) {

    suspend fun preview(roomId: String, inviteCode: String): Result<RoomInvitePreview> =
        withContext(Dispatchers.IO) {
            runCatching {
                // Only roomId is sent to the server; inviteCode is passed straight to the builder
                // along with the response.
                val r = api.watchRoomPreview(roomId)
                val res = r.data?.takeIf { r.isSuccess } ?: throw ServerErrorException(r.msg ?: "preview failed")
                createRoomInvitePreview(res, roomId, inviteCode)
            }.onFailure { Log.w("RoomInvitePreviewRepo", "preview($roomId) 失败: ${it.message}") }
        }
}
