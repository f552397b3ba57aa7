/*
 * Runs for each new video id that DetailAdManager.setVideoId launches. It resolves the ad type
 * through the manager, then gives up if another video became current meanwhile. If the type
 * differs from the manager's currentMode, it releases both controllers and attaches a new one to
 * the shared container. Either way, the remaining controller then receives the video tag.
 */
package app.videodetail.ads

import ads.loader.AdPlacement
import admode.AdType
import ads.AdHostController
import ads.BannerController
import android.app.Activity

/**
 * Resolves the ad type for a video and, while that video is still current,
 * swaps the attached ad slot when the type changed.
 */
internal class DetailVideoAdUpdater(
    private val manager: DetailAdManager,
    private val videoId: Int,
    private val videoTag: String
) {

    suspend fun update() {

        val mode =
            manager.resolveAdMode() ?: return

        val currentId =
            manager.currentVideoId ?: return

        // resolveAdMode suspends, so setVideoId may have moved to another video meanwhile; this
        // stops a stale update from replacing that video's ad.
        if (videoId != currentId) return

        if (mode != manager.currentMode) {

            val vh =
                manager.viewHolder

            // With no view holder, currentMode stays unchanged, so a later update retries the
            // swap.
            if (vh != null) {

                // Both controllers are released before the new one is built, so the container
                // holds at most one ad.
                manager.bannerAd?.release()
                manager.feedAd?.release()

                manager.bannerAd = null
                manager.feedAd = null
                manager.currentMode = mode

                val container = manager.container
                val repository = manager.adRepository

                when (mode) {

                    AdType.FEED -> {
                        manager.feedAd =
                            AdHostController(
                                adManager = repository,
                                slot = AdPlacement.DETAIL_FEED,
                                tag = "DetailFeedAd",
                                flags = 0
                            ).also {
                                it.attach(container) { vh() as Activity? }
                            }
                    }

                    AdType.BANNER -> {
                        manager.bannerAd =
                            BannerController(
                                adRepository = repository,
                                placement = AdPlacement.DETAIL_BANNER,
                                namespace = "DetailBannerAd"
                            ).also {
                                it.attach(container) { vh() as Activity? }
                            }
                    }
                }

                // A controller attached while the host is already visible would otherwise miss the
                // visible callback.
                if (manager.visible) {
                    manager.bannerAd?.onHostVisible()
                    manager.feedAd?.onHostVisible()
                }
            }
        }

        // Also runs when the type is unchanged, so the existing controller still learns the new
        // video tag.
        manager.bannerAd?.onContentChanged(videoTag)
        manager.feedAd?.onContentChanged(videoTag)
    }
}
