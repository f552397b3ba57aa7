package app.tabs

import android.os.Looper
import androidx.startup.InitializationProvider
import com.pelrarix.bwandroidvideo.MainActivity
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabBarStyle
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabConfig
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabIcon
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabItem
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.TabHostFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** While the tab host holds no config, its poller takes a config that arrives later and shows the tabs. */
@RunWith(RobolectricTestRunner::class)
class NetworkErrorPollerTest {
    @Test
    fun aConfigArrivingAfterAFailedLoadReplacesTheErrorView() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelrarix.bwandroidvideo.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentByTag("tab_host") as TabHostFragment
        // No server answers: the host's own load ends without a config and the error view stays.
        val end = System.currentTimeMillis() + 10_000
        while (activity.appTabConfigManager.fetchOk == null && System.currentTimeMillis() < end) Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(host.config)
        assertNotNull(host.networkErrorView)

        // A later load (the app's own, from disk or a retry) holds a config.
        activity.appTabConfigManager.pendingConfig = AppTabConfig(
            1, listOf(AppTabItem("home", "Home", AppTabRoute.Home, AppTabIcon.None)), AppTabBarStyle.DEFAULT,
        )
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertNotNull(host.config)
        assertNull(host.networkErrorView)
        assertNotNull(host.childFragmentManager.findFragmentByTag("tab_home"))
    }
}
