/*
 * Hosts ShortsFragment inside a SettingsActivity after replacing the Hilt component's ApiService
 * with a proxy whose every call throws IOException. The fragment is committed with commitNow so
 * its binding exists immediately. One test checks that the segment pager has three pages and that
 * child 2 of the navigation bar starts SearchActivity with the from extra set to shorts. The other
 * moves to the second page and requires that two colours, composited over that page's background,
 * reach a contrast ratio of at least 4.5.
 */
package com.pelrarix.bwandroidvideo.ui.feature.shorts

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity
import java.io.IOException
import java.lang.reflect.Proxy
import dagger.internal.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shorts tab: three segments in its pager, and the search icon opens search marked as coming from shorts. */
@RunWith(RobolectricTestRunner::class)
class ShortsFragmentTest {

    @Test
    fun segmentsAreBoundAndSearchOpensFromShorts() {
        // An offline server, so the tab's loads fail instead of reaching a network.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            throw IOException("offline")
        } as ApiService
        val app = RuntimeEnvironment.getApplication() as App
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        // Any injected activity can host the tab.
        val host = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = ShortsFragment()
        // commitNow runs the transaction synchronously into the activity's content root, so
        // binding can be read on the next lines.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, fragment.binding.segmentPager.adapter?.itemCount)
        // Starting an activity goes through the host, so the started intent is read from the
        // host's shadow.
        fragment.binding.navigationBar.getChildAt(2).performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, started.component?.className)
        assertEquals("shorts", started.getStringExtra("from"))
    }

    @Test
    fun theCategorySegmentsPageLetsTheSegmentTitlesBeRead() {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            throw IOException("offline")
        } as ApiService
        val app = RuntimeEnvironment.getApplication() as App
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        val host = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = ShortsFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Without smooth scrolling the pager jumps straight to page 1; the idle then lets that
        // page's child fragment resume.
        fragment.binding.segmentPager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()

        // Among the pager's child fragments, exactly one must be resumed; single throws if none or
        // several are.
        val page = fragment.childFragmentManager.fragments.filterIsInstance<TellaToComingSoonFragment>().single { it.isResumed }
        // The page background must be a ColorDrawable for this cast to succeed.
        val background = (page.binding.root.background as ColorDrawable).color
        // The titles' colours, the tab title adapter's (selected, then normal), over the page.
        for (title in listOf(2131101010, 2131101011)) {
            // Each colour is first blended over the background because calculateContrast rejects a
            // translucent foreground. 4.5 is the WCAG AA ratio for normal text.
            val color = ColorUtils.compositeColors(ContextCompat.getColor(host, title), background)
            assertTrue(ColorUtils.calculateContrast(color, background) >= 4.5)
        }
    }
}
