/*
 * Signs a user in by writing the session data store, then opens the invite activity against a
 * proxy ApiService. While the main looper is pumped, the test watches the activity's
 * InviteFragment. The proxy answers the config after a 500 ms delay, and also answers the user's
 * own code and a records page; everything else throws IOException. The test notes whether the
 * loading view was ever visible, then checks the code card, the records call, and that loading has
 * ended. The After hook clears the session, so later tests start signed out.
 */
package com.pelrarix.bwandroidvideo.ui.feature.invite

import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.edit
import app.datastore.UserPrefsStore
import app.datastore.sessionDataStore
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.invite.InviteConfigDto
import com.pelrarix.bwandroidvideo.data.dto.invite.InviteMineDto
import com.pelrarix.bwandroidvideo.data.dto.invite.InviteRecordItemDto
import com.pelrarix.bwandroidvideo.data.dto.invite.InviteRecordPageDto
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** TC-09: a signed-in user opening the invite page gets their own code and the records, not only the config, with the spinner up while it loads. */
@RunWith(RobolectricTestRunner::class)
class InviteActivityTest {

    @After
    fun signOut() = runBlocking<Unit> { RuntimeEnvironment.getApplication().sessionDataStore.edit { it.clear() } }

    @Test
    fun signedInPageLoadsOwnCodeAndRecords() {
        val calls = mutableListOf<String>()
        // calls lists method names in call order, so the records request can be looked for.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            calls += method.name
            when (method.name) {
                // The config answers slowly, as over the network, so the page's first load is still running when it shows.
                "inviteConfig" -> { Thread.sleep(500); ApiResponse(1, null, InviteConfigDto()) }
                "inviteMine" -> ApiResponse(1, null, InviteMineDto(inviteCode = "ABC234", invitedCount = 1))
                "inviteRecords" -> ApiResponse(1, null, InviteRecordPageDto(list = listOf(InviteRecordItemDto(userId = 8)), hasMore = false))
                else -> throw IOException("offline")
            }
        } as ApiService
        val app = RuntimeEnvironment.getApplication() as App
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        // UserPrefsStore supplies the keys. The values go straight into sessionDataStore before
        // the activity starts, so the page sees signed-in user 5.
        val store = UserPrefsStore(app)
        runBlocking { app.sessionDataStore.edit { it[store.loggedInKey] = true; it[store.userIdKey] = 5L } }

        val activity = Robolectric.buildActivity(InviteActivity::class.java).setup().get()
        // single() fails unless exactly one InviteFragment is attached.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<InviteFragment>().single()
        val binding = fragment.binding
        val loading = binding.root.findViewById<View>(R.id.invite_loading)
        var sawLoading = false
        // Up to 250 rounds of 20 ms, about five seconds. The spinner is sampled every round
        // because it is up only while the slow config call runs.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            sawLoading = sawLoading || loading.isVisible
            // Done once the card holds a code and the records have been asked for.
            if (binding.inviteCodeCard.inviteCode.isNotEmpty() && "inviteRecords" in calls) return@repeat
            Thread.sleep(20)
        }
        // A final idle runs anything posted after the loop's last round.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("ABC234", binding.inviteCodeCard.inviteCode)
        // Checks both the card's property and the text it shows.
        assertEquals("ABC234", binding.inviteCodeCard.binding.inviteCodeText.text.toString())
        assertTrue(calls.toString(), "inviteRecords" in calls)
        assertTrue("the spinner shows while the config is fetched", sawLoading)
        // Once loading has ended, the spinner must be hidden.
        assertFalse(loading.isVisible)
    }
}
