package danmaku2

import app.velriro.SettingsBinder
import app.util3.AppUtils
import com.bumptech.glide.d
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings

/**
 * Applies one danmaku slider's progress to the controller. Kinds 1, 3 and 5 only refresh the
 * labels while dragging; kinds 0, 2, 4 and the rest commit through setSettings.
 */
class DanmakuSettingsInvoker(
    val controller: SettingsBinder,
    val kind: Int
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        val step = SettingsBinder.toStepIndex(progress)
        when (kind) {
            0 -> {
                // Speed is progress scaled by 99 plus 1, so 0 gives 1 and 1 gives 100.
                controller.setSettings(
                    (controller.style as DanmakuSettings).copy(
                        speed = AppUtils.roundFloatToInt(d.l(progress, 0f, 1f) * 99f + 1f)
                    )
                )
            }

            1 -> controller.bindSettingLabels((controller.style as DanmakuSettings).copy(size = d.m(step, 0, 4)))
            2 -> controller.setSettings((controller.style as DanmakuSettings).copy(size = d.m(step, 0, 4)))
            3 -> controller.bindSettingLabels(d.d0(controller.style as DanmakuSettings, step))
            4 -> controller.setSettings(d.d0(controller.style as DanmakuSettings, step))
            5 -> {
                // Lowering maxRows pulls rows down to match, so rows never exceed maxRows.
                val nextSettings = (controller.style as DanmakuSettings).copy(maxRows = d.m(step, 0, 4))
                controller.bindSettingLabels(
                    if (nextSettings.rows > nextSettings.maxRows) {
                        nextSettings.copy(rows = nextSettings.maxRows)
                    } else {
                        nextSettings
                    }
                )
            }

            else -> {
                // Same rows cap as the label preview above, here committed.
                val nextSettings = (controller.style as DanmakuSettings).copy(maxRows = d.m(step, 0, 4))
                controller.setSettings(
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
