/*
 * Runs RewardPoller.runOnce against a Proxy ApiService that allows only videoCollectUpdates and
 * returns a summary of two updates. The session DataStore is seeded with a logged-in flag and user
 * id 5 before polling, and cleared after each test. The poller's cache can then be checked for
 * that owner.
 */
package app.repository

import androidx.datastore.preferences.core.edit
import app.datastore.UserPrefsStore
import app.datastore.sessionDataStore
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.mycollection.FollowUpdatesDto
import com.pelrarix.bwandroidvideo.data.dto.mycollection.FollowUpdatesItemDto
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** HF-04: the home feed's poll (runOnce) fetches the signed-in user's follow updates for the bar. */
@RunWith(RobolectricTestRunner::class)
class FollowUpdatesPollTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun clearSession() = runBlocking<Unit> { context.sessionDataStore.edit { it.clear() } }

    @Test
    fun aPollCachesTheUpdatesSummaryForTheSignedInUser() = runBlocking {
        // The keys come from UserPrefsStore, so the poller, which reads through its own
        // UserPrefsStore on the same context, sees this user.
        context.sessionDataStore.edit { it[UserPrefsStore(context).loggedInKey] = true; it[UserPrefsStore(context).userIdKey] = 5L }
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            check(method.name == "videoCollectUpdates") { method.name }
            // The leading 2 is the updateCount asserted below.
            ApiResponse(1, null, FollowUpdatesDto(2, 0L, listOf(FollowUpdatesItemDto(101L, "/static/img/c.png", "River Town"))))
        } as ApiService
        val poller = RewardPoller(api, UserPrefsStore(context))

        // runOnce returns true for this successful poll.
        assertTrue(poller.runOnce())
        // A second poll keeps the bar's summary (the reward step must not take it away).
        poller.runOnce()

        // The cache records the user it belongs to, id 5 from the session.
        assertEquals(5L, poller.cache.ownerId)
        assertEquals(2, poller.cache.summary!!.updateCount)
    }
}
