package app.dispatch

import app.kernel.control.PlaybackSettingsDialog
import app.tellato.TellaToFeedHolder
import kotlin.jvm.internal.Ref
import videodetail.PlayerControls

/**
 * The screen a playback settings dialog acts for, by [kind] as DelegatingHandler's settings
 * callbacks number them: 0 the offline player, 1 a short-drama feed card in fullscreen, 2 the
 * detail page's player controls. [primary] is that host; [secondary] holds the dialog itself,
 * filled once the dialog is built.
 */
sealed class PlaybackSettingsTarget(
    val kind: Int,
    val primary: Any,
    val secondary: Ref.ObjectRef<PlaybackSettingsDialog>,
) {
    val panel: PlaybackSettingsDialog
        get() = secondary.element

    class Offline(val presenter: OfflinePlayerPresenter, panelRef: Ref.ObjectRef<PlaybackSettingsDialog>) :
        PlaybackSettingsTarget(0, presenter, panelRef)

    class Feed(val feedHolder: TellaToFeedHolder, panelRef: Ref.ObjectRef<PlaybackSettingsDialog>) :
        PlaybackSettingsTarget(1, feedHolder, panelRef)

    class Controls(val controls: PlayerControls, panelRef: Ref.ObjectRef<PlaybackSettingsDialog>) :
        PlaybackSettingsTarget(2, controls, panelRef)
}
