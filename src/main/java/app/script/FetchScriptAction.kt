package app.script

import androidx.lifecycle.LifecycleCoroutineScope
import app.kernel.control.KernelController
import app.playback3.PlaybackPreferenceStore
import app.playback4.PlaybackSpeedStore
import app.player.kernel.KernelRouter
import app.player4.PlayerSourceHolder

/**
 * What a feed card playing full screen takes from its recommend page: the kernel router, the
 * card's source holder, the speed and playback-preference stores, the settings committer, the
 * factory of play-source resolvers and the page's lifecycle scope.
 */
class FetchScriptAction(
    val kernelRouter: KernelRouter,
    val sourceHolder: PlayerSourceHolder,
    val playbackSpeedStore: PlaybackSpeedStore,
    val preferenceStore: PlaybackPreferenceStore,
    val kernelController: KernelController,
    val resolverFactory: () -> Any?,
    val lifecycleScope: LifecycleCoroutineScope,
)
