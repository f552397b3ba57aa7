/*
 * Drives DownloadManager against an in-memory DAO, a settings stub and a real
 * NetworkStateRepository fed by mutable flows. A subclass replaces performDownload so that each
 * started download records its id and then suspends until it is cancelled. Three rows are seeded
 * and the manager's start-up work is allowed to run. The test then checks the concurrency cap of
 * two and flips the network type to NONE to see the running rows put back to WAITING. Everything
 * runs on the single runBlocking thread, so the manager makes progress only when settle() yields.
 */
package app.download2

import app.network.state.ConnectivityObserver
import app.network.state.ForegroundObserver
import app.network.state.NetworkStateRepository
import app.network.state.NetworkType
import app.settings.download.ConcurrentDownloadCount
import app.settings.download.DownloadRequestRef
import app.settings.download.DownloadSettings
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadDao
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

/** The queue as settings and network change: start-up requeue, the concurrency cap, yielding. */
class DownloadManagerTest {

    /**
     * An insertion-ordered map stands in for the table. Each observe method emits one filtered
     * snapshot and then completes, so later row changes are not pushed to observers.
     */
    private class Dao : DownloadDao {
        val rows = LinkedHashMap<String, DownloadEntity>()
        /**
         * A null state means no filter, so observeAll and observeByVideoId both return every row.
         */
        private fun snapshot(state: Int?) = flow { emit(rows.values.filter { state == null || it.state == state }) }
        override fun observeByState(state: Int): Flow<List<DownloadEntity>> = snapshot(state)
        override fun observeAll(): Flow<List<DownloadEntity>> = snapshot(null)
        override suspend fun getById(id: String) = rows[id]
        override suspend fun countByState(state: Int) = rows.values.count { it.state == state }
        override fun observeByVideoId(videoId: Long) = snapshot(null)
        /**
         * The progress, playback and path updates do nothing here because the test only inspects
         * row states.
         */
        override suspend fun updateProgress(id: String, progress: Float, downloadedBytes: Long, totalBytes: Long) {}
        override suspend fun updatePlaybackProgress(id: String, progressMs: Long) {}
        override suspend fun updateDownloadedBytes(id: String, downloadedBytes: Long) {}
        /**
         * Among the update methods, this is the only one that changes a row; it copies in the new
         * state and reason and ignores an unknown id. The state counts asserted below can only
         * change through this method or through insertAll.
         */
        override suspend fun updateFailure(id: String, state: Int, reason: String?) {
            rows[id]?.let { rows[id] = it.copy(state = state, failureReason = reason) }
        }
        override suspend fun updateLocalPath(id: String, localPath: String) {}
        override suspend fun deleteByIds(ids: List<String>) { ids.forEach { rows.remove(it) } }
        override suspend fun insertAll(entities: ArrayList<DownloadEntity>) { entities.forEach { rows[it.id] = it } }
        override suspend fun clearAll() = rows.clear()
    }

    /**
     * settingsFlow is a MutableStateFlow, and concurrentDownloads maps the chosen enum to its
     * value; with TWO, the cap in this test is 2.
     */
    private class Settings(count: ConcurrentDownloadCount) : DownloadRequestRef {
        override val settingsFlow = MutableStateFlow(DownloadSettings(false, count, true, true, true))
        override val concurrentDownloads = settingsFlow.map { it.concurrentDownloadCount.value }
    }

    private class Manager(dao: DownloadDao, settings: DownloadRequestRef, network: NetworkStateRepository, scope: CoroutineScope) :
        DownloadManager(dao, settings, network, scope) {
        val started = mutableListOf<String>()
        override suspend fun performDownload(id: String) {
            started += id
            // Suspending until cancelled keeps each job active, so activeJobs counts it until the
            // manager itself cancels it.
            awaitCancellation()
        }
    }

    /**
     * Only the id, the state and createdAt vary between rows; the URL embeds the id. The state is
     * stored as the enum's rawValue, matching the counts below.
     */
    private fun row(id: String, state: DownloadState, createdAt: Long) = DownloadEntity(
        id, 1L, "v", "", "e$id", 0, "s", 0, "http://x/$id", state.rawValue, 0f, 0L, 0L, createdAt,
        null, null, 0L, null, null,
    )

    /**
     * Fifty yields let the manager's coroutines, which share this event loop, run several steps.
     * This is a fixed count rather than a wait on a condition, so work needing more steps would
     * still be pending when the assertions run.
     */
    private suspend fun settle() = repeat(50) { yield() }

    @Test
    fun leftoverRowsRequeueTheCapHoldsAndLosingTheNetworkPutsRunningRowsBack() = runBlocking {
        val dao = Dao()
        dao.rows["a"] = row("a", DownloadState.DOWNLOADING, 1)
        dao.rows["b"] = row("b", DownloadState.WAITING, 2)
        dao.rows["c"] = row("c", DownloadState.WAITING, 3)
        val type = MutableStateFlow(NetworkType.WIFI)
        val settings = Settings(ConcurrentDownloadCount.TWO)
        val network = NetworkStateRepository(
            object : ConnectivityObserver { override val state = type },
            settings,
            object : ForegroundObserver { override val startedFlow = MutableStateFlow(true) },
        )
        // The extra Job makes cancel() at the end stop only the manager's coroutines and not
        // runBlocking itself, while the shared dispatcher keeps everything on one thread.
        val scope = CoroutineScope(coroutineContext + Job())
        val manager = Manager(dao, settings, network, scope)
        settle()

        // The row left DOWNLOADING is queued again; two of the three run, the third waits.
        assertEquals(2, manager.started.size)
        assertEquals(2, manager.activeJobs.size)
        // Two DOWNLOADING rows plus one WAITING row account for all three seeded rows, so the
        // leftover DOWNLOADING row "a" was handled rather than left as it was.
        assertEquals(2, dao.rows.values.count { it.state == DownloadState.DOWNLOADING.rawValue })
        assertEquals(1, dao.rows.values.count { it.state == DownloadState.WAITING.rawValue })

        // Without a network the running jobs are cancelled and go back to WAITING; nothing starts.
        type.value = NetworkType.NONE
        // Setting the type to NONE flows through NetworkStateRepository to the manager, which
        // reacts during this settle.
        settle()
        assertEquals(0, manager.activeJobs.size)
        assertEquals(3, dao.rows.values.count { it.state == DownloadState.WAITING.rawValue })
        // started stays at 2: the cancelled jobs were not restarted, and the waiting row did not
        // start while there was no network.
        assertEquals(2, manager.started.size)
        // Cancelling the scope ends the manager's collectors, which would otherwise keep
        // runBlocking from returning.
        scope.cancel()
    }
}
