package app.videodetail.ads

import ads.loader.AdPlacement
import ads.loader.AdPresenter
import admode.AdMode
import admode.AdType
import ads.AdHostController
import ads.BannerController
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.pelrarix.bwandroidvideo.R
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.random.Random
import videodetail.VideoDetailProvider

/**
 * Coordinator for the in-page ad on a single video-detail screen.
 *
 * Owns one slot for a feed ad and one for a banner ad; only one of them is
 * attached at a time, chosen from the [AdPlacement.DETAIL_BANNER] config
 * `mode`.
 */
internal class DetailAdManager(
    context: Context,
    val adRepository: AdPresenter,
    val scope: LifecycleCoroutineScope,
) {

    var viewHolder: VideoDetailProvider? = null
    var visible: Boolean = false
    var currentVideoId: Int? = null
    var currentMode: AdType? = null
    var bannerAd: BannerController? = null
    var feedAd: AdHostController? = null
    /**
     * Kept as a function so toAdType decides when a random pick is drawn.
     */
    private val randomSource: () -> Boolean = { Random.nextBoolean() }

    val container: FrameLayout =
        FrameLayout(context).apply {
            id = R.id.detail_ad_container

            layoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin =
                        context.resources.getDimensionPixelSize(
                            R.dimen.spacing_20dp
                        )
                }
        }

    /**
     * In random mode the choice is left to [randomSource] only when both
     * placements are ready; otherwise the ready one wins, falling back to
     * the banner.
     */
    suspend fun resolveAdMode(): AdType? {

        val config =
            adRepository.gatekeeper.findPositionConfig(AdPlacement.DETAIL_BANNER)

        // Trimming and Locale.ROOT lowercasing let " Feed " match "feed" regardless of the device
        // locale's case rules.
        val modeName =
            config?.mode?.trim()?.lowercase(Locale.ROOT)

        val mode =
            when (modeName) {
                "feed" -> AdMode.FEED
                "random" -> AdMode.RANDOM
                "banner" -> AdMode.BANNER
                else -> AdMode.DEFAULT
            }

        if (mode != AdMode.RANDOM) {
            // Modes other than random do not look at placement readiness.
            return mode.toAdType(randomSource)
        }

        val bannerReady =
            adRepository.canShow(AdPlacement.DETAIL_BANNER)

        val feedReady =
            adRepository.canShow(AdPlacement.DETAIL_FEED)

        return when {

            bannerReady && feedReady ->
                mode.toAdType(randomSource)

            bannerReady ->
                AdType.BANNER

            feedReady ->
                AdType.FEED

            else ->
                AdType.BANNER
        }
    }

    fun setVideoId(videoId: Int) {
        // For example, video 42 gives the tag "video:42".
        val videoTag =
            "video:$videoId"

        if (currentVideoId == null || videoId != currentVideoId) {
            // The id is set before launching, so an update started for an earlier id stops at its
            // id check.
            currentVideoId = videoId
            scope.launch {
                DetailVideoAdUpdater(this@DetailAdManager, videoId, videoTag).update()
            }
            return
        }

        // For the same video, no mode is resolved; the attached slot is only told the content
        // again.
        bannerAd?.onContentChanged(videoTag)
        feedAd?.onContentChanged(videoTag)
    }

}
