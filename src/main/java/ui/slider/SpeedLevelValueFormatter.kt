package ui.slider

import app.danmaku.DanmakuConfig
import app.player2.PlaybackSpeeds
import kotlin.math.roundToInt

/** Shows a danmaku speed level (0 to 4) as the scroll speed factor it selects, e.g. level 2 as "1.0x". */
class SpeedLevelValueFormatter : (Float) -> String {
    override fun invoke(level: Float): String {
        val factors = DanmakuConfig.SCALE_FACTORS
        return PlaybackSpeeds.formatRate(factors[level.roundToInt().coerceIn(0, factors.lastIndex)]) + "x"
    }
}
