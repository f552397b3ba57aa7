package ui.slider

import app.danmaku.DanmakuConfig
import kotlin.math.roundToInt

/** Shows a danmaku font size level (0 to 4) as the text size it selects, e.g. level 2 as "18". */
class FontSizeLevelValueFormatter : (Float) -> String {
    override fun invoke(level: Float): String {
        val sizes = DanmakuConfig.TEXT_SIZES
        return sizes[level.roundToInt().coerceIn(0, sizes.lastIndex)].roundToInt().toString()
    }
}
