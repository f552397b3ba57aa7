package app.repository

import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject

/**
 * Gives code in this module access to the injected ApiService.
 */
class ApiProvider @Inject constructor(
    internal val api: ApiService
) {
    /** The profile card decor of [userId]: verification badge and VIP tag. */
    suspend fun fetchDecor(userId: Long) = loadProfileCard(this, userId)
}
