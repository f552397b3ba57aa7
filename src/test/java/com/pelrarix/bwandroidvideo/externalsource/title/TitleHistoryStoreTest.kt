/*
 * Exercises TitleHistoryStore against a dynamic-proxy TitleApi. The proxy logs each call and
 * answers from the answers map by method name, failing with "offline" when no answer is set.
 * Sign-in lives in the app's session DataStore and the history in title_history.json under
 * filesDir. Both outlive a test, so they are cleared before and after each one. The tests cover
 * which plays get recorded, uploads in seconds, deletes sent before uploads, pull merging,
 * guest-to-user moves, signed-out local-only history, reloads, and a corrupt file.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import androidx.datastore.preferences.core.edit
import app.datastore.UserPrefsStore
import app.datastore.sessionDataStore
import app.device.OemVendors
import app.device.SystemPropertyReader
import app.history.sync.UserScopeProvider
import app.history.sync.WatchHistorySample
import app.log.RuleRegistry
import app.net.DeviceInfo2
import app.search2.TitleContextCache
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Watch history of titles played from external sources: recorded locally, then deleted, uploaded and pulled against the title API. */
@RunWith(RobolectricTestRunner::class)
class TitleHistoryStoreTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each API call's method name and its argument, in call order.
     */
    private val calls = mutableListOf<Pair<String, Any?>>()
    /** Answers by API method name; a missing answer fails like a network error. */
    private val answers = mutableMapOf<String, (Any?) -> ApiResponse<*>>()

    private fun store(): TitleHistoryStore {
        // historyPull gets a page number as its first argument, while every other method gets a
        // map body. The argument is logged, then passed to the answer.
        val api = Proxy.newProxyInstance(TitleApi::class.java.classLoader, arrayOf(TitleApi::class.java)) { _, method, args ->
            val arg = if (method.name == "historyPull") args[0] else (args[0] as Map<*, *>)
            calls += method.name to arg
            (answers[method.name] ?: error("offline"))(arg)
        } as TitleApi
        // Supplies the DataStore keys that logIn writes and that the scope provider reads.
        val prefs = UserPrefsStore(context)
        return TitleHistoryStore(context, api, UserScopeProvider(prefs),
            DeviceInfo2(context, OemVendors(context, SystemPropertyReader())), TitleContextCache(), RuleRegistry(null))
    }

    /** The session DataStore outlives a test's application: start and leave each test signed out, with no history. */
    @Before @After
    fun signOut() = runBlocking<Unit> {
        context.sessionDataStore.edit { it.clear() }
        java.io.File(context.filesDir, "title_history.json").delete()
    }

    private fun logIn(id: Long) = runBlocking {
        val prefs = UserPrefsStore(context)
        // With the logged-in flag and user id 7 set, entries are read back under the scope
        // "user:7".
        context.sessionDataStore.edit { it[prefs.loggedInKey] = true; it[prefs.userIdKey] = id }
    }

    /**
     * Duration defaults to 100 000 ms, so a position of 96 500 ms is 96.5 % of it.
     */
    private fun sample(title: String, videoId: Long, positionMs: Long, durationMs: Long = 100_000) =
        WatchHistorySample(videoId, title, "p.jpg", 1, "src", 2, "E3", 10, positionMs, durationMs)

    @Test
    fun aPlayedTitleIsUploadedInSecondsAndKeepsTheServerId() = runBlocking {
        logIn(7)
        answers["historyUpload"] = { ApiResponse(1, null, TitleHistoryUploadResultDto(listOf(TitleHistoryUploadResultDto.Entry("T", 42)))) }
        val store = store()
        store.recordPlayback(sample("  ", 1, 50_000))   // no title: not recorded
        store.recordPlayback(sample("U", 2, 999))       // under a second: not recorded
        // The padded title " T " is stored and uploaded as "T".
        store.recordPlayback(sample(" T ", 3, 96_500))

        store.syncHistory(false)

        val item = ((calls.single { it.first == "historyUpload" }.second as Map<*, *>)["items"] as List<*>).single() as Map<*, *>
        assertEquals("T", item["title"])
        // 96 500 ms is sent as 96.5 seconds.
        assertEquals(96.5, item["position_seconds"])
        assertEquals(true, item["is_finished"])   // 96.5 % of the duration
        val entity = store.loadEntities("user:7").single()
        assertEquals(3L, entity.videoId)
        // The upload result Entry("T", 42) is matched to this entry by title. 42 is stored as the
        // string remote id, and the entry is no longer pending.
        assertEquals("42", entity.remoteId)
        assertFalse(entity.pendingSync)
    }

    @Test
    fun aDeleteReachesTheServerBeforeAnyUploadAndAFailedDeleteHoldsTheUpload() = runBlocking {
        logIn(7)
        answers["historyUpload"] = { ApiResponse(1, null, TitleHistoryUploadResultDto(listOf(TitleHistoryUploadResultDto.Entry("A", 5)))) }
        val store = store()
        store.recordPlayback(sample("A", 1, 10_000))
        store.syncHistory(false)
        store.recordPlayback(sample("B", 2, 10_000))
        calls.clear()

        // The server refuses the delete: B is not uploaded yet, the delete stays queued.
        answers["historyDelete"] = { ApiResponse(0, "busy", null) }
        store.deleteEntries(listOf(1L))
        // The delete carries the server id 5 from the earlier upload, not the local video id 1. No
        // upload follows the refused delete.
        assertEquals(listOf("historyDelete" to mapOf("ids" to listOf(5))), calls)
        // A is removed locally even though the server refused, and B is still there.
        assertEquals(listOf("B"), store.loadEntities("user:7").map { it.title })

        calls.clear()
        answers["historyDelete"] = { ApiResponse(1, null, TitleHistoryDeleteDto(1)) }
        store.syncHistory(false)
        // On the next sync, the queued delete goes out first and the upload follows.
        assertEquals(listOf("historyDelete", "historyUpload"), calls.map { it.first })
        assertTrue(store.loadState().pendingRemoteDeletes.isEmpty())
    }

    @Test
    fun aCompletePullReplacesSyncedTitlesButNeverAnUnsyncedOne() = runBlocking {
        logIn(7)
        answers["historyUpload"] = { ApiResponse(1, null, TitleHistoryUploadResultDto(listOf(TitleHistoryUploadResultDto.Entry("Old", 1)))) }
        val store = store()
        store.recordPlayback(sample("Old", 1, 10_000))
        store.syncHistory(false)
        store.recordPlayback(sample("Mine", 2, 20_000))
        // Page 1 reports more and page 2 ends the pull, so exactly pages 1 and 2 are requested.
        answers["historyPull"] = { page ->
            val list = if (page == 1) listOf(TitleHistoryDto(8, "Mine", positionSeconds = 1.0)) else listOf(TitleHistoryDto(9, "New", positionSeconds = 90.5, updatedAt = 100.0))
            ApiResponse(1, null, TitleHistoryPageDto(list, hasMore = page == 1))
        }

        store.pullHistory("user:7")

        val byTitle = store.loadEntities("user:7").associateBy { it.title }
        assertEquals(setOf("Mine", "New"), byTitle.keys)
        // "Mine" has not been synced, so it keeps its local 20 000 ms over the server's 1 s. "Old"
        // was synced and is missing from the pulled pages, so it is gone.
        assertEquals(20_000L, byTitle.getValue("Mine").positionMs)
        // 90.5 seconds becomes 90 500 ms, and server id 9 is stored as "9".
        assertEquals(90_500L, byTitle.getValue("New").positionMs)
        assertEquals("9", byTitle.getValue("New").remoteId)
        assertEquals(listOf(1, 2), calls.filter { it.first == "historyPull" }.map { it.second })
    }

    @Test
    fun aGuestsTitlesMoveToTheUserWhoSignsInAndANewerOneKeepsTheServerId() = runBlocking {
        answers["historyUpload"] = { ApiResponse(1, null, TitleHistoryUploadResultDto(listOf(TitleHistoryUploadResultDto.Entry("Star Harbour", 42)))) }
        val store = store()
        logIn(2001)
        store.recordPlayback(sample("Star Harbour", 3, 10_000))
        store.syncHistory(false)
        signOut()
        // A short pause separates the signed-in recording of Star Harbour from the guest's later
        // one.
        Thread.sleep(5)
        store.recordPlayback(sample("Star Harbour", 3, 60_000))   // the guest watches on
        store.recordPlayback(sample("Moon Gate", 4, 20_000))
        calls.clear()
        // An empty upload result, so any remote id after this sync must have been kept from
        // before.
        answers["historyUpload"] = { ApiResponse(1, null, TitleHistoryUploadResultDto(emptyList())) }

        logIn(2001)
        store.syncHistory(false)

        // After the move, no "anon" bucket is left in the state.
        assertFalse("anon" in store.loadState().entries)
        val byTitle = store.loadEntities("user:2001").associateBy { it.title }
        // The guest's later 60 000 ms position wins, while the remote id 42 from the signed-in
        // upload is kept.
        assertEquals(60_000L, byTitle.getValue("Star Harbour").positionMs)
        assertEquals("42", byTitle.getValue("Star Harbour").remoteId)
        val items = (calls.single { it.first == "historyUpload" }.second as Map<*, *>)["items"] as List<*>
        assertEquals(setOf("Star Harbour", "Moon Gate"), items.map { (it as Map<*, *>)["title"] }.toSet())
    }

    @Test
    fun aSignedOutViewerKeepsHistoryOnTheDeviceOnly() = runBlocking {
        val store = store()
        store.recordPlayback(sample("T", 3, 10_000))
        // Signed out, neither sync nor delete makes any API call, and the delete only clears the
        // local entry.
        store.syncHistory(true)
        store.deleteEntries(listOf(3L))

        assertTrue(calls.isEmpty())
        assertTrue(store.loadEntities("anon").isEmpty())
        assertTrue(store.loadState().pendingRemoteDeletes.isEmpty())
    }

    @Test
    fun historyOutlivesARestartAndAnUnreadableFileStartsEmpty() = runBlocking {
        // Each store() call is a new instance, so this reads what the previous instance wrote to
        // the file.
        store().recordPlayback(sample("T", 3, 10_000))
        assertEquals(listOf("T"), store().loadEntities("anon").map { it.title })

        // An unreadable history file is read as empty history instead of raising an error.
        store().historyFile.writeText("{not json")
        assertTrue(store().loadEntities("anon").isEmpty())
    }
}
