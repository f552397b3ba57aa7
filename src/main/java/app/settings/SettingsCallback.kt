package app.settings

import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity

/**
 * Text callbacks of the settings screen chosen by [kind]; kind 12 takes the detail layout preview
 * id typed into its dialog (the presenter trims it).
 */
class SettingsCallback(private val activity: SettingsActivity, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        when (kind) {
            12 -> activity.presenter.setDetailLayoutPreview(text)
        }
    }
}
