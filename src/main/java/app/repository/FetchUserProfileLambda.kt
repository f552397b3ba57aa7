/*
 * Fetches a user's home detail and returns its profile, or null when the call throws, reports
 * failure or has no data; only thrown errors are logged.
 */
package app.repository

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class FetchUserProfileLambda(
    private val repository: ApiProvider,
    private val userId: Long,
) {
    suspend fun invoke(scope: CoroutineScope) =
        runCatching {
            val response = repository.api.userDetailHome(userId, 1)
            response.data?.takeIf { response.isSuccess }?.profile
        }.onFailure { error ->
            Log.w("ProfileCardDecorRepo", "认证信息拉取失败: ${error.message}")
        }.getOrNull()
}
