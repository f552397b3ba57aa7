package app.security

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * 会话定时刷新：
 *  - 先等待 [delayMillis] 毫秒
 *  - 与进行中拉取同一锁内检查（`inFlightFetch != null` → return）
 *  - 缓存 null 或到时间（`now >= expiresAt` 或 `now >= refreshAt`）→ 触发重新拉取
 */
internal class SessionRefreshJob(
    private val delayMillis: Ref.LongRef,
    private val controller: HandshakeClient,
) {
    suspend fun execute() {
        delay(delayMillis.element)
        // Checking and launching under one lock keeps two jobs from both starting a fetch.
        synchronized(controller.lock) {
            if (controller.inFlightFetch != null) return   // 已有进行中的拉取
            val entry = controller.cachedEntry
            val now = controller.clock.now()
            // Either deadline triggers a refetch, whichever comes first.
            if (entry == null || now >= entry.expiresAt || now >= entry.refreshAt) {
                controller.launchFetch()
            }
        }
    }
}
