/*
 * Exercises DownloadDao on the database the app's singleton component builds (bwvideo.db). Each
 * test inserts DownloadEntity rows, then reads them back through flows (taking the first emission)
 * and through direct queries. The database is closed after each test.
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

/** The download list as the app's own database (bwvideo.db, built by the singleton component) keeps it. */
@RunWith(RobolectricTestRunner::class)
class DownloadDaoTest {
    private val db: AppDatabase = ((RuntimeEnvironment.getApplication() as App).generatedComponent()
        as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).appDatabaseProvider.get()
    private val dao = db.downloadDao()

    @After
    fun close() = db.close()

    /**
     * Only id, state, createdAt and videoId vary. The id is also written into the episode name and
     * the URL so each row's text fields differ.
     */
    private fun item(id: String, state: Int, createdAt: Long, videoId: Long = 7L) = DownloadEntity(
        id, videoId, "T", "c", "E$id", 0, "S", 0, "https://x/$id.m3u8", state, 0f, 0L, 0L, createdAt,
        null, null, 0L, null, null,
    )

    @Test
    fun savedItemsAreObservedByStateNewestFirstAndUpdatedInPlace() = runBlocking {
        dao.insertAll(arrayListOf(item("a", 1, 100), item("b", 1, 300), item("c", 3, 200)))

        // State 1 rows come newest first by createdAt: b (300) before a (100). c, in state 3, is
        // left out.
        assertEquals(listOf("b", "a"), dao.observeByState(1).first().map { it.id })
        // Without a state filter all rows appear, newest first: b 300, c 200, a 100.
        assertEquals(listOf("b", "c", "a"), dao.observeAll().first().map { it.id })
        assertEquals(1, dao.countByState(3))

        dao.updateProgress("a", 0.5f, 50L, 100L)
        dao.updateLocalPath("c", "/files/c.mp4")
        dao.updatePlaybackProgress("c", 1234L)
        val a = dao.getById("a")!!
        // updateProgress changes progress, downloadedBytes and totalBytes but leaves state at 1.
        assertEquals(listOf(0.5f, 50L, 100L, 1), listOf(a.progress, a.downloadedBytes, a.totalBytes, a.state))
        assertEquals("/files/c.mp4" to 1234L, dao.getById("c")!!.let { it.localPath to it.playbackProgressMs })
    }

    @Test
    fun failureReasonIsSetAndClearedAndRowsAreFoundByVideoAndDeletedById() = runBlocking {
        dao.insertAll(arrayListOf(item("a", 1, 100), item("b", 1, 200, videoId = 8L)))

        // updateFailure sets state and reason together. A second call with null clears the reason.
        dao.updateFailure("a", 4, "timeout")
        assertEquals(4 to "timeout", dao.getById("a")!!.let { it.state to it.failureReason })
        dao.updateFailure("a", 1, null)
        assertNull(dao.getById("a")!!.failureReason)

        assertEquals(listOf("b"), dao.observeByVideoId(8L).first().map { it.id })
        // The unknown id "missing" is skipped without error, and row b is untouched.
        dao.deleteByIds(listOf("a", "missing"))
        assertNull(dao.getById("a"))
        assertEquals(listOf("b"), dao.observeAll().first().map { it.id })
    }
}
