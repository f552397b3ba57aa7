package app.tellato

/**
 * 让 controller 处理 [key]，无论成功或失败都会执行 [onFinally]。
 */
internal suspend fun TellaToPreloader.safeSuspend(
    key: String,
    onFinally: () -> Unit,
) {
    // onFinally runs even if removeAndCancel throws or the coroutine is cancelled, and the
    // exception still propagates.
    try {
        controller.removeAndCancel(key)
    } finally {
        onFinally()
    }
}
