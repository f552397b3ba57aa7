/*
 * Wraps ApiService calls for the avatar picker, running each one on the IO dispatcher through a
 * helper object that is given this repository.
 */
package app.repository

import app.di.ServiceProvider
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.userdetail.AvatarPoolItem
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteCallRepository @Inject constructor(
    mock: ServiceProvider,
    val api: ApiService,
) {
    /**
     * Returns quietly on success. Otherwise it throws ServerErrorException with the server's msg,
     * or with "<errorMsg> failed" when msg is null; for example, errorMsg "avatar" gives "avatar
     * failed".
     */
    fun checkSuccess(response: ApiResponse<*>, errorMsg: String) {
        if (response.isSuccess) return
        throw ServerErrorException(response.msg ?: "$errorMsg failed")
    }

    suspend fun fetchCollection(): Result<List<AvatarPoolItem>> = withContext(Dispatchers.IO) {
        // The avatar pool the picker shows.
        AvatarPoolFetcher(this@RemoteCallRepository).fetch()
    }

    suspend fun fetchByKey(key: String): Result<Unit> = withContext(Dispatchers.IO) {
        // Sets the chosen avatar.
        AvatarUpdater(this@RemoteCallRepository, key).updateAvatar()
    }
}
