package header

import app.velriro.SettingsBinder
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings

/** The danmaku sheet's header action (kind 23): the sliders' settings go back to their defaults, the switch stays. */
class HeaderAction(private val sheet: SettingsBinder, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val current = sheet.sixth as DanmakuSettings
        val defaults = DanmakuSettings()
        val next = current.copy(rows = defaults.rows, opacity = defaults.opacity, speedLevel = defaults.speedLevel, fontSizeLevel = defaults.fontSizeLevel)
        sheet.sixth = next
        sheet.bindSettings(next)
        @Suppress("UNCHECKED_CAST")
        (sheet.third as (Any?) -> Any?).invoke(next)
    }
}
