/*
 * Runs MessageCenterActivity against a proxy ApiService that answers only messageSummary and has
 * an empty session store. The summary holds three categories, one with a blank key, and the list
 * is expected to show two rows. Tapping the broadcast row starts MessageListActivity with the
 * row's key and entry type, and tapping the interaction row sends the signed-out user to
 * LoginActivity. Each click waits on the main looper until a start is recorded.
 */
package com.pelrarix.bwandroidvideo.ui.feature.message

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.datastore.sessionDataStore
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.message.MessageCategoryDto
import com.pelrarix.bwandroidvideo.data.dto.message.MessageSummaryDto
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The message center: lists the server's categories; a broadcast row opens its list, an interaction row sends a signed-out user to login. */
@RunWith(RobolectricTestRunner::class)
class MessageCenterActivityTest {

    /**
     * Polls up to 500 times at 20 ms intervals, about 10 seconds, and then gives up without
     * failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun categoriesAreListedAndRowsOpenTheirListOrLogin() {
        val app = RuntimeEnvironment.getApplication() as App
        // Three categories go in and two rows are expected, so the one with an empty key is
        // dropped. "Replies" moves up to position 1.
        val summary = MessageSummaryDto(listOf(
            MessageCategoryDto(key = "system", title = "Notices", entryType = "broadcast", unreadCount = 2),
            MessageCategoryDto(key = "", title = "Dropped", entryType = "broadcast"),
            MessageCategoryDto(key = "review", title = "Replies", entryType = "interaction")))
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            if (method.name == "messageSummary") ApiResponse(1, null, summary) else throw IOException("offline")
        } as ApiService
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        // Clearing the session is what makes the interaction row lead to login.
        runBlocking { app.sessionDataStore.edit { it.clear() } }

        val activity = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        val list = activity.binding.msgList
        // The wait covers a bound holder at position 1 as well as a non-zero count, because the
        // clicks below need both rows laid out, not just present in the adapter.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 && list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, list.adapter!!.itemCount)

        // Waits for any recorded start. This works for consecutive clicks only because reading
        // nextStartedActivity removes the earlier intent.
        fun click(position: Int) {
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        }
        click(0)
        // Reading nextStartedActivity takes this intent off the queue, so the peek inside click(1)
        // waits for the new start only.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MessageListActivity::class.java.name, opened.component!!.className)
        // The extras carry the row's key and entry type, here "system" and "broadcast".
        assertEquals("system", opened.getStringExtra("category"))
        assertEquals("broadcast", opened.getStringExtra("entry_type"))

        click(1)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
