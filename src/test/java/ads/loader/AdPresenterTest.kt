/*
 * Builds a real AdPresenter whose config source always returns the given AdConfig. The frequency
 * guard is real, the clock is fixed at 0, no positions are hidden and the event sender and storage
 * do nothing. The tests check how the splash timeout is derived from a position's splashTimeoutSec
 * and how promo impressions are counted in the event reporter's buffer.
 */
package ads.loader

import ad.event.AdEventReporter
import ad.event.AdEventSender
import ad.event.AdEventStorage
import ad.event.AdEventType
import ad.event.AdKey
import ads2.SplashAdLoader
import app.ad.NamedAdConfigSource
import app.datastore.UserPrefsStore
import com.pelrarix.bwandroidvideo.core.ad.model.AdConfig
import com.pelrarix.bwandroidvideo.core.ad.model.AdPositionConfig
import com.pelrarix.bwandroidvideo.core.ad.report.AdEventDto
import consent.di.ConsentFeature
import contract.PaymentRepository
import frequency.FrequencyGuard
import frequency.FrequencyStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reward.RewardExtras

/** The ad presenter's own rules: the splash timeout from the position config, promo impressions counted per creative. */
@RunWith(RobolectricTestRunner::class)
class AdPresenterTest {

    private fun presenter(config: AdConfig): AdPresenter {
        val context = RuntimeEnvironment.getApplication()
        val source = object : NamedAdConfigSource {
            override suspend fun load(configName: String) = Result.success(config)
            override suspend fun warmUp() {}
        }
        val guard = FrequencyGuard(FrequencyStore(context))
        val resolver = AdSlotResolver(object : ConsentFeature {}, source, FrequencyGuardHolder(guard), { 0L },
            object : PaymentRepository { override suspend fun getHiddenPositionsCached() = emptySet<String>() })
        val events = AdEventReporter(
            object : AdEventSender { override suspend fun sendAdEvents(events: List<AdEventDto>) {} },
            object : AdEventStorage {
                override fun load() = emptyList<AdEventDto>()
                override fun save(events: List<AdEventDto>) {}
            })
        return AdPresenter(SplashAdLoader(RewardExtras(UserPrefsStore(context))), resolver, guard, source, events)
    }

    /**
     * Builds a presenter whose only position entry is HOME_INTERSTITIAL with the given
     * splashTimeoutSec, and asks for that placement's timeout.
     */
    private fun splashTimeout(seconds: Int?) = runBlocking {
        presenter(AdConfig(enabled = true, positions = mapOf("HOME_INTERSTITIAL" to AdPositionConfig(splashTimeoutSec = seconds))))
            .getSplashTimeoutMillis(AdPlacement.HOME_INTERSTITIAL)
    }

    @Test
    fun splashTimeoutIsTheConfiguredSecondsKeptWithinTwoToEight() {
        // null and 0 fall back to 4 s, 1 is raised to the 2 s floor, 6 passes through as 6000 ms,
        // and 10 is cut to the 8 s ceiling.
        assertEquals(4_000L, splashTimeout(null))
        assertEquals(4_000L, splashTimeout(0))
        assertEquals(2_000L, splashTimeout(1))
        assertEquals(6_000L, splashTimeout(6))
        assertEquals(8_000L, splashTimeout(10))
    }

    @Test
    fun promoImpressionsAreCountedPerCreativeAndUnknownCreativesAreNot() {
        // An empty config is enough, because recording promo impressions does not check the slot
        // config.
        val presenter = presenter(AdConfig())
        presenter.recordPromoImpression(AdEventType.IMPRESSION, 7)
        presenter.recordPromoImpression(AdEventType.IMPRESSION, 7)
        // Creative id 0 is the unknown creative, so this click adds nothing.
        presenter.recordPromoImpression(AdEventType.CLICK, 0)
        // Reads the reporter's pending buffer directly, a map from AdKey to count, before anything
        // is sent.
        val events = presenter.events.queue.buffer.events
        // The two impressions of creative 7 merge into one key with count 2, under
        // DETAIL_PLAYER_PROMO with a null form.
        assertEquals(mapOf(AdKey(AdEventType.IMPRESSION, "DETAIL_PLAYER_PROMO", null, creativeId = 7) to 2), events)
    }
}
