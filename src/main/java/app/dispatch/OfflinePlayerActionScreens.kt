package app.dispatch

import com.pelrarix.bwandroidvideo.ui.feature.download.player.OfflinePlayerActivity

/**
 * Kind 1 of [OfflinePlayerAction]: toggles the offline player's menu panel, which the rebuilt
 * OfflinePlayerPresenter does not hold. Nothing builds this kind yet; it waits on that panel.
 */
class OfflinePlayerActionScreens(private val activity: OfflinePlayerActivity) : Function0<Any?> {
    override fun invoke(): Any? {
        activity.panels.menuPanel.toggle()
        return Unit
    }
}
