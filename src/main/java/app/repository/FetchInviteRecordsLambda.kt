/*
 * Loads one page of invite records and converts it to an invite record page, returning the outcome
 * as a Result whose failures are logged as warnings, not thrown.
 */
package app.repository

import android.util.Log
import app.datastore.AppUtils.toInviteRecordPage
import app.net.ServerErrorException
import kotlinx.coroutines.CoroutineScope

class FetchInviteRecordsLambda(
    private val page: Int,
    private val repository: InviteRepo,
    private val pageSize: Int,
) {
    suspend fun invoke(scope: CoroutineScope) = runCatching {
        val response = repository.api.inviteRecords(page, pageSize)
        // A failed response or missing data throws here, so the Result fails with the server
        // message or the fallback.
        response.takeIf { it.isSuccess }?.data?.toInviteRecordPage()
            ?: throw ServerErrorException(response.msg ?: "invite list failed")
    }.onFailure { error ->
        Log.w("InviteRepository", "fetchRecords(p$page) 失败: ${error.message}")
    }
}
