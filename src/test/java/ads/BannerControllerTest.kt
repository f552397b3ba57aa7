/*
 * Builds a real AdPresenter whose config source serves a switched-on HOME_BANNER slot and counts
 * each config load. The frequency guard is real, the clock is fixed at 0, no positions are hidden
 * and ad events are dropped. With that presenter the test drives BannerController through content
 * and visibility changes on a host inside a real activity. It checks when a load is tried and that
 * a no-fill result collapses the host.
 */
package ads

import ad.event.AdEventReporter
import ad.event.AdEventSender
import ad.event.AdEventStorage
import ads.loader.AdPlacement
import ads.loader.AdPresenter
import ads.loader.AdSlotResolver
import ads.loader.FrequencyGuardHolder
import ads2.SplashAdLoader
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.ad.NamedAdConfigSource
import app.datastore.UserPrefsStore
import com.pelrarix.bwandroidvideo.core.ad.model.AdConfig
import com.pelrarix.bwandroidvideo.core.ad.model.AdPositionConfig
import com.pelrarix.bwandroidvideo.core.ad.model.AdSlotConfig
import com.pelrarix.bwandroidvideo.core.ad.report.AdEventDto
import consent.di.ConsentFeature
import contract.PaymentRepository
import frequency.FrequencyGuard
import frequency.FrequencyStore
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import reward.RewardExtras

/** A banner slot loads only once its host is visible and its content known; a banner with no fill collapses the host. */
@RunWith(RobolectricTestRunner::class)
class BannerControllerTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Counts config loads, so the test can tell whether the controller attempted to load a banner.
     */
    private var loads = 0

    private fun presenter(): AdPresenter {
        val config = AdConfig(enabled = true, slots = mapOf("HOME_BANNER" to AdSlotConfig(on = true, adId = "b1")),
            positions = mapOf("HOME_BANNER" to AdPositionConfig()))
        val source = object : NamedAdConfigSource {
            override suspend fun load(configName: String): Result<AdConfig> { loads++; return Result.success(config) }
            override suspend fun warmUp() {}
        }
        val guard = FrequencyGuard(FrequencyStore(activity))
        // The consent feature uses only its interface defaults, the clock always returns 0, and
        // the payment repository hides no positions.
        val resolver = AdSlotResolver(object : ConsentFeature {}, source, FrequencyGuardHolder(guard), { 0L },
            object : PaymentRepository { override suspend fun getHiddenPositionsCached() = emptySet<String>() })
        val events = AdEventReporter(
            object : AdEventSender { override suspend fun sendAdEvents(events: List<AdEventDto>) {} },
            object : AdEventStorage {
                override fun load() = emptyList<AdEventDto>()
                override fun save(events: List<AdEventDto>) {}
            })
        // Nothing in this test needs reward state, so the SplashAdLoader gets fresh RewardExtras
        // over the activity's UserPrefsStore.
        return AdPresenter(SplashAdLoader(RewardExtras(UserPrefsStore(activity))), resolver, guard, source, events)
    }

    /**
     * Advances the Robolectric main looper by ms, running everything posted up to that time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun bannerLoadsOnlyWhenVisibleWithContentAndNoFillCollapsesTheHost() {
        // The host gets a real size and is made the activity's content view, so it can be laid out
        // and later collapsed.
        val host = FrameLayout(activity).apply { layoutParams = FrameLayout.LayoutParams(400, 120) }
        activity.setContentView(host)
        val controller = BannerController(presenter(), AdPlacement.HOME_BANNER, "home")
        controller.attach(host) { activity }

        // Known content alone is not enough: with the host not visible the slot stays Idle and the
        // config is never loaded.
        controller.onContentChanged("home")
        idle(1_000)
        assertEquals(AdSlotState.Idle, controller.state)
        assertEquals(0, loads)

        // Becoming visible triggers the one load; it ends with no fill, so the state is Failed,
        // the host is GONE and the config was loaded once.
        controller.onHostVisible()
        idle(1_000)
        assertEquals(AdSlotState.Failed, controller.state)
        assertEquals(View.GONE, host.visibility)
        assertEquals(1, loads)
    }
}
