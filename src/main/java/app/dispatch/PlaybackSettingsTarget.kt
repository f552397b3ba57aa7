package app.dispatch

import app.kernel.control.PlaybackSettingsDialog
import app.tellato.TellaToFeedHolder
import kotlin.jvm.internal.Ref
import videodetail.PlayerControls

/**
 * Who opened the playback settings panel: the offline player ([Offline]), the short-video feed
 * ([Feed]) or the video detail player controls ([Controls]). [panel] is the dialog opened, read
 * through [panelRef] because the dialog is created after its owner.
 */
sealed class PlaybackSettingsTarget(val panelRef: Ref.ObjectRef<PlaybackSettingsDialog>) {
    val panel: PlaybackSettingsDialog get() = panelRef.element

    class Offline(panelRef: Ref.ObjectRef<PlaybackSettingsDialog>, val presenter: OfflinePlayerPresenter) :
        PlaybackSettingsTarget(panelRef)

    class Feed(panelRef: Ref.ObjectRef<PlaybackSettingsDialog>, val feedHolder: TellaToFeedHolder) :
        PlaybackSettingsTarget(panelRef)

    class Controls(panelRef: Ref.ObjectRef<PlaybackSettingsDialog>, val controls: PlayerControls) :
        PlaybackSettingsTarget(panelRef)
}
