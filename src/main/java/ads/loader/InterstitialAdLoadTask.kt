package ads.loader

import android.app.Activity
import ad.event.AdEventReporter
import ad.event.AdEventType
import ads2.DeferredAction
import ads2.DisposeAction
import ads2.SplashAdLoader
import app.notice.ActionRunnable
import app.support.Pair2
import app.ads.AdListenerHub
import com.anythink.interstitial.api.ATInterstitial
import kotlin.jvm.internal.Ref

class InterstitialAdLoadTask(
    private val adContext: AdPresenter,
    private val request: AdPlacement,
    private val listener: RewardAdListener,
    private val activity: Activity
) {
    suspend fun load() {
        val context = adContext
        val activity = activity
        // A denied placement only calls onSkip, and no request event is reported.
        when (val d = context.gatekeeper.resolve(request)) {
            is DenyDecision -> {
                listener.onSkip()
            }
            is AllowDecision -> {
                val provider = context.provider
                val adId = d.adId
                context.events.enqueue(AdEventType.REQUEST, request, 1)
                val callback = Pair2(5, request, listener, context)
                val loader = provider as SplashAdLoader

                val ad = ATInterstitial(activity, adId)

                // The listener gets the Ref itself, not its current value, so it sees the
                // trackCallback result assigned below.
                val trackRef = Ref.ObjectRef<Any?>()
                trackRef.element = coil3.network.b(17)

                ad.setAdListener(
                    AdListenerHub(23, callback, ActionRunnable(ad, 17, activity), DeferredAction(trackRef, 0))
                )

                // This is assigned before ad.load, so the Ref already holds the result when
                // loading starts.
                trackRef.element = loader.trackCallback(activity, DisposeAction(ad, 0))

                ad.load(activity)
            }
        }
    }
}
