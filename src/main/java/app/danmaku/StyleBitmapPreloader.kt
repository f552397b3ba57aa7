/*
 * Preloads the text's bitmap, using the style's frame slice as its border. The width is the scaled
 * text size plus two image margins, but never below the stuffer's minimum image size.
 */
package app.danmaku

import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStyleDto

internal class StyleBitmapPreloader(private val text: String, private val player: DanmakuController, private val style: DanmakuStyleDto) {
    suspend fun load() {
        val textW = player.textSize * 1.19336f
        val stuffer = player.style
        val width = Math.max(textW + 2.0f * stuffer.imageMargin, stuffer.minImageSize.toFloat()).toInt()
        val border = ColorParser.parseRect(style.frameSlice)
        BitmapCache.loadBitmap(text, width, border)
    }
}
