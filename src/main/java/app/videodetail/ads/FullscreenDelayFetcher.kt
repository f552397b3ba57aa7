package app.videodetail.ads

import ads.loader.AdPlacement
import ads.loader.IntPreference

/**
 * Reads the fullscreen banner's show delay from its position config
 * and stores it on the controller's timer.
 */
internal class FullscreenDelayFetcher(
    private val controller: PlayerAdController
) {

    suspend fun fetch() {
        val config =
            controller.repository.gatekeeper.findPositionConfig(
                AdPlacement.FULLSCREEN_BANNER
            )

        val seconds =
            IntPreference.resolvePositive(
                60,
                config?.showAfterSec
            )

        // The 1000L literal makes the product a Long, so large second counts cannot overflow Int;
        // 60 becomes 60000 ms.
        controller.timer.delayMillis =
            seconds * 1000L
    }

}
