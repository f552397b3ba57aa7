/*
 * Checks FrequencyGuard's two limits over a FrequencyStore on the Robolectric application: a daily
 * cap counted per placement, and a minimum gap since the last show. Each test records shows with
 * check and asks canShow at chosen timestamps.
 */
package frequency

import ads.loader.AdPlacement
import org.robolectric.RuntimeEnvironment
import com.pelrarix.bwandroidvideo.core.ad.model.AdSlotConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FrequencyGuardTest {

    private val guard = FrequencyGuard(FrequencyStore(RuntimeEnvironment.getApplication()))
    /**
     * Milliseconds in one day; the two tests work at day 100 and day 200.
     */
    private val day = 86_400_000L

    @Test
    fun dailyCapBlocksUntilTheNextDay() = runBlocking {
        val config = AdSlotConfig(on = true, adId = "a", freqPerDay = 2)
        val t = 100 * day
        guard.check(AdPlacement.HOME_REWARD, t)
        assertTrue(guard.canShow(AdPlacement.HOME_REWARD, config, t))
        guard.check(AdPlacement.HOME_REWARD, t)
        // Two shows recorded against freqPerDay 2 reach the cap on the same day.
        assertFalse(guard.canShow(AdPlacement.HOME_REWARD, config, t))
        // Other positions keep their own count.
        assertTrue(guard.canShow(AdPlacement.TASK_REWARD, config, t))
        // Two days later the earlier shows no longer count against the cap.
        assertTrue(guard.canShow(AdPlacement.HOME_REWARD, config, t + 2 * day))
    }

    @Test
    fun intervalBlocksShowsTooCloseToTheLastOne() = runBlocking {
        val config = AdSlotConfig(on = true, adId = "a", intervalSec = 30)
        val t = 200 * day
        assertTrue(guard.canShow(AdPlacement.HOME_BANNER, config, t))
        guard.check(AdPlacement.HOME_BANNER, t)
        // At 29 000 ms after the show the gap is under the 30-second interval; at exactly 30 000
        // ms the next line shows it is allowed.
        assertFalse(guard.canShow(AdPlacement.HOME_BANNER, config, t + 29_000))
        assertTrue(guard.canShow(AdPlacement.HOME_BANNER, config, t + 30_000))
    }
}
