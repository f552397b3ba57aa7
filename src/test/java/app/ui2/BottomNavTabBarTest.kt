/*
 * Wraps a BottomNavigationView in BottomNavTabBar and drives it in two ways: through the view, by
 * setting selectedItemId, and through the bar, with setSelected and applyConfig. The init block
 * registers both callbacks before the first applyConfig. Every selection the tests make therefore
 * passes through canSelectTab, which refuses index 2, and accepted ones are reported to
 * onTabSelected. Menu item ids are the tab indices, which is why selectedItemId and findItem take
 * plain positions.
 */
package app.ui2

import android.app.Activity
import app.image2.TabIconLoader
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabBarKind
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabBarStyle
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabConfig
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabIcon
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabItem
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The classic bottom tab bar: one item per configured tab, selections the host may refuse, selection kept across a new config. */
@RunWith(RobolectricTestRunner::class)
class BottomNavTabBarTest {
    /**
     * The app theme is set before the view is built, because Material components read theme
     * attributes when they are constructed.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).get().apply { setTheme(R.style.AppTheme) }
    private val view = BottomNavigationView(activity)
    private val bar = BottomNavTabBar(view)
    private val selected = mutableListOf<Int>()

    /**
     * Builds a classic-style config with one item per title, each with the Home route and no icon.
     */
    private fun config(vararg titles: String) = AppTabConfig(
        1,
        titles.map { AppTabItem(it, it, AppTabRoute.Home, AppTabIcon.None) },
        AppTabBarStyle(AppTabBarKind.CLASSIC, null, null, null, null, null),
    )

    init {
        bar.onTabSelected = { selected += it }
        bar.canSelectTab = { it != 2 }
        bar.applyConfig(config("首页", "短剧", "我的"), TabIconLoader(activity))
    }

    @Test
    fun tabsAreShownAndARefusedTabStaysUnselected() {
        assertEquals(listOf("首页", "短剧", "我的"), (0 until view.menu.size()).map { view.menu.getItem(it).title.toString() })

        // Selecting 1 is accepted and reported. Selecting 2 is refused, so only 1 is reported and
        // the view stays on 1.
        view.selectedItemId = 1
        view.selectedItemId = 2

        assertEquals(listOf(1), selected)
        assertEquals(1, view.selectedItemId)
    }

    @Test
    fun aNewConfigKeepsTheSelectedTabAndOutOfRangeSelectionsAreIgnored() {
        bar.setSelected(1)
        // Index 7 is out of range for three tabs and is ignored, so tab 1 stays selected.
        bar.setSelected(7)
        // A two-tab config rebuilds the menu; tab 1 still exists, so it stays checked.
        bar.applyConfig(config("A", "B"), TabIconLoader(activity))

        assertEquals(listOf("A", "B"), (0 until view.menu.size()).map { view.menu.getItem(it).title.toString() })
        assertEquals(true, view.menu.findItem(1).isChecked)
    }
}
