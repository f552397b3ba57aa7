/*
 * Shows forced danmaku whose time has already passed. It polls every 250 ms until the view is
 * prepared, the generation changes or the scope ends, then adds each due item once.
 */
package app.danmaku

import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class DanmakuPollTask(private val scope: CoroutineScope, private val version: Int, private val player: DanmakuController, private val items: java.util.ArrayList<DanmakuItemDto>) {
    suspend fun run() {
        // Wait until the view has been prepared for this load
        while (scope.isActive && version == player.generation && !player.view.isPrepared()) {
            delay(250L)
        }
        delay(0L)
        if (version != player.generation || !player.view.isPrepared()) {
            return
        }
        if (!player.settings.enabled) {
            return
        }
        val context = player.danmakuContext ?: return
        val position = player.player.positionMs
        items.forEach { danmaku ->
            if ((danmaku.time * 1000).toLong() <= position) {
                // The id set keeps an item from being added twice across repeated polls.
                val added = player.forceShownIds.add(danmaku.id)
                if (added) {
                    player.addStyledDanmaku(context, danmaku)
                }
            }
        }
    }
}
