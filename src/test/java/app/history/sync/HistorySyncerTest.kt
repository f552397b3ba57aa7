/*
 * Tests HistorySyncer, PlaybackHistoryStore and HistoryReconciler against FakeHistoryDao and a
 * scripted FakeRemote, using the real DataStore-backed SyncStateStore and PendingOpsStore on the
 * test application. Pull pages are queued in FakeRemote and consumed one per pullHistory call, and
 * each since value is recorded, so tests can tell how far paging went. Server times are in seconds
 * and local ones in milliseconds, so a server updatedAt of 3.0 lines up with a local 3_000. Both
 * DataStores live in the shared application context and are cleared before each test.
 */
package app.history.sync

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import android.app.Application
import android.content.Context
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryPullItemDto
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryPullResponseDto
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryUploadItemDto
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryUploadResponseDto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistorySyncerTest {
    /**
     * Scope string that keys the cursor and the pending-op entries; SYNC_CURSOR_KEY_PREFIX + scope
     * is what cursor() reads.
     */
    private val scope = "user:7"
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dao = FakeHistoryDao()
    private val remote = FakeRemote()
    /**
     * Both stores use the same context as the DataStores the tests edit directly, so seeding those
     * stores steers the syncer.
     */
    private val syncer = HistorySyncer(remote, dao, SyncStateStore(context), PendingOpsStore(context))

    class FakeRemote : HistoryRemote {
        // Each pull takes the head page; an empty queue or a queued null answers like a failed
        // request.
        val pages = ArrayDeque<HistoryPullResponseDto?>()
        val pulledSince = ArrayList<Double>()
        val deletedIds = ArrayList<List<Long>>()
        var deleteVideosOk = true
        var deleteAllOk = true
        // Runs inside deleteVideoHistory before it answers, so a test can change pending state
        // while the request is in flight.
        var whileDeletingVideos: suspend () -> Unit = {}
        // Upload returns null in every case, so no row in these tests gets a remote id through
        // upload.
        override suspend fun uploadHistory(items: List<HistoryUploadItemDto>): HistoryUploadResponseDto? = null
        override suspend fun pullHistory(since: Double, limit: Int): HistoryPullResponseDto? {
            pulledSince += since
            return pages.removeFirstOrNull()
        }
        override suspend fun deleteHistoryIds(ids: List<Long>): Boolean { deletedIds += ids; return true }
        override suspend fun deleteVideoHistory(videoIds: List<Long>): Boolean { whileDeletingVideos(); return deleteVideosOk }
        override suspend fun deleteAllHistory() = deleteAllOk
    }

    /**
     * Builds a server item measured in seconds; a positionSec of 42.5 maps to a local positionMs
     * of 42_500, as the first test checks.
     */
    private fun pulled(id: Long, videoId: Long, updatedAtSec: Double, positionSec: Double = 30.0) =
        HistoryPullItemDto(id = id, videoId = videoId, sourceName = "src", episodeName = "ep1",
            positionSeconds = positionSec, totalDurationSeconds = 60.0, createdAt = 1.0, updatedAt = updatedAtSec)

    /**
     * Reads the saved pull cursor straight from the DataStore; null means no pull has finished.
     */
    private fun cursor(): Double? = runBlocking {
        context.historySyncDataStore.data.first()[doublePreferencesKey(SYNC_CURSOR_KEY_PREFIX + scope)]
    }

    @Before
    fun clearStores() = runBlocking {
        context.historySyncDataStore.edit { it.clear() }
        context.historyPendingOpsDataStore.edit { it.clear() }
        // The trailing Unit makes the runBlocking result fit a JUnit void method.
        Unit
    }

    @Test
    fun pullMergesByUpdateTimeAndSavesCursorOnLastPage() = runBlocking {
        // Row a is newer locally (5_000 ms against the server's 4.0 s), row b is older (1_000 ms
        // against 3.0 s), and row c waits for deletion. Video 4 exists only on the server.
        dao.upsert(historyRow("a", scope, videoId = 1, updatedAt = 5_000L, remoteId = "11"))
        dao.upsert(historyRow("b", scope, videoId = 2, updatedAt = 1_000L, remoteId = "12"))
        dao.upsert(historyRow("c", scope, videoId = 3, updatedAt = 1_000L, pendingDelete = true))
        remote.pages += HistoryPullResponseDto(
            list = listOf(pulled(11, 1, 4.0), pulled(12, 2, 3.0, 42.5), pulled(13, 3, 9.0), pulled(14, 4, 8.0)),
            hasMore = false, serverTime = 10.0,
        )

        syncer.sync(scope)

        assertEquals(5_000L, dao.rows["a"]!!.updatedAt)        // local newer than server: kept
        assertEquals(3_000L, dao.rows["b"]!!.updatedAt)        // server newer: replaced in place
        assertEquals(42_500L, dao.rows["b"]!!.positionMs)
        assertTrue(dao.rows["c"]!!.pendingDelete)              // pending local delete wins
        val added = dao.rows.values.single { it.videoId == 4L }
        assertEquals("14", added.remoteId)
        assertFalse(added.pendingSync)
        // The cursor takes the page's serverTime of 10.0 because hasMore is false; a single since
        // of 0.0 shows that one page was requested, from the start.
        assertEquals(10.0, cursor()!!, 0.0)
        assertEquals(listOf(0.0), remote.pulledSince)
    }

    @Test
    fun locallyDeletedVideosAreDeletedRemotelyAndServerDeletionsRemoveRows() = runBlocking {
        // Video 5 is queued for remote deletion, and row gone has remote id 60, which the server
        // reports as deleted.
        context.historyPendingOpsDataStore.edit { it[stringSetPreferencesKey("video_delete_$scope")] = setOf("5") }
        dao.upsert(historyRow("gone", scope, videoId = 6, updatedAt = 1_000L, remoteId = "60"))
        remote.pages += HistoryPullResponseDto(list = listOf(pulled(50, 5, 2.0)), deletedIds = listOf(60), hasMore = false, serverTime = 3.0)

        syncer.sync(scope)

        // The pulled item for video 5 is not inserted because its deletion is pending, and row
        // gone is removed by its remote id 60.
        assertTrue(dao.rows.isEmpty())
        // The remote id 50 of the pulled video 5 item is what goes out through deleteHistoryIds.
        assertEquals(listOf(listOf(50L)), remote.deletedIds)
    }

    @Test
    fun failedOrStalledPullLeavesCursorUnsaved() = runBlocking {
        // A null page counts as a failure, so the cursor stays unset.
        remote.pages += null
        syncer.sync(scope)
        assertNull(cursor())

        // A page that says "more" but does not move the cursor past the last one stops the loop.
        remote.pages += HistoryPullResponseDto(list = listOf(pulled(1, 1, 0.0)), hasMore = true, serverTime = 5.0)
        syncer.sync(scope)
        assertNull(cursor())
        // One since value per sync shows that the stalled page did not lead to a second request
        // within the same sync.
        assertEquals(listOf(0.0, 0.0), remote.pulledSince)
    }

    @Test
    fun reconcileMovesAnonymousHistoryIntoTheUserScope() = runBlocking {
        // Video 1 has a newer anonymous row, video 2 has a newer user row, and video 3 has only an
        // anonymous row.
        dao.upsert(historyRow("anon-new", "anon", videoId = 1, updatedAt = 9_000L, positionMs = 7_000L))
        dao.upsert(historyRow("user-old", scope, videoId = 1, updatedAt = 2_000L, remoteId = "r1"))
        dao.upsert(historyRow("anon-old", "anon", videoId = 2, updatedAt = 1_000L))
        dao.upsert(historyRow("user-new", scope, videoId = 2, updatedAt = 8_000L, positionMs = 3_000L))
        dao.upsert(historyRow("anon-only", "anon", videoId = 3, updatedAt = 4_000L))

        // In this data the anonymous and user rows pair up on video id.
        HistoryReconciler.primary.reconcileHistory(dao, "anon", scope)

        assertTrue(dao.rows.values.none { it.userScope == "anon" })
        assertEquals(7_000L, dao.rows["user-old"]!!.positionMs)   // newer anonymous progress wins
        assertEquals("r1", dao.rows["user-old"]!!.remoteId)       // but the row keeps its ids
        assertEquals(3_000L, dao.rows["user-new"]!!.positionMs)   // older anonymous progress is dropped
        assertEquals(scope, dao.rows["anon-only"]!!.userScope)    // unmatched rows move over
    }

    @Test
    fun pendingDeletesReachTheServerBeforeLocalRowsGo() = runBlocking {
        // The store shares dao and remote with the rest of the test, so the remote flags set below
        // steer its delete calls.
        val store = PlaybackHistoryStore(remote, dao, SyncStateStore(context), PendingOpsStore(context))
        // Seeds a pending delete-all flag for the scope.
        context.historyPendingOpsDataStore.edit { it[booleanPreferencesKey("delete_all_$scope")] = true }
        dao.upsert(historyRow("x", scope, videoId = 1, updatedAt = 1_000L))

        // While the server refuses, the local rows must stay, so nothing is removed before the
        // server has accepted the delete.
        remote.deleteAllOk = false
        store.deleteHistory(scope)
        assertTrue(PendingOpsStore(context).getDeleteAll(scope))   // kept for a retry
        assertEquals(1, dao.rows.size)

        remote.deleteAllOk = true
        store.deleteHistory(scope)
        assertFalse(PendingOpsStore(context).getDeleteAll(scope))
        assertTrue(dao.rows.isEmpty())

        // Rows marked deleted go out by remote id and leave only once the server accepted them.
        dao.upsert(historyRow("d", scope, videoId = 2, updatedAt = 1_000L, remoteId = "21", pendingDelete = true))
        dao.upsert(historyRow("k", scope, videoId = 3, updatedAt = 1_000L, remoteId = "31", pendingSync = true))
        store.deleteHistory(scope)
        // Only d, which is pendingDelete, is sent, using its remote id 21 as a Long; k is only
        // pendingSync and stays.
        assertEquals(listOf(listOf(21L)), remote.deletedIds)
        assertEquals(setOf("k"), dao.rows.keys)
    }

    @Test
    fun videosDeletedWhileTheDeleteRequestRunsStayQueued() = runBlocking {
        val store = PlaybackHistoryStore(remote, dao, SyncStateStore(context), PendingOpsStore(context))
        // addIds runs inside edit, so the id lands in the same store that PendingOpsStore reads.
        context.historyPendingOpsDataStore.edit { it.addIds(PendingOpsStore(context), scope, listOf("5")) }
        // The user deletes video 6 while the request for video 5 is under way.
        remote.whileDeletingVideos = { context.historyPendingOpsDataStore.edit { it.addIds(PendingOpsStore(context), scope, listOf("6")) } }

        store.deleteHistory(scope)

        // Only the ids queued before the request are cleared on success, so 5 goes and 6 stays.
        assertEquals(setOf(6L), PendingOpsStore(context).getDeletedVideoIds(scope))
    }
}
