/*
 * Loads an interstitial for a placement once the gatekeeper allows it, and shows it as soon as the
 * listener reports it ready. The listener is built with a show action and a tracking action. The
 * tracking action is read from a shared reference each time it runs, and that reference is swapped
 * for the loader's trackCallback result before load starts.
 */
package ads.loader

import android.app.Activity
import ad.event.AdEventReporter
import ad.event.AdEventType
import ads2.SplashAdLoader
import com.anythink.interstitial.api.ATInterstitial
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class InterstitialAdLoadTask(
    private val adContext: AdPresenter,
    private val request: AdPlacement,
    private val listener: RewardAdListener,
    private val activity: Activity
) {
    suspend fun load() {
        val context = adContext
        val activity = activity
        when (val d = context.gatekeeper.resolve(request)) {
            is DenyDecision -> {
                listener.onSkip()
            }
            is AllowDecision -> {
                val provider = context.provider
                val adId = d.adId
                context.events.enqueue(AdEventType.REQUEST, request, 1)
                val loader = provider as SplashAdLoader

                val ad = ATInterstitial(activity, adId)

                // The holder lets the listener, built before trackCallback returns, call whatever
                // function is stored later; the empty lambda covers any call made before the swap.
                val trackRef = Ref.ObjectRef<Any?>()
                trackRef.element = {}

                ad.setAdListener(
                    // A shown interstitial counts against its frequency caps.
                    InterstitialLoadListener(listener, {
                        // Only a ready ad is shown; otherwise nothing is shown and no frequency
                        // check runs.
                        if (ad.isAdReady) {
                            ad.show(activity)
                            context.scope.launch { context.runSecondFrequencyCheck(request) }
                        }
                    }) {
                        @Suppress("UNCHECKED_CAST")
                        (trackRef.element as () -> Unit)()
                    }
                )

                // The callback passed in detaches the listener from the ad.
                trackRef.element = loader.trackCallback(activity) { ad.setAdListener(null) }

                ad.load(activity)
            }
        }
    }
}
