/*
 * Suspends until the secondary user flow yields its first value, then casts that value to a
 * nullable String.
 */
package app.tellato.detail2

import kotlinx.coroutines.flow.first

/** 检查当前是否存在有效的 sessionId（非 null、非空）。 */
internal suspend fun DanmakuHost.isSessionIdPresentCheck(): Boolean {
    val sid = deps.sessionStore().secondaryUserFlow.first() as String?
    return !sid.isNullOrEmpty()
}
