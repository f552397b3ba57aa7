/*
 * Loads a banner for one placement into a given container, but only after the gatekeeper allows
 * it; a denial just calls onSkip. On an allowed load, it enqueues a request event and destroys any
 * banner the loader kept for the same container. It then sizes the new banner to the container
 * width and stores it in the loader's per-container map before loading. When the load listener
 * fires, the banner is attached to the container and the first frequency check is launched.
 */
package ads.loader

import android.app.Activity
import android.view.ViewGroup
import ads2.SplashAdLoader
import ad.event.AdEventReporter
import ad.event.AdEventType
import com.anythink.banner.api.ATBannerView
import kotlinx.coroutines.launch

class BannerAdLoadTask(
    private val adContext: AdPresenter,
    private val request: AdPlacement,
    private val listener: RewardAdListener,
    private val activity: Activity,
    private val container: ViewGroup
) {
    suspend fun load() {
        val context = adContext
        val activity = activity
        val container = container
        // A denied placement ends here, with no request event and no change to the container.
        when (val d = context.gatekeeper.resolve(request)) {
            is DenyDecision -> {
                listener.onSkip()
            }
            is AllowDecision -> {
                val provider = context.provider
                val adId = d.adId
                context.events.enqueue(AdEventType.REQUEST, request, 1)
                // The provider is cast to SplashAdLoader because that loader holds the bannerViews
                // map, keyed by container.
                val loader = provider as SplashAdLoader

                // Replace any banner previously shown in this container
                val bannerViews = loader.bannerViews
                val previous = bannerViews.remove(container)
                if (previous != null) {
                    // runCatching keeps a failing destroy of the old banner from stopping the new
                    // load.
                    runCatching { previous.destroy() }
                }

                val ad = ATBannerView(activity)
                ad.setPlacementId(adId)

                // If the container has not been laid out yet, its width is 0, so 0 px falls back
                // to the screen width from displayMetrics.
                val targetW = container.width
                    .takeIf { it > 0 }
                    ?: activity.resources.displayMetrics.widthPixels

                val targetH = 0

                ad.setLocalExtra(
                    mapOf<String, Any>(
                        "key_width" to targetW,
                        "key_height" to targetH
                    )
                )

                ad.setBannerAdListener(
                    BannerLoadListener(listener) {
                        // A view that already has a parent cannot be added to another ViewGroup;
                        // only an unattached banner replaces the container's contents.
                        if (ad.parent == null) {
                            container.removeAllViews()
                            container.addView(ad, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                        }
                        // An attached banner counts against its frequency caps.
                        context.scope.launch { context.runFirstFrequencyCheck(request) }
                    }
                )
                // The banner is stored before loadAd, so a later load into this container can find
                // and destroy it even if this load never finishes.
                bannerViews[container] = ad
                ad.loadAd()
            }
        }

    }
}
