/*
 * Loads the invite configuration and converts its payload with toInviteConfig, returning a Result
 * and logging any failure.
 */
package app.repository

import android.util.Log
import app.datastore.AppUtils.toInviteConfig
import app.net.ServerErrorException

suspend fun InviteRepo.fetchInviteConfig() = runCatching {
    val response = api.inviteConfig()
    // Null data or a non-success flag throws, so the failure ends up in the Result.
    val dto = response.data.takeIf { response.isSuccess }
        ?: throw ServerErrorException(response.msg ?: "invite config failed")
    dto.toInviteConfig()
}.onFailure { e -> Log.w("InviteRepository", "fetchConfig 失败: " + e.message) }
