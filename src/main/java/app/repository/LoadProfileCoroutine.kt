package app.repository

import android.util.Log
import app.mapper.UserDetailMapper
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserProfileDto

/**
 * Any exception from the request, unwrapping or mapping is caught, logged as a warning and
 * returned as a failed Result.
 */
internal suspend fun UserDynamicRepository.loadProfileCoroutine(userId: Long) = runCatching {
    val response = api.userProfile(userId)
    val dto = unwrapResponse(response, "user profile") as UserProfileDto
    // Stored before mapping, so a mapper failure still leaves the new DTO in loadedProfile.
    this.loadedProfile = dto
    UserDetailMapper.toDetailProfile(dto)
}.also { result ->
    result.exceptionOrNull()?.let { e ->
        Log.w("UserDetailRepo", "loadProfile($userId) 失败: ${e.message}")
    }
}
