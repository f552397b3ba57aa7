package app.repository

import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomInvitePreview
import invite.createRoomInvitePreview

/** Loads the preview of the watch room an invite [code] points to; [commandText] is kept in it. */
class FetchWithParamsSuspend(
    private val repository: ApiRepository,
    private val code: String,
    private val commandText: String,
) {
    suspend operator fun invoke(): Result<RoomInvitePreview> = runCatching {
        val r = repository.api.watchRoomPreview(code)
        val res = r.data?.takeIf { r.isSuccess } ?: throw ServerErrorException(r.msg ?: "preview failed")
        createRoomInvitePreview(res, code, commandText)
    }
}
