/*
 * Checks the storage settings presenter against a real in-memory Room database and the app's real
 * cache directory. Downloads go through DownloadRepository with an executor whose methods do
 * nothing, so only the inserted rows count. The view records each call as a string in shown.
 * Results reach the view through the main looper, so waitForShown keeps idling it until enough
 * entries have arrived.
 */
package app.storage

import android.os.Looper
import androidx.room.Room
import app.download2.AppContextHolder
import app.download2.DownloadExecutor
import app.repository.DownloadRepository
import app.repository.DownloadStatsRepository
import com.pelrarix.bwandroidvideo.core.storage.db.AppDatabase
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity
import com.pelrarix.bwandroidvideo.ui.feature.settings.storage.StorageContract
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The storage settings screen: cache and downloaded sizes shown on attach, and clearing the cache. */
@RunWith(RobolectricTestRunner::class)
class StoragePresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the test thread insert rows and lets the presenter read them
     * without a background dispatcher being required.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Every executor method is a no-op, so inserted rows keep the state the test gives them.
     */
    private val noExecutor = object : DownloadExecutor {
        override fun enqueue(id: String) = Unit
        override fun cancelDownload(id: String) = Unit
        override fun cancel(id: String) = Unit
    }
    private val presenter = StoragePresenter(
        DownloadStatsRepository(context, DownloadRepository(db.downloadDao(), noExecutor, AppContextHolder(context)))
    )
    private val shown = mutableListOf<String>()
    private val view = object : StorageContract.View {
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
        override fun showCacheSize(bytes: Long) { shown += "cache:$bytes" }
        override fun showCacheCleared(clearedBytes: Long) { shown += "cleared:$clearedBytes" }
        override fun showDownloadedVideoSize(bytes: Long) { shown += "downloads:$bytes" }
        override fun showError(message: String) { shown += "error" }
    }

    @After
    fun close() = db.close()

    /**
     * Polls for up to 10 s and returns quietly on timeout, so the following assertEquals reports
     * what did arrive.
     */
    private fun waitForShown(count: Int) {
        val end = System.currentTimeMillis() + 10_000
        while (shown.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Only the id, the state, the total bytes and the downloaded bytes vary; every other column is
     * fixed filler.
     */
    private fun download(id: String, state: Int, total: Long, done: Long) =
        DownloadEntity(id, 1L, "t", "c", "e", 0, "s", 0, "u", state, 1f, total, done, 1L, null, null, 0L, null, null)

    @Test
    fun attachShowsCacheAndCompletedDownloadSizesThenClearFreesTheCache() {
        // The cache is emptied first so the only cached bytes are the 300 written just below.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        File(context.cacheDir, "img/a.bin").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(300))
        // Completed rows (state 3) count the larger of total and downloaded bytes; paused rows count nothing.
        runBlocking {
            // Row a counts max(0, 500) = 500 and row b counts max(800, 700) = 800; row c is in
            // state 2 and counts nothing, giving 1300.
            db.downloadDao().insertAll(arrayListOf(download("a", 3, 0L, 500L), download("b", 3, 800L, 700L), download("c", 2, 900L, 900L)))
        }

        presenter.attach(view)
        waitForShown(2)
        assertEquals(listOf("cache:300", "downloads:1300"), shown)

        shown.clear()
        // Clearing reports the 300 bytes freed, then a fresh cache size of 0.
        presenter.clearCache()
        waitForShown(2)
        assertEquals(listOf("cleared:300", "cache:0"), shown)
    }
}
