package com.pelrarix.bwandroidvideo.ui.feature.shorts

import android.os.Looper
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity
import java.io.IOException
import java.lang.reflect.Proxy
import dagger.internal.Provider
import org.junit.Assert.assertEquals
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
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            throw IOException("offline")
        } as ApiService
        val app = RuntimeEnvironment.getApplication() as App
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        // Any injected activity can host the tab.
        val host = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = ShortsFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, fragment.binding.segmentPager.adapter?.itemCount)
        fragment.binding.navigationBar.getChildAt(2).performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, started.component?.className)
        assertEquals("shorts", started.getStringExtra("from"))
    }
}
