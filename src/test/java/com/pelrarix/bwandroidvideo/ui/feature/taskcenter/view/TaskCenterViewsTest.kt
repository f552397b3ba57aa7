/*
 * Tests two task center views built inside a plain Activity. The limited banner's countdown is set
 * through endAt in epoch seconds, and updateCountdown renders the time left into hour, minute and
 * second fields. The check-in card's two buttons each call their own callback.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.view

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The task center's limited-time banner countdown and its check-in card taps. */
@RunWith(RobolectricTestRunner::class)
class TaskCenterViewsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Epoch seconds, the same unit endAt is set in.
     */
    private fun nowSeconds() = System.currentTimeMillis() / 1000

    private fun shown(banner: TaskLimitedBannerView) = with(banner.binding) {
        "${tcLbHour.text}:${tcLbMinute.text}:${tcLbSecond.text}"
    }

    @Test
    fun bannerSplitsTheTimeLeftIntoHoursMinutesSeconds() {
        val banner = TaskLimitedBannerView(activity, null)
        // 3725 s is 1 h 2 min 5 s, so the banner shows 01:02:05.
        banner.endAt = nowSeconds() + 3725
        banner.updateCountdown()
        // A second may pass between the two reads of the clock.
        assertTrue(shown(banner), shown(banner) in setOf("01:02:05", "01:02:04"))
    }

    @Test
    fun bannerHoursDoNotWrapAndAPastEndShowsZero() {
        val banner = TaskLimitedBannerView(activity, null)
        // 90030 s is 25 h 0 min 30 s. The hour field shows 25 rather than wrapping past a day.
        banner.endAt = nowSeconds() + 90000 + 30
        banner.updateCountdown()
        assertEquals("25", banner.binding.tcLbHour.text.toString())

        // An end 100 s in the past shows all zeros rather than negative values.
        banner.endAt = nowSeconds() - 100
        banner.updateCountdown()
        assertEquals("00:00:00", shown(banner))
    }

    @Test
    fun checkInCardForwardsItsTwoTaps() {
        val card = TaskCheckInCardView(activity, null)
        val taps = mutableListOf<String>()
        card.onCheckInTapped = { taps += "check-in" }
        card.onRuleTapped = { taps += "rule" }
        // The check-in button is tapped first and the rule link second, so the taps list shows
        // each callback fired once, in that order.
        card.findViewById<android.view.View>(com.pelrarix.bwandroidvideo.R.id.tc_check_in_btn)!!.performClick()
        card.findViewById<android.view.View>(com.pelrarix.bwandroidvideo.R.id.tc_check_in_rule)!!.performClick()
        assertEquals(listOf("check-in", "rule"), taps)
    }
}
