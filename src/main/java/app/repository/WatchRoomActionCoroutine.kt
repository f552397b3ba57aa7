/*
 * Runs a room action and keeps only its success; an unsuccessful response throws with name in the
 * message, and failures are logged.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.network.ApiResponse

internal suspend fun runRoomAction(
    action: suspend () -> ApiResponse<*>,
    name: String,
): Result<Unit> = runCatching {
    val resp = action()
    if (!resp.isSuccess) throw ServerErrorException(resp.msg ?: "$name failed")
}.onFailure { Log.w("WatchRoomRepo", "$name 失败: ${it.message}") }
