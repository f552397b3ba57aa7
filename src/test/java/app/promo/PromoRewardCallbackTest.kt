/*
 * Tests RewardAdCallback with a GestureTracker built on a real activity and the application's ad
 * presenter, while the component's ApiService provider is replaced by a proxy that throws
 * IOException on every call. Each callback takes the tracker's current token after revealing it.
 * The ad SDK's listener is built as RewardedLoadListener around that callback, and its play,
 * reward and close events are called directly. rewardTime polls the promo DataStore for the stored
 * reward time.
 */
package app.promo

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.datastore.preferences.core.edit
import app.prefs.PromoRewardStore
import app.prefs.SaveRewardTimeAction
import app.prefs.promoDataStore
import ads.loader.RewardedLoadListener
import app.reward.RewardAdCallback
import com.anythink.core.api.ATAdInfo
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiService
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The detail promo's reward ad: the pass time is stored only when the ad grants its reward, and only
 * for the request still current; closing without the reward or a stale request's callbacks store nothing.
 */
@RunWith(RobolectricTestRunner::class)
class PromoRewardCallbackTest {

    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Property initializers and init blocks run in order, so this replacement is in place before
     * adPresenterProvider.get() builds the tracker's presenter.
     */
    init {
        // The ad config comes from the server edge, which is offline here.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            throw IOException("offline")
        } as ApiService
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
    }
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val tracker = GestureTracker(activity,
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).adPresenterProvider.get(),
        PromoRewardStore(app), activity.lifecycleScope)

    init {
        // The DataStore outlives one test's application, so start from an empty one.
        runBlocking { app.promoDataStore.edit { it.clear() } }
    }

    /**
     * Polls up to 150 times, idling the main looper, reading REWARD_TIME_KEY and sleeping 10 ms.
     * It returns the first stored value, or null after about 1.5 seconds.
     */
    private fun rewardTime(): Long? {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { app.promoDataStore.data.first()[SaveRewardTimeAction.REWARD_TIME_KEY] }?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    /**
     * Reveals the tracker so that its current token belongs to a live request, then returns the
     * callback built with that token together with its fresh granted flag.
     */
    private fun request(): Pair<RewardAdCallback, Ref.BooleanRef> {
        tracker.setRevealed(true)
        val granted = Ref.BooleanRef()
        return RewardAdCallback(Ref.BooleanRef(), tracker, tracker.currentToken, 720, granted) to granted
    }

    @Test
    fun closingWithoutTheRewardStoresNoPass() {
        val (callback, granted) = request()
        var untied = false
        // The third lambda sets untied, which shows that the close path runs it.
        val sdk = RewardedLoadListener(callback, {}, { untied = true })
        sdk.onRewardedVideoAdPlayStart(ATAdInfo())
        sdk.onRewardedVideoAdClosed(ATAdInfo())
        assertTrue(untied)
        assertFalse(granted.element)
        // Closing without a reward also ends loading.
        assertFalse(tracker.loading)
        assertNull(rewardTime())
    }

    @Test
    fun grantedRewardStoresThePassTimeOnce() {
        val (callback, granted) = request()
        // The SDK's rewarded-video listener, as the load task sets it, hands the play and the reward on.
        val sdk = RewardedLoadListener(callback, {}, {})
        sdk.onRewardedVideoAdPlayStart(ATAdInfo())
        val before = System.currentTimeMillis()
        sdk.onReward(ATAdInfo())
        assertTrue(granted.element)
        val stored = rewardTime()
        assertNotNull(stored)
        assertTrue(stored!! >= before)
        // A second reward leaves the stored time unchanged.
        sdk.onReward(ATAdInfo())
        assertEquals(stored, rewardTime())
    }

    @Test
    fun staleRequestsRewardIsIgnored() {
        val (callback, granted) = request()
        // Stopping the tracker makes this callback's token stale before the reward arrives.
        tracker.stop()
        callback.onRewardGranted()
        assertFalse(granted.element)
        assertNull(rewardTime())
    }

    @Test
    fun rewardAdThatIsNeverCompletedEndsTheRequestWithoutAPass() {
        tracker.setRevealed(true)
        // Runs the config load for the current token; with every API call throwing, the request
        // has to end on its own.
        runBlocking { LoadPromoRewardConfigTask(tracker, tracker.currentToken).run() }
        // Waits up to about 10 seconds, idling and sleeping only while the tracker still reports
        // loading.
        repeat(500) { if (tracker.loading) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertFalse(tracker.loading)
        assertNull(rewardTime())
    }
}
