/*
 * Starts ads for an activity and backs the load tasks that run them. Every show method first
 * registers the activity once for lifecycle observation, then launches a load task on the shared
 * main-thread scope, passing this presenter so the task can reach the injected provider, slot
 * resolver, frequency guard, config source and event reporter. The other methods read config,
 * check a slot, derive the splash timeout, count promo impressions and tear down banners.
 */
package ads.loader

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.anythink.banner.api.ATBannerView
import com.pelrarix.bwandroidvideo.core.ad.model.AdPositionConfig
import java.util.WeakHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ad.event.AdEventReporter
import ad.event.AdKey
import ad.event.AdEventType
import ads2.SplashAdLoader
import app.ad.NamedAdConfigSource
import com.pelrarix.bwandroidvideo.core.ad.model.AdConfig
import frequency.FrequencyGuard

class AdPresenter @Inject constructor(
    internal val provider: AdProvider,
    internal val gatekeeper: AdSlotResolver,
    val frequencyGuard: FrequencyGuard,
    internal val configSource: NamedAdConfigSource,
    internal val events: AdEventReporter,
) : InterstitialPresenter {

    /**
     * SupervisorJob keeps one failing load task from cancelling the other tasks launched here, and
     * Dispatchers.Main runs them on the UI thread.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Serves as a set of activities that already have an observer, and its weak keys let an
     * activity be collected without an explicit removal.
     */
    private val bannerViews = WeakHashMap<Activity, Boolean>()

    suspend fun loadConfig(): AdConfig? {
        val result = configSource.load("taku")
        // A failed load becomes null, the same result as no config.
        return result.getOrNull()
    }

    fun registerLifecycle(activity: Activity?) {
        // put returns the previous value, so only the first call for an activity adds an observer;
        // a null or non-LifecycleOwner activity is neither recorded nor observed.
        if (activity is LifecycleOwner && bannerViews.put(activity, true) == null) {
            val observer = AdActivityObserver(this, activity)
            activity.lifecycle.addObserver(observer)
        }
    }

    suspend fun canShow(slot: AdPlacement): Boolean {
        val r = gatekeeper.resolveSlot(slot)
        // A slot counts as showable exactly when the resolver finds something for it, and the
        // found value is then discarded.
        return r != null
    }

    fun showInterstitial(activity: Activity, slot: AdPlacement, listener: BannerAdListener) {
        registerLifecycle(activity)
        scope.launch {
            NativeAdLoadTask(this@AdPresenter, slot, listener, activity).run()
        }
    }

    fun showPromo(activity: Activity, slot: AdPlacement, listener: RewardAdListener) {
        registerLifecycle(activity)
        scope.launch {
            InterstitialAdLoadTask(this@AdPresenter, slot, listener, activity).load()
        }
    }

    fun showWithGate(activity: Activity, slot: AdPlacement, listener: ExtendedAdListener) {
        registerLifecycle(activity)
        scope.launch {
            RewardedAdLoadTask(this@AdPresenter, slot, listener, activity).load()
        }
    }

    suspend fun getSplashTimeoutMillis(slot: AdPlacement): Long {
        val pc: AdPositionConfig? = gatekeeper.findPositionConfig(slot)
        // Configured seconds (default 4), kept within 2..8
        val timeout = IntPreference.resolvePositive(4, pc?.splashTimeoutSec).coerceIn(2, 8) * 1000L
        return timeout
    }

    fun showBanner(activity: Activity, container: ViewGroup, slot: AdPlacement, listener: RewardAdListener) {
        registerLifecycle(activity)
        scope.launch {
            BannerAdLoadTask(this@AdPresenter, slot, listener, activity, container).load()
        }
    }

    fun recordPromoImpression(promo: AdEventType, listenerId: Int) {
        val reporter = events as AdEventReporter
        val store = reporter.queue.buffer
        // Count the impression under its key, then hand the batch on
        synchronized(store) {
            // A non-positive id records nothing, yet the flush job below is still ensured.
            if (listenerId > 0) {
                val key = AdKey(promo, "DETAIL_PLAYER_PROMO", null, creativeId = listenerId)
                val counts = store.events
                counts[key] = (counts[key] ?: 0) + 1
            }
        }
        reporter.ensureFlushJob()
    }

    fun releaseBanner(container: FrameLayout) {
        // runCatching swallows any failure from destroy, and the container is cleared whether or
        // not a banner was mapped to it.
        val attachedBanner = (provider as SplashAdLoader).bannerViews.remove(container)
        if (attachedBanner != null) {
            runCatching {
                attachedBanner.destroy()
            }
        }
        container.removeAllViews()
    }
}
