/*
 * Fetches a time range through the controller's callback; a missing callback, a thrown error or a
 * non-list result all give an empty list.
 */
package app.danmaku

import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto
import kotlinx.coroutines.CoroutineScope

internal class DanmakuStuffLoader(private val scope: CoroutineScope, private val player: DanmakuController, private val start: Int, private val end: Int) {
    suspend fun load(): List<DanmakuItemDto> {
        try {
            val danmaku = player.callback?.invoke(start, end)
            return danmaku as List<DanmakuItemDto>
        } catch (e: Throwable) {
            return emptyList()
        }
    }
}
