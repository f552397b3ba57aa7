package app.kernel.control

import com.pelrarix.bwandroidvideo.R

/** The tiles of the playback settings grid: an icon and a label each, in grid order. */
enum class PlaybackSettingAction(val iconRes: Int, val textRes: Int) {
    Speed(R.drawable.ic_more_grid_speed, R.string.more_grid_speed),
    Fit(R.drawable.ic_playback_setting_fit, R.string.playback_setting_fit),
    Danmaku(R.drawable.action_callback_sdm_danmaku_settings, R.string.action_callback_sdm_danmaku_settings),
    Pip(R.drawable.action_callback_sdm_pip, R.string.action_callback_sdm_pip),
    Quality(R.drawable.action_callback_sdm_quality, R.string.action_callback_sdm_quality),
    ;

    companion object {
        /** Every tile, shown when the dialog is given no list of its own. */
        val defaultActions: List<PlaybackSettingAction> = entries.toList()
    }
}
