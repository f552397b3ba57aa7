/*
 * Loads a reward video for a placement once the gatekeeper allows it, with optional user data
 * attached as local extras before loading. It follows the same gate, request event,
 * show-when-ready and swappable tracking-reference steps as the interstitial task. After a show,
 * it runs the third frequency check.
 */
package ads.loader

import android.app.Activity
import ad.event.AdEventReporter
import ad.event.AdEventType
import ads2.SplashAdLoader
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.pelrarix.bwandroidvideo.core.ad.taku.TakuNativeSign
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class RewardedAdLoadTask(
    private val adContext: AdPresenter,
    private val request: AdPlacement,
    private val callbackState: ExtendedAdListener,
    private val activity: Activity
) {
    suspend fun load() {
        val context = adContext
        val activity = activity
        val callbackState = callbackState

        when (val d = context.gatekeeper.resolve(request)) {
            is DenyDecision -> {
                callbackState.onSkip()
            }
            is AllowDecision -> {
                val provider = context.provider
                val adId = d.adId
                context.events.enqueue(AdEventType.REQUEST, request, 1)
                val loader = provider as SplashAdLoader

                val ad = ATRewardVideoAd(activity, adId)

                val trackRef = Ref.ObjectRef<Any?>()
                trackRef.element = {}

                val controller = loader.controller
                val localExtra = HashMap<String, Any>()

                // user_id is set only from a positive timestampMs, written as its decimal string,
                // so 42 becomes "42"; a null or 0 value leaves the key out.
                val currentUserId = controller.timestampMs
                    ?.takeIf { it > 0L }
                    ?.toString()
                if (currentUserId != null) localExtra["user_id"] = currentUserId

                // Custom data is added only when it is non-empty; otherwise the key is absent.
                val userCustomData =
                    TakuNativeSign.customData(activity).takeIf { it.isNotEmpty() }
                if (userCustomData != null) localExtra["user_custom_data"] = userCustomData

                // The extras are set before load() is called, so they are in place for this
                // request.
                ad.setLocalExtra(localExtra)

                ad.setAdListener(
                    // A shown reward video counts against its frequency caps.
                    RewardedLoadListener(callbackState, {
                        if (ad.isAdReady) {
                            ad.show(activity)
                            context.scope.launch { context.runThirdFrequencyCheck(request) }
                        }
                    }) {
                        @Suppress("UNCHECKED_CAST")
                        (trackRef.element as () -> Unit)()
                    }
                )

                // Until this assignment, a tracking call from the listener runs the empty lambda.
                trackRef.element = loader.trackCallback(activity) { ad.setAdListener(null) }

                ad.load(activity)
            }
        }
    }
}
