package ads2

import ads.loader.AdProvider
import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.anythink.banner.api.ATBannerView
import java.util.WeakHashMap
import reward.RewardExtras

/**
 * The ad SDK side of the ads (the one [AdProvider]): the banner held for each container, and the
 * tie between a pending ad and the activity it loads for.
 */
class SplashAdLoader(val controller: RewardExtras) : AdProvider {

    /** The banner last loaded into each container; weak keys let dropped containers go. */
    val bannerViews = WeakHashMap<ViewGroup, ATBannerView>()

    /**
     * Runs [dispose] if [activity] is destroyed first; the function returned undoes that tie once
     * the ad no longer needs it. An activity without a lifecycle gets no tie.
     */
    fun trackCallback(activity: Activity, dispose: () -> Unit): () -> Unit {
        val lifecycle = (activity as? LifecycleOwner)?.lifecycle ?: return {}
        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                dispose()
            }
        }
        lifecycle.addObserver(observer)
        return { lifecycle.removeObserver(observer) }
    }
}
