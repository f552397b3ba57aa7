package app.repository

import android.util.Log
import com.pelrarix.bwandroidvideo.data.dto.userdetail.EditProfileRequest
import ob.m_2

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
        // When m_2.I0 returns true for the avatar URL, it is sent as null, as when none is given.
        val avatar = avatarUrl?.takeUnless { m_2.I0(it) }
        val req = EditProfileRequest(userId, name, bio, avatar)
        val resp = api.userProfileEdit(req)
        checkSuccess(resp, "profile edit")
    }.onFailure { Log.w("ProfileEditRepo", "editProfile 失败: " + it.message) }
