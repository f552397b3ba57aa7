/*
 * Runs AdSlotResolver against a fixed AdConfig, a fixed clock and a set of hidden positions. The
 * FrequencyGuard is shared with the tests. The tests check four things: a placement without its
 * own slot borrows a fallback slot with its position's overrides; a missing position entry blocks
 * only placements that are not optional; switched-off or blank settings are reported as "not
 * available"; and a recent show blocks the slot until its interval has passed.
 */
package ads.loader

import app.ad.NamedAdConfigSource
import com.pelrarix.bwandroidvideo.core.ad.model.AdConfig
import com.pelrarix.bwandroidvideo.core.ad.model.AdPositionConfig
import com.pelrarix.bwandroidvideo.core.ad.model.AdSlotConfig
import consent.di.ConsentFeature
import contract.PaymentRepository
import frequency.FrequencyGuard
import frequency.FrequencyStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ad gate: switches, fallback slots, position overrides, hidden positions, then frequency. */
@RunWith(RobolectricTestRunner::class)
class AdSlotResolverTest {

    /**
     * A fixed now, so interval checks do not depend on the real clock.
     */
    private val now = 1_700_000_000_000L
    /**
     * The guard instance is shared with every resolver built here, so the frequency test can
     * record a show that the resolver then sees.
     */
    private val guard = FrequencyGuard(FrequencyStore(RuntimeEnvironment.getApplication()))

    private fun resolver(config: AdConfig, hidden: Set<String> = emptySet()) = AdSlotResolver(
        object : ConsentFeature {},
        object : NamedAdConfigSource {
            override suspend fun load(configName: String) = Result.success(config)
            override suspend fun warmUp() {}
        },
        FrequencyGuardHolder(guard), { now },
        object : PaymentRepository { override suspend fun getHiddenPositionsCached() = hidden })

    /**
     * An interval of 0 lets the fallback test show that the position's interval replaces the
     * slot's.
     */
    private val homeBanner = AdSlotConfig(on = true, adId = "b1", freqPerDay = 5, intervalSec = 0)

    @Test
    fun placementWithoutItsOwnSlotUsesTheFallbackSlotWithPositionOverrides() = runBlocking {
        val config = AdConfig(enabled = true, slots = mapOf("HOME_BANNER" to homeBanner),
            positions = mapOf("DETAIL_BANNER" to AdPositionConfig(intervalSec = 30)))
        // DETAIL_BANNER has no slot of its own, so it takes the HOME_BANNER slot, and its position
        // entry changes intervalSec from 0 to 30 while adId and freqPerDay stay.
        val slot = resolver(config).resolveSlot(AdPlacement.DETAIL_BANNER)
        assertEquals(AdSlotConfig(on = true, adId = "b1", freqPerDay = 5, intervalSec = 30), slot)
    }

    @Test
    fun missingPositionBlocksOnlyPlacementsThatAreNotOptional() = runBlocking {
        val config = AdConfig(enabled = true, slots = mapOf("HOME_FEED" to AdSlotConfig(on = true, adId = "f1")))
        // DETAIL_FEED has no position entry and is refused; FEED_LIST has none either but is
        // optional, so it gets the HOME_FEED slot's "f1".
        assertNull(resolver(config).resolveSlot(AdPlacement.DETAIL_FEED))
        assertEquals("f1", resolver(config).resolveSlot(AdPlacement.FEED_LIST)?.adId)
        // A hidden position is refused even for an optional placement without a position entry.
        assertNull(resolver(config, hidden = setOf("FEED_LIST")).resolveSlot(AdPlacement.FEED_LIST))
    }

    @Test
    fun switchedOffOrBlankSlotsAndPositionsAreNotAvailable() = runBlocking {
        val positions = mapOf("HOME_BANNER" to AdPositionConfig())
        // The cast gives null for an allowed decision, so a case that is wrongly allowed fails on
        // a null reason.
        fun deny(config: AdConfig) = runBlocking { resolver(config).resolve(AdPlacement.HOME_BANNER) as? DenyDecision }
        // Three ways to be unavailable: the master switch is off, the adId is only blank space, or
        // the position is switched off.
        assertEquals("not available", deny(AdConfig(enabled = false, slots = mapOf("HOME_BANNER" to homeBanner), positions = positions))?.reason)
        assertEquals("not available", deny(AdConfig(enabled = true, slots = mapOf("HOME_BANNER" to homeBanner.copy(adId = " ")), positions = positions))?.reason)
        assertEquals("not available", deny(AdConfig(enabled = true, slots = mapOf("HOME_BANNER" to homeBanner),
            positions = mapOf("HOME_BANNER" to AdPositionConfig(on = false))))?.reason)
    }

    @Test
    fun shownSlotIsDeniedForFrequencyUntilItsIntervalPasses() = runBlocking {
        // The slot sets no interval, so the position's 60 s is the interval that applies.
        val config = AdConfig(enabled = true, slots = mapOf("HOME_INTERSTITIAL" to AdSlotConfig(on = true, adId = "i1")),
            positions = mapOf("HOME_INTERSTITIAL" to AdPositionConfig(intervalSec = 60)))
        val resolver = resolver(config)
        assertEquals("i1", (resolver.resolve(AdPlacement.HOME_INTERSTITIAL) as AllowDecision).adId)
        // Records a show 10 s before now; that is inside the 60 s interval, so the next resolve is
        // denied for frequency.
        guard.check(AdPlacement.HOME_INTERSTITIAL, now - 10_000)
        assertEquals("frequency", (resolver.resolve(AdPlacement.HOME_INTERSTITIAL) as DenyDecision).reason)
    }
}
