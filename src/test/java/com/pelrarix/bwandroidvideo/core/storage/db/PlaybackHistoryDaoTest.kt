/*
 * Exercises PlaybackHistoryDao on the app's database. It covers how upsert keeps one row per
 * scope, video and episode, how reads are ordered and paged, and how soft deletes and pending sync
 * flags drive the queue of pending operations. The `row` helper varies only id, updatedAt, video,
 * episode, scope, pending flag and remote id. The database is closed after each test.
 */
package com.pelrarix.bwandroidvideo.core.storage.db

import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Watch history rows in the app's database: one row an episode, soft deletes and the pending queue. */
@RunWith(RobolectricTestRunner::class)
class PlaybackHistoryDaoTest {
    private val db: AppDatabase = ((RuntimeEnvironment.getApplication() as App).generatedComponent()
        as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).appDatabaseProvider.get()
    private val dao = db.playbackHistoryDao()

    @After
    fun close() = db.close()

    private fun row(id: String, updatedAt: Long, videoId: Long = 7L, episode: Int = 0, scope: String = "anon",
                    pendingSync: Boolean = false, remoteId: String? = null) = PlaybackHistoryEntity(
        id, scope, remoteId, videoId, "T", "c", 0, "S", episode, "E", 10, 1000L, 2000L, false,
        1L, updatedAt, "d", "phone", pendingSync, false,
    )

    @Test
    fun sameEpisodeUnderANewIdReplacesTheRowAndScopesStayApart() = runBlocking {
        // "old" and "new" share scope anon, video 7 and episode 0, so upserting "new" removes
        // "old" even though its id differs.
        dao.upsert(row("old", 100, remoteId = "r1"))
        dao.upsert(row("new", 200))
        dao.upsert(row("ep2", 150, episode = 1))
        dao.upsert(row("other", 300, scope = "u1"))

        assertNull(dao.getById("old"))
        // Rows of anon come newest first by updatedAt: new (200), then ep2 (150). The u1 row is
        // never mixed in.
        assertEquals(listOf("new", "ep2"), dao.observeByUserScope(10, "anon").first().map { it.id })
        // For video 7, the newest row, new at 200, wins over ep2 at 150.
        assertEquals("new", dao.findByVideoId(7L, "anon")!!.id)
        assertEquals("ep2", dao.findByUserAndVideo(0, 1, 7L, "anon")!!.id)
        // A page of one row after skipping one gives the second newest row, ep2.
        assertEquals(listOf("ep2"), dao.getByUserScope("anon", 1, 1).map { it.id })
        // Video 9 has no rows, so only video 7's rows come back.
        assertEquals(listOf("new", "ep2"), dao.getByVideoIds("anon", listOf(7L, 9L)).map { it.id })
    }

    @Test
    fun softDeletesStayQueuedUntilClearedAndSyncedRowsAreDropped() = runBlocking {
        dao.upsert(row("a", 100, videoId = 1, pendingSync = true))
        dao.upsert(row("b", 200, videoId = 2))
        dao.upsert(row("c", 300, videoId = 3, pendingSync = true))

        // "c" has the newest updatedAt (300), yet once soft-deleted it is no longer the latest, so
        // b is.
        dao.markDeleted(listOf("c"), deletedAt = 50)
        assertEquals("b", dao.getLatestByUserScope("anon")!!.id)
        // Both the soft-deleted c and the pendingSync a are queued. b was never pending, so it is
        // not.
        assertEquals(listOf("c", "a"), dao.getPendingOperations("anon").map { it.id })

        // Setting a remote id takes a off the pending queue.
        dao.updateRemoteId("a", "r-a")
        assertEquals("a", dao.getByRemoteId("anon", "r-a")!!.id)
        assertEquals(listOf("c"), dao.getPendingOperations("anon").map { it.id })

        // Synced rows a and b are dropped, but c stays while its delete is pending. getByUserScope
        // still lists a soft-deleted row.
        dao.deleteSyncedByUserScope("anon")
        assertEquals(listOf("c"), dao.getByUserScope("anon", 10, 0).map { it.id })
        // Once c's pending mark is cleared, it is dropped too and the scope is empty.
        dao.clearPending(listOf("c"))
        dao.deleteSyncedByUserScope("anon")
        assertEquals(emptyList<String>(), dao.getByUserScope("anon", 10, 0).map { it.id })
    }
}
