/*
 * Opens NoticeDetailActivity for notice 7 against a proxy ApiService whose noticeDetail answer
 * comes from each test's lambda, and records every id it is asked for. On success the title, the
 * web view's HTML and the hidden state view are checked. On a failure response the state view has
 * to stay visible.
 */
package com.pelrarix.bwandroidvideo.ui.feature.notice

import android.content.Intent
import android.os.Looper
import android.view.View
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.app.NoticeDetailDto
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A notice's detail: the notice the intent names is fetched and its rich text shown; a failed fetch keeps the state view. */
@RunWith(RobolectricTestRunner::class)
class NoticeDetailActivityTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Collects the id argument of each noticeDetail call. JUnit builds a new instance for each
     * test, so every test starts with an empty list.
     */
    private val asked = mutableListOf<Int>()

    private fun open(answer: () -> Any): NoticeDetailActivity {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
            if (m.name == "noticeDetail") { asked += args[0] as Int; answer() } else throw IOException("offline")
        } as ApiService
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        // The id is put as an Int, matching the Int cast the proxy applies to the first argument.
        val intent = Intent(app, NoticeDetailActivity::class.java).putExtra("notice_id", 7).putExtra("notice_title", "Holiday schedule")
        val activity = Robolectric.buildActivity(NoticeDetailActivity::class.java, intent).setup().get()
        // Polls up to 100 times at 20 ms until a request has been recorded and the state view is
        // no longer visible. If that never happens, as in the failure case, it falls through after
        // about 2 seconds and still returns the activity.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (asked.isNotEmpty() && activity.binding.ndState.visibility != View.VISIBLE) return activity; Thread.sleep(20) }
        return activity
    }

    @Test
    fun theNamedNoticeIsFetchedAndItsRichTextShown() {
        val activity = open { ApiResponse(1, null, NoticeDetailDto(7, "Holiday schedule", "<p>Holiday timetable</p>", 1_765_000_000)) }
        // Exactly one request, carrying the intent's id 7.
        assertEquals(listOf(7), asked)
        assertEquals("Holiday schedule", activity.binding.ndTitle.text.toString())
        assertTrue(shadowOf(activity.binding.ndWeb).lastLoadDataWithBaseURL.data.contains("<p>Holiday timetable</p>"))
        assertEquals(View.GONE, activity.binding.ndState.visibility)
    }

    @Test
    fun aFailedFetchKeepsTheStateView() {
        // Code 0 with a message and no data stands for a server-side failure rather than a network
        // error.
        val activity = open { ApiResponse<NoticeDetailDto>(0, "notice not found", null) }
        // More idling gives the failure response time to be handled before checking that the state
        // view is still shown.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(View.VISIBLE, activity.binding.ndState.visibility)
    }
}
