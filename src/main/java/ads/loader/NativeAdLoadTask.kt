/*
 * Loads a native ad for a placement once the resolver allows it; otherwise it reports error -2
 * "denied" to the banner listener. On allow it records a request event and builds an ATNative
 * whose listener reads the ad through a mutable reference. It then sets a screen-width size extra
 * and issues the request.
 */
package ads.loader

import ad.event.AdEventType
import ads2.SplashAdLoader
import android.app.Activity
import com.anythink.nativead.api.ATNative
import kotlin.jvm.internal.Ref

class NativeAdLoadTask(
    private val adManager: AdPresenter,
    private val request: AdPlacement,
    private val listener: BannerAdListener,
    private val activity: Activity
) {

    suspend fun run() = when (val decision = this.adManager.gatekeeper.resolve(this.request)) {
        is AllowDecision -> {
            val provider = this.adManager.provider
            this.adManager.events.enqueue(AdEventType.REQUEST, this.request, 1)
            val loader = provider as SplashAdLoader
            val ref = Ref.ObjectRef<ATNative>()
            val ref2 = Ref.ObjectRef<Any>()
            // Starts as a no-op so the listener's callback can be invoked even if it fires before
            // trackCallback's result is stored.
            ref2.element = {}
            val aTNative = ATNative(
                this.activity,
                decision.adId,
                NativeLoadListener(this.listener, this.activity, { ref.element?.nativeAd }) {
                    @Suppress("UNCHECKED_CAST")
                    (ref2.element as () -> Unit)()
                }
            )
            ref.element = aTNative
            val map = mapOf(
                Pair("key_width", this.activity.resources.displayMetrics.widthPixels),
                Pair("key_height", 0)
            )
            aTNative.setLocalExtra(map)
            // The callback passed to trackCallback clears ref, after which the listener's ad
            // lookup yields null.
            ref2.element =
                loader.trackCallback(this.activity) { ref.element = null }
            aTNative.makeAdRequest()
            kotlin.Unit
        }

        is DenyDecision -> this.listener.onError(AdError2(-2, "denied", null))

        else -> throw NoWhenBranchMatchedException()
    }

}
