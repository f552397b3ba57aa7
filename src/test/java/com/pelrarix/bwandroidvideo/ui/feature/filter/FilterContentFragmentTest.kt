/*
 * Replaces ApiService with a proxy that answers only two calls: categoryFilters, with year and
 * area options, and categoryVideos, with an empty page. Any other call throws IOException.
 * FilterActivity opens for type_id 1, and the test polls until the FilterContentFragment's empty
 * view is visible, then checks that it shows filter_empty. The fragment is looked up on each
 * round, because it is added after the activity starts and its binding may still be null.
 */
package com.pelrarix.bwandroidvideo.ui.feature.filter

import android.content.Intent
import android.os.Looper
import android.view.View
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.filter.FilterOptionsDto
import com.pelrarix.bwandroidvideo.data.dto.filter.FilterPaginationDto
import com.pelrarix.bwandroidvideo.data.dto.filter.FilterVideosDto
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The filter page: filters that match no video leave the empty state, which says so. */
@RunWith(RobolectricTestRunner::class)
class FilterContentFragmentTest {

    @Test
    fun filtersMatchingNothingSayThatNoVideoMatches() {
        val app = RuntimeEnvironment.getApplication() as App
        // Calls are dispatched by method name only and arguments are ignored, so any filter choice
        // gets the same empty result.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, _ ->
            when (m.name) {
                "categoryFilters" -> ApiResponse(1, null, FilterOptionsDto(typeId = 1, years = listOf("全部", "2024"), areas = listOf("全部", "Korea")))
                "categoryVideos" -> ApiResponse(1, null, FilterVideosDto(emptyList(), FilterPaginationDto(1, 12, 0, 0)))
                else -> throw IOException("offline")
            }
        } as ApiService
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }

        val activity = Robolectric.buildActivity(FilterActivity::class.java, Intent(app, FilterActivity::class.java).putExtra("type_id", 1)).setup().get()
        // Through bindingOrNull, the whole chain returns null until the fragment and its view
        // exist, rather than throwing.
        val empty = { activity.supportFragmentManager.fragments.filterIsInstance<FilterContentFragment>().firstOrNull()?.bindingOrNull?.empty }
        // Polls for up to 5 seconds of wall time, running main-looper work every 20 ms, since
        // loading finishes after setup returns.
        val end = System.currentTimeMillis() + 5_000
        while (empty()?.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Checked again after the loop, so a timeout fails here rather than passing unnoticed.
        assertEquals(View.VISIBLE, empty()?.visibility)
        assertEquals(activity.getString(R.string.filter_empty), empty()!!.text.toString())
    }
}
