package app.repository

import android.util.Log
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserUpdateRequest

class AvatarUpdater(private val repo: RemoteCallRepository, private val avatar: String) {

    /**
     * 更新头像（name 传空串）。成功返回 Unit。
     */
    suspend fun updateAvatar(): Result<Unit> = runCatching {
        // nickname is sent as an empty string, so only avatar carries a value in this request.
        repo.checkSuccess(repo.api.userUpdate(UserUpdateRequest(nickname = "", avatar = avatar)), "avatar update")
    }.onFailure { Log.w("ProfileEditRepo", "updateAvatar 失败: " + it.message) }
}
