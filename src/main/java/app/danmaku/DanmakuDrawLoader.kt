/*
 * Passes the given danmaku items to the controller so it preloads their frame images.
 */
package app.danmaku

import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto

internal class DanmakuDrawLoader(private val player: DanmakuController, private val items: List<DanmakuItemDto>) {
    suspend fun load() {
        player.preloadFrameImages(items)
    }
}
