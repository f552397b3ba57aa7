/*
 * Runs InterstitialAdLoadTask for HOME_INTERSTITIAL through a real AdPresenter built over a fixed
 * config and a listener that records errors and skips. When the slot is allowed, the test checks
 * that the SDK's no-fill reaches the listener as an error. When the config is switched off, it
 * checks that the listener only gets onSkip.
 */
package ads.loader

import ad.event.AdEventReporter
import ad.event.AdEventSender
import ad.event.AdEventStorage
import ads2.SplashAdLoader
import android.os.Looper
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
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import reward.RewardExtras

@RunWith(RobolectricTestRunner::class)
class InterstitialAdLoadTaskTest {

    /**
     * Only onError and onSkip record anything; the other callbacks are not checked.
     */
    private class Listener : RewardAdListener {
        var error: AdError2? = null
        var skipped = false
        override fun onError(exception: AdError2) { error = exception }
        override fun onSkip() { skipped = true }
        override fun onClose() {}
        override fun onComplete() {}
        override fun onShow() {}
        override fun onClick() {}
    }

    /**
     * Builds the presenter with a clock fixed at 0, no hidden positions and events that are
     * dropped, so the config alone decides whether the slot is allowed.
     */
    private fun load(config: AdConfig): Listener {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val source = object : NamedAdConfigSource {
            override suspend fun load(configName: String) = Result.success(config)
            override suspend fun warmUp() {}
        }
        val guard = FrequencyGuard(FrequencyStore(activity))
        val resolver = AdSlotResolver(object : ConsentFeature {}, source, FrequencyGuardHolder(guard), { 0L },
            object : PaymentRepository { override suspend fun getHiddenPositionsCached() = emptySet<String>() })
        val events = AdEventReporter(
            object : AdEventSender { override suspend fun sendAdEvents(events: List<AdEventDto>) {} },
            object : AdEventStorage {
                override fun load() = emptyList<AdEventDto>()
                override fun save(events: List<AdEventDto>) {}
            })
        val presenter = AdPresenter(SplashAdLoader(RewardExtras(UserPrefsStore(activity))), resolver, guard, source, events)
        val listener = Listener()
        // The load itself is run to completion before any listener state is read.
        runBlocking { InterstitialAdLoadTask(presenter, AdPlacement.HOME_INTERSTITIAL, listener, activity).load() }
        // Runs callbacks that were posted to the main looper, so they reach the listener before it
        // is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return listener
    }

    @Test
    fun allowedSlotHandsTheSdkNoFillToTheListener() {
        val slot = AdSlotConfig(on = true, adId = "b123")
        val listener = load(AdConfig(enabled = true, slots = mapOf("HOME_INTERSTITIAL" to slot),
            positions = mapOf("HOME_INTERSTITIAL" to AdPositionConfig())))
        // The listener gets error code 4001 with the message "no fill".
        assertEquals(4001, listener.error?.code)
        assertEquals("no fill", listener.error?.message)
    }

    @Test
    fun deniedSlotIsSkippedWithoutARequest() {
        // With ads switched off the slot is denied, so the listener gets onSkip and no error.
        val listener = load(AdConfig(enabled = false))
        assertTrue(listener.skipped)
        assertNull(listener.error)
    }
}
