/*
 * Checks that PlaybackHistoryDao removals and sync marks touch only rows of the given scope.
 * Anonymous rows sit next to rows of user u9 with the same videos and remote ids. Every row is
 * written as pending, with updatedAt equal to its videoId. The session store is cleared when the
 * test class is built, and the database is closed after each test.
 */
package com.pelrarix.bwandroidvideo.core.storage.db

import androidx.datastore.preferences.core.edit
import app.datastore.sessionDataStore
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Watch history removals and sync marks in the app's database never reach another user's rows. */
@RunWith(RobolectricTestRunner::class)
class PlaybackHistoryRemovalTest {
    private val db: AppDatabase = ((RuntimeEnvironment.getApplication() as App).generatedComponent()
        as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).appDatabaseProvider.get()
    private val dao = db.playbackHistoryDao()

    init {
        // Signed out: a session left by an earlier test in this JVM has the app's history sync move the anonymous rows to that user.
        runBlocking { RuntimeEnvironment.getApplication().sessionDataStore.edit { it.clear() } }
    }

    @After
    fun close() = db.close()

    /**
     * The true argument marks every row pending sync, so each row starts on the pending queue.
     */
    private fun row(id: String, scope: String, videoId: Long, remoteId: String? = null) = PlaybackHistoryEntity(
        id, scope, remoteId, videoId, "T", "c", 0, "S", 0, "E", 10, 1000L, 2000L, false,
        1L, videoId, "d", "phone", true, false,
    )

    /**
     * Sorting makes these comparisons independent of the query's own order.
     */
    private suspend fun ids(scope: String) = dao.getByUserScope(scope, 10, 0).map { it.id }.sorted()

    @Test
    fun removalsByRemoteIdAndByIdsStayInTheirScope() = runBlocking {
        dao.upsert(row("a1", "anon", 1, remoteId = "r1"))
        dao.upsert(row("a2", "anon", 2))
        dao.upsert(row("u1", "u9", 1, remoteId = "r1"))
        dao.upsert(row("u2", "u9", 2))

        // u1 shares remote id r1 with a1 but lives in u9, so only a1 is removed.
        dao.deleteByRemoteId("anon", "r1")
        // u2 belongs to u9, so naming it in an anon delete leaves it in place.
        dao.deleteByIds("anon", listOf("a2", "u2"))

        assertEquals(emptyList<String>(), ids("anon"))
        assertEquals(listOf("u1", "u2"), ids("u9"))
        // A whole-scope delete then removes both of u9's rows.
        dao.deleteByUserScope("u9")
        assertEquals(emptyList<String>(), ids("u9"))
    }

    @Test
    fun markSyncedTakesRowsOffTheQueueButKeepsSoftDeletesQueued() = runBlocking {
        dao.upsert(row("a", "anon", 1))
        dao.upsert(row("b", "anon", 2))
        dao.upsert(row("c", "anon", 3))
        dao.markDeleted(listOf("c"), deletedAt = 9L)

        // a leaves the queue. c keeps its pendingDelete mark, so it stays queued with pendingSync
        // false. b was never marked synced.
        dao.markSynced(listOf("a", "c"))

        assertEquals(listOf("b", "c"), dao.getPendingOperations("anon").map { it.id }.sorted())
        assertEquals(false to true, dao.getById("c")!!.let { it.pendingSync to it.pendingDelete })
    }
}
