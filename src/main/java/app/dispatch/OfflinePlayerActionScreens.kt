package app.dispatch

import com.pelrarix.bwandroidvideo.ui.feature.download.player.OfflinePlayerActivity

/**
 * Kind 1 of [OfflinePlayerAction]: toggles the offline player's menu panel, the playback settings
 * dialog that OfflinePlayerPresenter.onSleepRequest opens through its dialog holder. Nothing builds
 * this kind yet.
 */
class OfflinePlayerActionScreens(private val activity: OfflinePlayerActivity) : Function0<Any?> {
    override fun invoke(): Any? {
        val menuPanel = activity.panels.playbackCommands
        // A showing panel closes; otherwise the settings panel opens.
        if (menuPanel.dialog != null) menuPanel.dismissDialog() else activity.panels.onSleepRequest()
        return Unit
    }
}
