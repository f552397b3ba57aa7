/*
 * True when the first value of the secondary user flow is a non-empty String.
 */
package app.tellato.detail2

import kotlinx.coroutines.flow.first

internal suspend fun DanmakuHost.isSessionIdPresentFlow(): Boolean {
    val sid = deps.sessionStore().secondaryUserFlow.first() as String?
    return !sid.isNullOrEmpty()
}
