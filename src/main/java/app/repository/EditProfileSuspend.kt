package app.repository

import android.util.Log
import com.pelrarix.bwandroidvideo.data.dto.userdetail.EditProfileRequest


/**
 * editProfile 内部挂起
 */
internal suspend fun RemoteCallRepository.editProfile(
    nickname: String?,
    gender: Int,
    region: String,
    bio: String,
): Result<Unit> =
    runCatching {
        // A blank nickname is sent as null, as when none is given.
        val name = nickname?.takeUnless { it.isBlank() }
        val req = EditProfileRequest(gender, region, bio, name)
        val resp = api.userProfileEdit(req)
        checkSuccess(resp, "profile edit")
    }.onFailure { Log.w("ProfileEditRepo", "editProfile 失败: " + it.message) }
