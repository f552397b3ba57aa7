/*
 * Clears sessionDataStore so no user is signed in, opens DeviceManagementActivity and waits for it
 * to start LoginActivity for a result. Robolectric records that start rather than launching it, so
 * the test feeds back RESULT_CANCELED by hand and waits for the page to finish. The page must not
 * finish before that result arrives.
 */
package com.pelrarix.bwandroidvideo.ui.feature.devicemanagement

import android.app.Activity
import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.datastore.sessionDataStore
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Device management needs a signed-in user: a signed-out one is sent to login, and the page closes if they come back still signed out. */
@RunWith(RobolectricTestRunner::class)
class DeviceManagementActivityTest {

    /**
     * Runs main-looper tasks up to 500 times, 20 ms apart, and returns as soon as the condition
     * holds or the rounds run out.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun signedOutUserGoesToLoginAndThePageClosesIfTheyReturnSignedOut() {
        runBlocking { RuntimeEnvironment.getApplication().sessionDataStore.edit { it.clear() } }
        val activity = Robolectric.buildActivity(DeviceManagementActivity::class.java).setup().get()
        // peek leaves the start queued, so the next line can take it together with its request
        // code.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        assertFalse(activity.isFinishing)

        // Answers with the same intent and no data, as if the user backed out of login without
        // signing in.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
