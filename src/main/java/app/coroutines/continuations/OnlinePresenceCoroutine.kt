/*
 * Reports this device's androidId as online. Failures are logged and returned, never thrown.
 */
package app.coroutines.continuations

import android.util.Log
import com.pelrarix.bwandroidvideo.data.dto.device.DeviceIdRequest

suspend fun reportOnline(repo: DevicePresenceRepo): Result<Unit> = runCatching {
    repo.api.deviceOnline(DeviceIdRequest(repo.deviceInfo.androidId))
    Unit
}.onFailure { Log.e("DevicePresence", "presence 上报失败(忽略): ${it.message}") }
