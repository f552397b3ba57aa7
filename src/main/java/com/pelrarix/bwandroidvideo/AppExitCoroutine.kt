package com.pelrarix.bwandroidvideo

/** 记录退出控制器的结果后关闭当前 Activity。 */
suspend fun AppExitCoroutine(activity: MainActivity) {
    // Set before finishing, so onDestroy sees whether to end the process.
    activity.needSelfKill = activity.appExitController.hasNoActiveDownloads()
    activity.finishAndRemoveTask()
}
