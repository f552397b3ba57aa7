package app.dispatch

import app.kernel.control.PlaybackSettingsDialog
import app.tellato.TellaToFeedHolder
import kotlin.jvm.internal.Ref
import videodetail.PlayerControls

/**
 * The screen a playback settings dialog acts for: the offline player, a short-drama feed card in
 * fullscreen, or the detail page's player controls. [panel] is the dialog itself, reached through
 * a reference that is filled once the dialog is built.
 */
sealed class PlaybackSettingsTarget(val panelRef: Ref.ObjectRef<PlaybackSettingsDialog>) {
    val panel: PlaybackSettingsDialog
        get() = panelRef.element

    class Offline(val presenter: OfflinePlayerPresenter, panelRef: Ref.ObjectRef<PlaybackSettingsDialog>) :
        PlaybackSettingsTarget(panelRef)

    class Feed(val feedHolder: TellaToFeedHolder, panelRef: Ref.ObjectRef<PlaybackSettingsDialog>) :
        PlaybackSettingsTarget(panelRef)

    class Controls(val controls: PlayerControls, panelRef: Ref.ObjectRef<PlaybackSettingsDialog>) :
        PlaybackSettingsTarget(panelRef)
}
