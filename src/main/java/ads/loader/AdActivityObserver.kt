package ads.loader

import ads2.SplashAdLoader
import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Added once to each activity AdPresenter loads ads for: when the activity is destroyed, the
 * banners held in its containers are destroyed and their containers cleared.
 */
class AdActivityObserver(
    private val presenter: AdPresenter,
    private val activity: Activity,
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        val banners = (presenter.provider as SplashAdLoader).bannerViews
        for (container in banners.keys.filter { it.context === activity }) {
            // A failing destroy is swallowed so the container is still cleared.
            banners.remove(container)?.let { runCatching { it.destroy() } }
            container.removeAllViews()
        }
    }
}
