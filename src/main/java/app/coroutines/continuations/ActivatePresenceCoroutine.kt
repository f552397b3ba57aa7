/*
 * Registers this device with the server, sending the device details from repo.deviceInfo with the
 * type "android". Any failure is logged and returned as a failed Result, never thrown.
 */
package app.coroutines.continuations

import android.util.Log
import com.pelrarix.bwandroidvideo.data.dto.device.DeviceActivateRequest

suspend fun activatePresence(repo: DevicePresenceRepo): Result<Unit> = runCatching {
    val androidId = repo.deviceInfo.androidId
    val name = repo.deviceInfo.deviceName
    repo.api.deviceActivate(
        DeviceActivateRequest(
            deviceId = androidId,
            deviceName = name,
            deviceType = "android",
            deviceModel = repo.deviceInfo.model,
            osVersion = repo.deviceInfo.osVersion,
            appVersion = repo.deviceInfo.appVersion
        )
    )
    Unit
}.onFailure { Log.e("DevicePresence", "presence 上报失败(忽略): ${it.message}") }
