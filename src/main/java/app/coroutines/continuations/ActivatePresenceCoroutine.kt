package app.coroutines.continuations

import android.util.Log
import com.pelrarix.bwandroidvideo.data.dto.device.DeviceActivateRequest

/**
 * Registers this device with its name, model, OS and app version. Failures are logged and returned
 * rather than thrown, so callers may ignore them.
 */
suspend fun activatePresence(repo: DevicePresenceRepo): Result<Unit> = runCatching {
    val androidId = repo.deviceInfo.getAndroidId()
    val name = repo.deviceInfo.deviceName.value
    repo.api.deviceActivate(
        DeviceActivateRequest(
            androidId = androidId,
            deviceName = name,
            platform = "android",
            model = repo.deviceInfo.model,
            osVersion = repo.deviceInfo.osVersion,
            appVersion = repo.deviceInfo.appVersion
        )
    )
}.onFailure { Log.e("DevicePresence", "presence 上报失败(忽略): ${it.message}") }
