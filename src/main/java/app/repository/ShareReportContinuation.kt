package app.repository

import android.util.Log

/** 上报一次分享；失败时吞掉异常并返回 false。 */
suspend fun TaskCenterRepository.shareReport(): Boolean {
    return try {
        // A blank device id is sent as null.
        val deviceId = deviceInfo.androidId.takeIf { it.isNotBlank() }
        api.taskShareReport(deviceId).unwrapResponse("share report failed").count
        true
    } catch (e: Throwable) {
        Log.w("TaskCenterRepo", "share-report 失败(忽略): ${e.message}")
        false
    }
}
