package com.pelrarix.bwandroidvideo.ui.feature.settings

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import app.datastore.sessionDataStore
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.appearance.AppearanceActivity
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The settings screen: shows the signed-out state and opens the screen of a tapped row;
 * the notification row only shows a "coming soon" toast. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Test
    fun signedOutUserSeesLoginAndRowsOpenTheirScreens() {
        // Signed out: a session another test stored in the shared DataStore is cleared first.
        runBlocking { RuntimeEnvironment.getApplication().sessionDataStore.edit { it.clear() } }
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.binding.login.visibility)
        assertEquals(View.GONE, activity.binding.logout.visibility)

        activity.binding.itemAppearance.root.performClick()
        assertEquals(AppearanceActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.binding.login.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // SE-11: "notification and messages" has no screen; it only says "coming soon".
        activity.binding.itemNotification.root.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_toast_msg).text
        assertEquals(activity.getString(R.string.settings_navigation_show_message), toast.toString())
    }
}
