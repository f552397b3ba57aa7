/*
 * Builds a real AdPresenter over in-memory fakes and runs one InterstitialShowTask for
 * HOME_INTERSTITIAL. It then reads two outcomes: how many REQUEST events the reporter buffered,
 * and which failures the listener heard. presenter wires a config source, a frequency guard on the
 * app's store, a slot resolver with no hidden positions, and an event reporter whose sender and
 * storage do nothing, so events stay in its queue. show runs the task to completion, then idles
 * the main looper so callbacks posted there reach the listener. The three tests vary only the
 * enabled flag and the deadline: 5,000 ms or 700 ms.
 */
package ads.loader

import ad.event.AdEventReporter
import ad.event.AdEventSender
import ad.event.AdEventStorage
import ad.event.AdEventType
import ad.event.AdKey
import ads2.SplashAdLoader
import android.os.Looper
import android.os.SystemClock
import android.widget.FrameLayout
import app.ad.NamedAdConfigSource
import app.datastore.UserPrefsStore
import com.anythink.splashad.api.ATSplashAd
import com.pelrarix.bwandroidvideo.MainActivity
import com.pelrarix.bwandroidvideo.core.ad.model.AdConfig
import com.pelrarix.bwandroidvideo.core.ad.model.AdPositionConfig
import com.pelrarix.bwandroidvideo.core.ad.model.AdSlotConfig
import com.pelrarix.bwandroidvideo.core.ad.report.AdEventDto
import consent.di.ConsentFeature
import contract.PaymentRepository
import frequency.FrequencyGuard
import frequency.FrequencyStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reward.RewardExtras
import video.player.holder.PlayerHolder

/**
 * The splash ad: a denied placement fails at once; a no-fill is retried with another ad id only while
 * at least 800 ms of the deadline are left, and the owner hears the no-fill once either way.
 */
@RunWith(RobolectricTestRunner::class)
class SplashAdFlowTest {

    /**
     * Only failures are recorded; the other callbacks are ignored.
     */
    private class Listener : AdEventListener {
        val failures = mutableListOf<Pair<AdFailReason, AdError2?>>()
        override fun onLoaded(splashAd: ATSplashAd?) {}
        override fun onLoadFailed(noFill: AdFailReason, splashAdLoadException: AdError2?) { failures += noFill to splashAdLoadException }
        override fun onStatusChanged(playerHolder: PlayerHolder?, z: Boolean) {}
        override fun onClick() {}
        override fun onShow() {}
    }

    private val context = RuntimeEnvironment.getApplication()

    /** Each config load hands out the next ad id, so a retry would use another one. */
    private fun presenter(enabled: Boolean): AdPresenter {
        // Captured by the source below, so the count survives across load calls on the same
        // presenter.
        var loads = 0
        val source = object : NamedAdConfigSource {
            // The first load yields ad id "id0" and the next "id1", so a retry after a no-fill is
            // a distinct request.
            override suspend fun load(configName: String) = Result.success(AdConfig(enabled = enabled,
                slots = mapOf("HOME_INTERSTITIAL" to AdSlotConfig(on = true, adId = "id${loads++}")),
                positions = mapOf("HOME_INTERSTITIAL" to AdPositionConfig())))
            override suspend fun warmUp() {}
        }
        val guard = FrequencyGuard(FrequencyStore(context))
        val resolver = AdSlotResolver(object : ConsentFeature {}, source, FrequencyGuardHolder(guard), { 0L },
            object : PaymentRepository { override suspend fun getHiddenPositionsCached() = emptySet<String>() })
        // The sender discards and the storage starts empty, so every reported event stays in the
        // in-memory buffer that requests() reads.
        val events = AdEventReporter(
            object : AdEventSender { override suspend fun sendAdEvents(events: List<AdEventDto>) {} },
            object : AdEventStorage {
                override fun load() = emptyList<AdEventDto>()
                override fun save(events: List<AdEventDto>) {}
            })
        return AdPresenter(SplashAdLoader(RewardExtras(UserPrefsStore(context))), resolver, guard, source, events)
    }

    private fun show(presenter: AdPresenter, timeoutMs: Long): Listener {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        val listener = Listener()
        runBlocking {
            InterstitialShowTask(presenter, AdPlacement.HOME_INTERSTITIAL, listener, activity, FrameLayout(context),
                SystemClock.uptimeMillis(), timeoutMs).run()
        }
        // Several idle passes let chained main-looper posts, such as a retry's second load, also
        // run before the listener is inspected.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        return listener
    }

    /**
     * Null when no REQUEST event was ever recorded for this placement and format, otherwise the
     * recorded count.
     */
    private fun requests(presenter: AdPresenter) =
        presenter.events.queue.buffer.events[AdKey(AdEventType.REQUEST, "HOME_INTERSTITIAL", "INTERSTITIAL")]

    @Test
    fun deniedPlacementFailsWithoutARequest() {
        val presenter = presenter(enabled = false)
        val listener = show(presenter, 5_000)
        // With the config disabled, the owner hears DENIED without an SDK error, and nothing is
        // requested.
        assertEquals(listOf<Pair<AdFailReason, AdError2?>>(AdFailReason.DENIED to null), listener.failures)
        assertEquals(null, requests(presenter))
    }

    @Test
    fun noFillIsRetriedWithAnotherIdWhileTimeIsLeft() {
        val presenter = presenter(enabled = true)
        val listener = show(presenter, 5_000)
        // With 5,000 ms left after the first no-fill, a second request is made with the next id,
        // yet only one NO_FILL reaches the owner.
        assertEquals(2, requests(presenter))
        assertEquals(listOf(AdFailReason.NO_FILL), listener.failures.map { it.first })
        assertEquals(4001, listener.failures.single().second?.code)
    }

    @Test
    fun noFillNearTheDeadlineIsReportedWithoutARetry() {
        val presenter = presenter(enabled = true)
        // A 700 ms deadline is under the 800 ms needed for a retry, so the first no-fill is final.
        val listener = show(presenter, 700)
        assertEquals(1, requests(presenter))
        assertEquals(listOf(AdFailReason.NO_FILL), listener.failures.map { it.first })
    }
}
