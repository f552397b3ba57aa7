package sliders

import app.velriro.SettingsBinder
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings
import kotlin.math.roundToInt

/**
 * A slider of the danmaku sheet: [kind] 0 opacity, 1 and 2 speed, 3 and 4 area, 5 and 6 font
 * (odd kinds while dragging, even ones once the drag is committed). The labels follow every
 * move; opacity and committed values are applied through the sheet's apply callback.
 */
class SliderListener(private val sheet: SettingsBinder, private val kind: Int) : (Float) -> Unit {
    override fun invoke(value: Float) {
        val current = sheet.sixth as DanmakuSettings
        val level = SettingsBinder.sliderToLevel(value)
        val next = when (kind) {
            // The inverse of the sheet's opacity mapping: 0..1 back onto 1..100.
            0 -> current.copy(opacity = 1 + (value.coerceIn(0f, 1f) * 99).roundToInt())
            1, 2 -> current.copy(speedLevel = level)
            3, 4 -> current.copy(rows = level)
            else -> current.copy(fontSizeLevel = level)
        }
        sheet.sixth = next
        sheet.updateSettingLabels(next)
        if (kind % 2 == 0) {
            @Suppress("UNCHECKED_CAST")
            (sheet.third as (Any?) -> Any?).invoke(next)
        }
    }
}
