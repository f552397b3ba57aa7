/*
 * Asks the server whether an update exists for the given version name and maps the reply into an
 * AppUpdateInfo; errors end up as a failed Result after a warning log.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.about.AppUpdateInfo
import com.pelrarix.bwandroidvideo.data.dto.appupdate.AppUpdateCheckRequest

/** 远端检查更新；失败时记录日志并以 Result 返回。 */
internal suspend fun ApiRepository.fetchRemote(currentVersion: String): Result<AppUpdateInfo> = runCatching {
    val resp = api.checkAppUpdate(AppUpdateCheckRequest(versionName = currentVersion))
    // Data counts only when isSuccess is true; otherwise the server message, or a fixed fallback
    // if it is null, becomes the failure.
    val body = resp.data?.takeIf { resp.isSuccess }
        ?: throw ServerErrorException(resp.msg ?: "check-update failed")
    // The server's packageSize becomes packageSizeBytes; the other fields keep their names.
    AppUpdateInfo(
        hasUpdate = body.hasUpdate,
        updateMode = body.updateMode,
        versionName = body.versionName,
        downloadUrl = body.downloadUrl,
        updateTitle = body.updateTitle,
        updateLog = body.updateLog,
        packageSizeBytes = body.packageSize,
    )
}.onFailure { t -> Log.w("AboutRepository", "checkUpdate($currentVersion) 失败: ${t.message}") }
