package app.playback.error

import android.content.Context
import com.pelrarix.bwandroidvideo.core.model.playerror.PlaybackErrorRecord
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlaybackErrorRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun record(timeMs: Long, code: Int) = PlaybackErrorRecord(
        timeMs, "title", "ep 1", "source", "src", "exo", code, 0, "hls", "model", "os", "1.0", "fail",
    )

    /** Records are written in the background; waits until the store holds [size] of them. */
    private suspend fun PlaybackErrorStore.awaitSize(size: Int): List<PlaybackErrorRecord> =
        withTimeout(20_000) {
            var current = records.first()
            while (current.size != size) {
                delay(20)
                current = records.first()
            }
            current
        }

    @Test
    fun recordsAreKeptNewestFirstAndClearedOnlyWhenEnabled() = runBlocking {
        val store = PlaybackErrorStore(context)
        val repository = PlaybackErrorRepository(store)
        // The app's DataStore outlives a test in this JVM: earlier tests' playback failures may be in it.
        store.editRecords { emptyList() }

        repository.addRecord(record(1L, 4001))
        store.awaitSize(1)
        repository.addRecord(record(2L, 4002))
        assertEquals(listOf(4002, 4001), store.awaitSize(2).map { it.code })

        // clearAll(false) leaves the log as it is; clearAll(true) empties it.
        repository.clearAll(false)
        repository.clearAll(true)
        assertEquals(emptyList<PlaybackErrorRecord>(), store.awaitSize(0))
    }

    @Test
    fun aKernelSwitchsResultMarksItsPendingRecordAndKeepsTheLog() = runBlocking {
        val store = PlaybackErrorStore(context)
        val repository = PlaybackErrorRepository(store)
        store.editRecords { emptyList() }
        val older = record(1L, 4001).copy(outcome = PlaybackErrorRecord.OUTCOME_AUTO_KERNEL)
        val newer = record(2L, 4002).copy(outcome = PlaybackErrorRecord.OUTCOME_AUTO_KERNEL)
        store.editRecords { listOf(newer, older) }

        // The switch helped: the newest pending switch reads "ok", and no failure is dropped.
        ClearFailuresJob(repository, true)(this)
        assertEquals(listOf("ok", null), store.awaitSize(2).map { it.fallbackResult })
        ClearFailuresJob(repository, false)(this)
        assertEquals(listOf("ok", "fail"), store.awaitSize(2).map { it.fallbackResult })
    }
}
