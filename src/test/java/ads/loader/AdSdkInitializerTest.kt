/*
 * Runs AdSdkInitializer with a fake installer that counts initSdk calls and reports initialized
 * from a flag the test flips. Its config source is supplied through a Provider and returns a fixed
 * result. The tests check how many setups follow from start calls when the config loads, when the
 * SDK is already up, and when the config fails.
 */
package ads.loader

import android.content.Context
import android.os.Looper
import app.ad.NamedAdConfigSource
import com.pelrarix.bwandroidvideo.core.ad.model.AdConfig
import consent.di.ConsentFeature
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Ad SDK start: set up once at the first start, and set up again only once the ad config has loaded while the SDK is still not up. */
@RunWith(RobolectricTestRunner::class)
class AdSdkInitializerTest {

    private class Installer : AdSdkInstaller {
        val calls = AtomicInteger()
        /**
         * Volatile, so a write on the test thread is seen by whichever thread reads initialized.
         */
        @Volatile var up = false
        override val initialized get() = up
        override fun initSdk(context: Context) { calls.incrementAndGet() }
    }

    private val installer = Installer()

    /**
     * The Provider returns a new config source each time it is asked, and every one returns the
     * same fixed result.
     */
    private fun initializer(config: Result<AdConfig>) = AdSdkInitializer(object : ConsentFeature {}, installer, Provider {
        object : NamedAdConfigSource {
            override suspend fun load(configName: String) = config
            override suspend fun warmUp() {}
        }
    })

    /**
     * Fifty rounds of idling the main looper and sleeping 10 ms, about half a second, so the
     * asynchronous setup and config load can finish.
     */
    private fun settle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    @Test
    fun loadedConfigRetriesTheSetupOnlyWhileTheSdkIsDown() {
        val sdk = initializer(Result.success(AdConfig(enabled = true)))
        sdk.start(RuntimeEnvironment.getApplication())
        settle()
        // One setup at start, plus one more because the config loaded while initialized was still
        // false.
        assertEquals(2, installer.calls.get())

        installer.up = true
        sdk.start(RuntimeEnvironment.getApplication())
        settle()
        // With the SDK reported up, a further start adds no setup.
        assertEquals(2, installer.calls.get())
    }

    @Test
    fun failedConfigLeavesTheFirstSetupAlone() {
        val sdk = initializer(Result.failure(IllegalStateException("offline")))
        sdk.start(RuntimeEnvironment.getApplication())
        sdk.start(RuntimeEnvironment.getApplication())
        settle()
        // Both starts together give one setup, because a failed config load never adds a retry.
        assertEquals(1, installer.calls.get())
    }
}
