/*
 * Calls ScreenKeeper's setPlaybackActive and refresh on plain Robolectric activities and reads
 * FLAG_KEEP_SCREEN_ON from each window. It checks that the flag follows playback on the playing
 * activity without touching another one. It also checks that switching playback off does not
 * remove a flag the activity had set on its own.
 */
package app.screen

import android.app.Activity
import android.view.WindowManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The screen stays awake while a player plays, on the player's own activity only. */
@RunWith(RobolectricTestRunner::class)
class ScreenKeeperTest {
    /**
     * Infix `and` binds tighter than `!=` in Kotlin, so this masks the flags before comparing with
     * zero.
     */
    private fun Activity.keptOn() = window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    @Test
    fun playbackKeepsItsActivityAwakeUntilItStops() {
        val player = Robolectric.buildActivity(Activity::class.java).setup().get()
        val other = Robolectric.buildActivity(Activity::class.java).setup().get()

        ScreenKeeper.setPlaybackActive(player, true)
        assertEquals(true to false, player.keptOn() to other.keptOn())

        ScreenKeeper.setPlaybackActive(player, false)
        assertEquals(false, player.keptOn())
    }

    @Test
    fun aFlagSetElsewhereIsNotClearedByAnActivityThatNeverPlayed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        ScreenKeeper.setPlaybackActive(activity, false)
        ScreenKeeper.refresh(activity)
        assertEquals(true, activity.keptOn())
    }
}
