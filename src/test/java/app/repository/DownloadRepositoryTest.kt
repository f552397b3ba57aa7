/*
 * Exercises DownloadRepository over an in-memory Room AppDatabase and a DownloadExecutor that
 * records enqueued ids. saveAll resets every saved row to WAITING, so other states are set
 * afterwards through the DAO's updateFailure. Tests then call the repository and read rows back
 * through observeDownloads or the DAO. The database is closed after each test.
 */
package app.repository

import androidx.room.Room
import app.download2.AppContextHolder
import app.download2.DownloadExecutor
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.core.storage.db.AppDatabase
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The download list on Room: queuing new downloads, retrying stopped ones, and opening finished files. */
@RunWith(RobolectricTestRunner::class)
class DownloadRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries keeps Room from rejecting DAO work done on the test thread under
     * runBlocking.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val enqueued = mutableListOf<String>()
    private val executor = object : DownloadExecutor {
        // Only enqueue is recorded; the two cancel methods do nothing.
        override fun enqueue(id: String) { enqueued += id }
        override fun cancelDownload(id: String) = Unit
        override fun cancel(id: String) = Unit
    }
    private val repo = DownloadRepository(db.downloadDao(), executor, AppContextHolder(context))

    @After
    fun close() = db.close()

    /**
     * Every item starts at progress 0.5, 50 of 100 bytes and failure text err, so the tests can
     * see which of these saveAll resets.
     */
    private fun item(id: String, state: DownloadState, createdAt: Long, path: String? = null) = DownloadItem(
        id, 1L, "t", "c", "ep", 0, "src", 0, "https://cdn.test/$id.m3u8", state, 0.5f, 100L, 50L, createdAt, "err", path
    )

    /**
     * updateFailure is used only to force a state, and it also stores x as the failure reason.
     */
    private suspend fun setState(id: String, state: DownloadState) = db.downloadDao().updateFailure(id, state.rawValue, "x")

    @Test
    fun savedDownloadsWaitWithResetProgressAndAreQueued() = runBlocking {
        // A COMPLETED item and a FAILED item are saved together.
        repo.saveAll(listOf(item("a", DownloadState.COMPLETED, 0L), item("b", DownloadState.FAILED, 7L)))

        val rows = repo.observeDownloads().first().associateBy { it.id }
        // Both are enqueued in list order, whatever state they were saved in.
        assertEquals(listOf("a", "b"), enqueued)
        assertEquals(setOf(DownloadState.WAITING), rows.values.map { it.state }.toSet())
        // Downloaded bytes drop to 0 and the failure reason is cleared.
        assertEquals(0L, rows.getValue("a").downloadedBytes)
        assertNull(rows.getValue("a").failureReason)
        // createdAt is kept as given, 7.
        assertEquals(7L, rows.getValue("b").createdAt)
    }

    @Test
    fun retryFailedRequeuesOnlyStoppedItemsOldestFirst() = runBlocking {
        // Saved with createdAt 30, 10 and 5. saveAll enqueues all three, so the list is cleared
        // before the retry is measured.
        repo.saveAll(listOf(item("new", DownloadState.WAITING, 30L), item("old", DownloadState.WAITING, 10L), item("done", DownloadState.WAITING, 5L)))
        enqueued.clear()
        setState("new", DownloadState.PAUSED)
        setState("old", DownloadState.FAILED)
        setState("done", DownloadState.COMPLETED)

        // Only PAUSED and FAILED rows are requeued, ordered by createdAt: old (10) before new
        // (30). done is COMPLETED and is left alone.
        repo.retryFailed()

        assertEquals(listOf("old", "new"), enqueued)
        // Retrying clears the reason updateFailure had stored.
        assertNull(db.downloadDao().getById("old")?.failureReason)
    }

    @Test
    fun completedPathNeedsACompletedRowAndANonEmptyFile() = runBlocking {
        val file = File(context.filesDir, "v.mp4")
        repo.saveAll(listOf(item("a", DownloadState.WAITING, 1L, file.path)))
        // A WAITING row gives null even though it has a path.
        assertNull(repo.getCompletedPath("a"))

        setState("a", DownloadState.COMPLETED)
        // The row is COMPLETED, but the file does not exist yet, so the result is still null.
        assertNull(repo.getCompletedPath("a"))
        file.writeBytes(byteArrayOf(1, 2))
        // Two bytes make the file non-empty, and the stored path is returned.
        assertEquals(file.path, repo.getCompletedPath("a"))
    }
}
