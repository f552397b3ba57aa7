/*
 * Hides a danmaku whose computed row is at or past the threshold and returns whether it did.
 */
package app.danmaku

import master.flame.danmaku.danmaku.model.SpecialDanmaku
import kotlin.math.roundToInt

internal class DanmakuVisibilityFilter(private val player: DanmakuController, private val scale: Float, private val threshold: Int) : Function1<SpecialDanmaku, Boolean> {
    override fun invoke(danmaku: SpecialDanmaku): Boolean {
        val adjustedY = danmaku.beginY - player.lineGap
        val textH = danmaku.textSize * 1.19336f
        // Row index of the danmaku within the visible lines
        val topPx = (adjustedY - (scale - textH) / 2.0f) / scale
        val row = topPx.roundToInt()
        val shouldHide = row >= threshold
        if (shouldHide) {
            danmaku.setVisibility(false)
        }
        return shouldHide
    }
}
