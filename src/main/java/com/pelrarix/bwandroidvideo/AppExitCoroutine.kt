package com.pelrarix.bwandroidvideo

/** 记录退出控制器的结果后关闭当前 Activity。 */
suspend fun AppExitCoroutine(activity: MainActivity) {
    // Set before finishing, so the flag is in place when destroy callbacks run.
    activity.exitOnDestroy = activity.appExitController.hasNoActiveDownloads()
    activity.finishAndRemoveTask()
}
