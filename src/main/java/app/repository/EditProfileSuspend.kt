package app.repository

import android.util.Log
import com.pelrarix.bwandroidvideo.data.dto.userdetail.EditProfileRequest


/**
 * editProfile 内部挂起
 */
private suspend fun RemoteCallRepository.editProfile(
    userId: Int,
    name: String,
    bio: String,
    avatarUrl: String?
): Result<Unit> =
    runCatching {
        // A blank avatar URL is sent as null, as when none is given.
        val avatar = avatarUrl?.takeUnless { it.isBlank() }
        val req = EditProfileRequest(userId, name, bio, avatar)
        val resp = api.userProfileEdit(req)
        checkSuccess(resp, "profile edit")
    }.onFailure { Log.w("ProfileEditRepo", "editProfile 失败: " + it.message) }
