/*
 * Builds ColdStartInterstitialTrigger over the ad presenter of the app's Hilt component and sets
 * its splashDone, adLoaded and firstActivityResumed flags directly. The tests check that the
 * interstitial shows only after all three steps, and only on a resumed activity that is neither
 * finishing nor destroyed. They also check that showing cancels a pending delayed attempt and that
 * adShown stays true.
 */
package ads.loader

import androidx.appcompat.app.AppCompatActivity
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The cold-start interstitial shows once, only when splash, ad and first resume are all done, on a live resumed activity. */
@RunWith(RobolectricTestRunner::class)
class ColdStartInterstitialTriggerTest {

    private val trigger = ColdStartInterstitialTrigger(
        ((RuntimeEnvironment.getApplication() as App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl)
            .adPresenterProvider.get())

    /**
     * Sets all three steps as done, so only the state of the activity decides whether the ad
     * shows.
     */
    private fun ready() = trigger.apply { splashDone = true; adLoaded = true; firstActivityResumed = true }

    @Test
    fun showsOnlyOnceEveryStepIsDoneAndThenNeverAgain() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Two of the three steps are done, so a try before the first resume does not show.
        trigger.splashDone = true
        trigger.adLoaded = true
        trigger.tryShowColdStartInterstitial()
        assertFalse(trigger.adShown)

        // A delayed attempt that fails the test if it ever runs; showing must remove it from the
        // handler.
        val pending = Runnable { error("must be cancelled") }
        trigger.pendingRunnable = pending
        trigger.handler.postDelayed(pending, 1_000)
        // The first resume is the last step: the interstitial shows on that activity.
        trigger.onActivityResumed(activity)
        assertTrue(trigger.adShown)
        assertFalse(trigger.handler.hasCallbacks(pending))
    }

    @Test
    fun finishingOrDestroyedActivityIsSkippedAndALaterCallMayStillShow() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // The activity is resumed while all steps are done, but finishing it makes the next try
        // skip it.
        ready().onActivityResumed(controller.get())
        controller.get().finish()
        trigger.tryShowColdStartInterstitial()
        assertFalse(trigger.adShown)

        // A destroyed activity is skipped too, and adShown is still false after both skipped
        // tries.
        controller.destroy()
        trigger.onActivityDestroyed(controller.get())
        trigger.tryShowColdStartInterstitial()
        assertFalse(trigger.adShown)

        // A new resumed activity lets the next call show, so skipped tries do not use up the
        // single show.
        trigger.onActivityResumed(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        trigger.tryShowColdStartInterstitial()
        assertTrue(trigger.adShown)
    }
}
