package app.tellato

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import kotlinx.coroutines.delay

/**
 * 等待 [TellaToPreloader.startupDelayMs] 后，预加载当前位置之后的下一条。
 */
internal suspend fun TellaToPreloader.preloadNext() {
    // If the coroutine is cancelled during this wait, nothing is preloaded.
    delay(startupDelayMs)
    val next: TellaToItem? = items.getOrNull(currentIndex + 1)
    // Stops when there is no next item or it is a ticket item.
    val item = next?.takeIf { !isTicket(it) } ?: return
    mediaResolver.preload(item)
}
