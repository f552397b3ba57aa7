/*
 * Builds a MoreBottomSheet by hand with a root IconGridPage and taps grid items through
 * SheetActionHandler, recording every action callback in reported. Tiles push sub-pages onto the
 * sheet's pages stack. A choice in a row writes to the shared State and is reported through the
 * matching MoreSheetActions callback. The quality tile instead stores its action as the sheet's
 * onDismiss, so it runs only when the sheet closes.
 */
package app.navigation3

import android.view.ContextThemeWrapper
import app.preferences.LoopMode
import app.tellato.MoreSheetActions
import com.pelrarix.bwandroidvideo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.sleeptimer.ActiveState
import player.sleeptimer.AfterCurrentOption
import player.sleeptimer.IdleState
import videodetail.PlayerActionCallback

/** The player's "more" sheet: grid tiles open sub-pages, and their rows hand the choice to the player and close the sheet. */
@RunWith(RobolectricTestRunner::class)
class MoreBottomSheetTest {
    private val reported = mutableListOf<Any>()
    /**
     * Callbacks are positional. The three plain ones after speed record their argument as is,
     * which is how sleep options and loop modes show up in reported; the last does nothing.
     */
    private val actions = MoreSheetActions(
        { reported += "quality" }, { reported += "navigation" }, { reported += "sort" }, { reported += "report" },
        { reported += "speed:$it" }, { reported += it }, { reported += it }, { reported += it }, { Unit },
    )
    /**
     * Shared with the sheet, which writes into it; the tests read sleepOption and loopMode back
     * from here.
     */
    private val state = State(1f, 3f, IdleState, LoopMode.OFF, null)

    /** The sheet on its root grid, as the player's opener sets it up. */
    private val sheet = run {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // pages and pageViews are parallel stacks, so the root goes onto both, and currentHeight
        // starts at the root's computed height.
        MoreBottomSheet(context, state, actions, 2_000, unusedPlayerCallback()).apply {
            val root = IconGridPage(context, SheetActionHandler(this, 4)).also { it.navigator = this }
            val rootView = wrapInScrollView(root)
            binding.moreSheetContent.addView(rootView)
            pages += root
            pageViews += rootView
            currentHeight = calculateHeight(root)
        }
    }

    @Test
    fun sleepRowsApplyAPresetOrOpenTheCustomPickerPastThePresets() {
        tap(GridItem.SLEEP_TIMER)
        val rows = (sheet.pages.last() as OptionListPage).rowViews
        // Five rows: index 3 opens the custom picker past the presets, and index 2 is the
        // after-current option.
        assertEquals(5, rows.size)
        rows[3].performClick()
        val picker = sheet.pages.last() as SleepCustomView
        // Root grid, option list and picker make three pages.
        assertEquals(3, sheet.pages.size)
        // Applying 5_400 produces ActiveState(5_400), which reaches both reported and state.
        picker.onApply(5_400)

        assertEquals(listOf<Any>(ActiveState(5_400)), reported)
        assertEquals(ActiveState(5_400), state.sleepOption)

        tap(GridItem.SLEEP_TIMER)
        (sheet.pages.last() as OptionListPage).rowViews[2].performClick()
        assertEquals(AfterCurrentOption, state.sleepOption)
    }

    @Test
    fun repeatRowsSetTheLoopModeAndQualityWaitsForTheSheetToClose() {
        tap(GridItem.REPEAT)
        val rows = (sheet.pages.last() as OptionListPage).rowViews
        rows[0].performClick()
        assertEquals(listOf<Any>(LoopMode.SINGLE), reported)
        assertEquals(LoopMode.SINGLE, state.loopMode)

        tap(GridItem.QUALITY)
        // Tapping quality reports nothing yet, because the callback only becomes the sheet's
        // onDismiss.
        assertEquals(listOf<Any>(LoopMode.SINGLE), reported)
        assertSame(actions.onQuality, sheet.onDismiss)
        sheet.popPage(); sheet.popPage()
        // Popping back leaves the root grid as the only page.
        assertTrue(sheet.pages.size == 1)
    }

    /** The sheet only hands this to its dismiss listener, which these tests do not fire: a bare instance, no player. */
    private fun unusedPlayerCallback(): PlayerActionCallback {
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        return unsafe.allocateInstance(PlayerActionCallback::class.java) as PlayerActionCallback
    }

    /**
     * A fresh handler for each tap, built the same way as the root page's handler.
     */
    private fun tap(item: GridItem) = SheetActionHandler(sheet, 4)(item)
}
