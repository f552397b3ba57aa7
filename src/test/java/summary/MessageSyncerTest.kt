/*
 * Runs MessageSyncer on a real DefaultRepository whose ApiService proxy accepts only
 * messageSummary and returns the current answer. A MessageReadStore backed by DataStore on the
 * Robolectric app keeps the seen time. When signed in, the badge follows unread counts. When
 * signed out, it compares the system category's latest time with the seen time kept under
 * LATEST_TIME_KEY. A failed summary gives null rather than false, and the store is cleared before
 * and after each test so no seen time passes from one to the next.
 */
package summary

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.di.ServiceProvider
import app.repository.DefaultRepository
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.message.MessageCategoryDto
import com.pelrarix.bwandroidvideo.data.dto.message.MessageLatestDto
import com.pelrarix.bwandroidvideo.data.dto.message.MessageSummaryDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import messages.MessageReadStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The message red dot, from the message summary the server gives, signed in and signed out. */
@RunWith(RobolectricTestRunner::class)
class MessageSyncerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Starts as a failed answer, so a test that never calls summary sees the failure case.
     */
    private var answer: ApiResponse<MessageSummaryDto> = ApiResponse(0, "down", null)
    private val readStore = MessageReadStore(context)
    private val syncer = MessageSyncer(
        DefaultRepository(
            Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
                check(method.name == "messageSummary") { method.name }
                answer
            } as ApiService,
            ServiceProvider(context, Moshi.Builder().build()),
        ),
        readStore,
    )

    /**
     * Wraps the given categories in a successful answer that later syncer calls will receive.
     */
    private fun summary(vararg categories: MessageCategoryDto) { answer = ApiResponse(1, null, MessageSummaryDto(categories.toList())) }

    @Before @After
    fun clear() = runBlocking { readStore.dataStore.edit { it.clear() }; Unit }

    @Test
    fun signedInDotFollowsUnreadCounts() = runBlocking {
        // A negative count and a zero count both mean nothing unread, so there is no dot.
        summary(MessageCategoryDto(key = "like", unreadCount = -3), MessageCategoryDto(key = "system", unreadCount = 0))
        assertEquals(false, syncer.syncBadge(loggedIn = true))

        summary(MessageCategoryDto(key = "like", unreadCount = 2))
        assertEquals(true, syncer.syncBadge(loggedIn = true))
    }

    @Test
    fun signedOutDotShowsNewBroadcastsUntilSeen() = runBlocking {
        // "like" carries the later time, 999. The value read back below is 120, so only the system
        // category's time is stored as seen.
        summary(MessageCategoryDto(key = "system", latest = MessageLatestDto("hi", 120L)), MessageCategoryDto(key = "like", latest = MessageLatestDto("x", 999L)))
        assertEquals(true, syncer.syncBadge(loggedIn = false))

        // A forced refresh stores the broadcast time as seen and returns false. The next
        // signed-out sync then finds nothing new.
        assertEquals(false, syncer.refresh(forced = true))
        assertEquals(false, syncer.syncBadge(loggedIn = false))
        // The seen time never moves back.
        syncer.syncLatest(90L)
        // After syncLatest(90), the stored value is still the earlier 120.
        assertEquals(120L, readStore.dataStore.data.first()[MessageSyncer.LATEST_TIME_KEY])
    }

    @Test
    fun failedSummaryGivesNoBadgeState() = runBlocking {
        // With the default failed answer, both modes give null.
        assertNull(syncer.syncBadge(loggedIn = true))
        assertNull(syncer.syncBadge(loggedIn = false))
    }
}
