package com.pelrarix.bwandroidvideo.ui.feature.tabhost

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import app.caltelix.AppTabConfigMapper
import app.caltelix.Valid
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.MainActivity
import com.pelrarix.bwandroidvideo.data.dto.caltelix.AppTabItemDto
import com.pelrarix.bwandroidvideo.data.dto.caltelix.AppTabStyleDto
import com.pelrarix.bwandroidvideo.data.dto.caltelix.CalteLixDto
import com.pelrarix.bwandroidvideo.databinding.FragmentTabHostBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The tab host's bar for a loaded tab config: the bottom navigation for a classic bar of five tabs at most, else the custom bar. */
@RunWith(RobolectricTestRunner::class)
class TabHostFragmentTest {
    private val tabs = (RuntimeEnvironment.getApplication() as App).appTabConfigManager

    /** The tab host's view for a config of [count] tabs in [barStyle]. */
    private fun hostFor(barStyle: String, count: Int, second: String = "home"): FragmentTabHostBinding {
        val dto = CalteLixDto(
            tabs = (1..count).map { AppTabItemDto(id = "t$it", title = "T$it", targetType = if (it == 2) second else "home", iconMode = "tint", iconUrl = "/i.png") },
            style = AppTabStyleDto(barStyle = barStyle),
        )
        synchronized(tabs._configMutex) {
            tabs.cachedConfig = null
            tabs.pendingConfig = (AppTabConfigMapper.toAppTabConfig(dto) as Valid).config
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return (activity.supportFragmentManager.findFragmentByTag("tab_host") as TabHostFragment).binding!!
    }

    /** (bottom navigation shown, custom bar shown) for a config of [count] tabs in [barStyle]. */
    private fun barsFor(barStyle: String, count: Int): Pair<Boolean, Boolean> =
        hostFor(barStyle, count).let { it.bottomNav.isVisible to it.appTabBar.isVisible }

    @Test
    fun aClassicBarOfFiveTabsAtMostIsTheBottomNavigation() {
        assertEquals(true to false, barsFor("classic", 5))
        assertEquals(false to true, barsFor("classic", 6))
        assertEquals(false to true, barsFor("capsule", 3))
    }

    @Test
    fun aTappedTabOfTheCustomBarShowsAsSelected() {
        val bar = hostFor("capsule", 6).appTabBar
        fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.children?.flatMap { views(it) } ?: emptySequence())
        fun title(text: String) = views(bar).filterIsInstance<TextView>().first { it.text == text }
        val selectedColor = title("T1").currentTextColor   // the first tab starts selected
        generateSequence(title("T3") as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        assertEquals(selectedColor, title("T3").currentTextColor)
        assertNotEquals(selectedColor, title("T1").currentTextColor)
    }

    @Test
    fun aTappedTabOfTheBottomNavigationStaysSelectedWhenItsPageDarkensTheBar() {
        // The short-drama page asks for the dark bar as it is shown, which renders the bar again.
        val nav = hostFor("classic", 3, second = "short_drama").bottomNav
        nav.findViewById<View>(1).performClick()
        assertEquals(1, nav.selectedItemId)
    }
}
