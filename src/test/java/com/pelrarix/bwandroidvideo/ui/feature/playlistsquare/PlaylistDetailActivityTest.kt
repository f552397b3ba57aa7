/*
 * Opens PlaylistDetailActivity for playlist 9 against a proxy ApiService that answers only
 * playlistDetail and records the id it receives. The session store is cleared so the user is
 * signed out. The header shows the title and a collect count of 12,345 written as 1.2万. Tapping
 * collect then starts LoginActivity.
 */
package com.pelrarix.bwandroidvideo.ui.feature.playlistsquare

import android.content.Intent
import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.datastore.sessionDataStore
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistDetailDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistDetailHeadDto
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A playlist's page: the server's playlist heads it (collect counts over ten thousand in 万), and collecting it signed out opens login. */
@RunWith(RobolectricTestRunner::class)
class PlaylistDetailActivityTest {

    /**
     * Polls only 100 times at 20 ms, so each wait lasts about 2 seconds at most.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun playlistHeadIsShownAndCollectingSignedOutOpensLogin() {
        // Records the first argument of each playlistDetail call, typed Any? so the test can check
        // it arrives as a Long.
        val ids = mutableListOf<Any?>()
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            if (method.name != "playlistDetail") throw IOException("offline")
            ids += args[0]
            // collectCount 12_345 is above ten thousand: 12,345 / 10,000 = 1.2345, shown with one
            // decimal as 1.2万.
            ApiResponse(1, null, PlaylistDetailDto(PlaylistDetailHeadDto(id = 9, title = "Heists", blurb = "", collectCount = 12_345)))
        } as ApiService
        val app = RuntimeEnvironment.getApplication() as App
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        runBlocking { app.sessionDataStore.edit { it.clear() } }

        val activity = Robolectric.buildActivity(PlaylistDetailActivity::class.java,
            Intent(app, PlaylistDetailActivity::class.java).putExtra("playlist_id", 9L)).setup().get()
        idleUntil { activity.binding.headerTitle.text.isNotEmpty() }
        assertEquals(listOf<Any?>(9L), ids)
        assertEquals("Heists", activity.binding.headerTitle.text.toString())
        // The first argument puts the actual text in the failure message, and contains allows
        // labels around the number.
        assertTrue(activity.binding.headerCollectCount.text.toString(), activity.binding.headerCollectCount.text.contains("1.2万"))

        activity.binding.headerCollect.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
