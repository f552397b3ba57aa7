/*
 * Turns a slider's float progress into new danmaku settings. Each call reads the current settings
 * from controller.sixth and copies them with one field changed. kind picks the field and the
 * target: 0 applies opacity; 1, 3 and 5 pass speed, font size or rows to updateSettingLabels; 2, 4
 * and any other value pass the same fields to applySettings. Row and font-size changes cap rows at
 * maxRows.
 */
package danmaku2

import app.velriro.SettingsBinder
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings

class DanmakuSettingsInvoker(
    val controller: SettingsBinder,
    val kind: Int
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        // Computed for every kind, but kind 0 uses the raw progress instead.
        val step = SettingsBinder.sliderToLevel(progress)
        when (kind) {
            0 -> {
                controller.applySettings(
                    (controller.sixth as DanmakuSettings).copy(
                        opacity = AppUtils.roundFloatToInt(progress.coerceIn(0f, 1f) * 99f + 1f)
                    )
                )
            }

            // Level fields are clamped to 0..4, whatever step sliderToLevel returns.
            1 -> controller.updateSettingLabels((controller.sixth as DanmakuSettings).copy(speedLevel = step.coerceIn(0, 4)))
            2 -> controller.applySettings((controller.sixth as DanmakuSettings).copy(speedLevel = step.coerceIn(0, 4)))
            3 -> controller.updateSettingLabels(withFontSize(controller.sixth as DanmakuSettings, step))
            4 -> controller.applySettings(withFontSize(controller.sixth as DanmakuSettings, step))
            5 -> {
                // Rows above the font's maxRows come down to it, so rows never exceed maxRows.
                val nextSettings = (controller.sixth as DanmakuSettings).copy(rows = step.coerceIn(0, 4))
                controller.updateSettingLabels(
                    if (nextSettings.rows > nextSettings.maxRows) {
                        nextSettings.copy(rows = nextSettings.maxRows)
                    } else {
                        nextSettings
                    }
                )
            }

            else -> {
                // Same row capping as kind 5, but the result goes to applySettings.
                val nextSettings = (controller.sixth as DanmakuSettings).copy(rows = step.coerceIn(0, 4))
                controller.applySettings(
                    if (nextSettings.rows > nextSettings.maxRows) {
                        nextSettings.copy(rows = nextSettings.maxRows)
                    } else {
                        nextSettings
                    }
                )
            }
        }
    }
}

/** The font size level set to [step] (0..4); rows above the new font's row limit come down to it. */
private fun withFontSize(settings: DanmakuSettings, step: Int): DanmakuSettings {
    val next = settings.copy(fontSizeLevel = step.coerceIn(0, 4))
    // maxRows is read from the copy, so the limit checked is the one that goes with the new font
    // size level.
    return if (next.rows > next.maxRows) next.copy(rows = next.maxRows) else next
}
