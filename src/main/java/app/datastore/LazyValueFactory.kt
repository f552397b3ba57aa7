/*
 * Runs one of four deferred computations on a captured object, chosen by kind, and returns the
 * result as Any?. Kind 0 builds the profile layout file path. Kind 1 forwards a click to the
 * download activity's presenter. Kind 2 updates player controller state and runs any pending
 * command. Any other kind builds a SpeedFlow over the PiP DataStore.
 */
package app.datastore

import player.AudioController
import app.player.kernel.pipDataStore
import app.preferences.SpeedFlow
import app.slot.PlayerController
import com.pelrarix.bwandroidvideo.ui.feature.download.episodes.DownloadEpisodesActivity
import java.io.File

// kind 决定对 captured 执行哪一个延迟计算
class LazyValueFactory(
    private val captured: Any,
    private val kind: Int
) : () -> Any?
{
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val store = captured as ProfileLayoutStore
                // Same path as ProfileLayoutStore.layoutFile, filesDir/profile_layout/layout.json.
                File(File(store.context.filesDir, "profile_layout"), "layout.json")
            }
            1 -> {
                val activity = captured as DownloadEpisodesActivity
                activity.presenter.onMoreEntryClick()
                Unit
            }
            2 -> {
                val controller = captured as PlayerController
                controller.rendered = !controller.looping
                controller.markReady.invoke()
                controller.pendingCommand?.invoke()
                // Clearing the command after the call keeps a later kind-2 run from invoking the
                // same command again.
                controller.pendingCommand = null
                Unit
            }
            else -> {
                val audio = captured as AudioController
                SpeedFlow(audio.context.pipDataStore.data, audio, 13)
            }
        }
    }
}
