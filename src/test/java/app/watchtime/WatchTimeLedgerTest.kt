/*
 * Checks that the watch-time ledger keeps the highest position for each title, both in its
 * DataStore and in its in-memory watchTimes map. Both tests clear the store before they start, and
 * the After hook clears it again. This matters because the store belongs to the application
 * context and would otherwise carry positions into later tests.
 */
package app.watchtime

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** How far a title was watched: saved on the device, never moved back, and synced into memory. */
@RunWith(RobolectricTestRunner::class)
class WatchTimeLedgerTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun clearLedger() = runBlocking<Unit> { context.watchTimeLedgerDataStore.edit { it.clear() } }

    @Test
    fun theFurthestPositionIsKeptAndALowerOneNeverOverwritesIt() = runBlocking {
        context.watchTimeLedgerDataStore.edit { it.clear() }
        val ledger = WatchTimeLedger(context)
        SaveWatchTime(ledger, 7L, 300)()
        // The lower position 120 arrives after 300 and must be ignored, so the stored read and the
        // map both still give 300.
        SaveWatchTime(ledger, 7L, 120)()
        assertEquals(300L, ledger.readWatchTime(7L))
        assertEquals(300L, ledger.watchTimes[7L])
        // A title that was never saved reads back as 0.
        assertEquals(0L, ledger.readWatchTime(8L))
    }

    @Test
    fun syncBringsTheSavedPositionIntoANewLedgerWithoutLoweringIt() = runBlocking {
        context.watchTimeLedgerDataStore.edit { it.clear() }
        SaveWatchTime(WatchTimeLedger(context), 9L, 500)()
        // This is a second ledger over the same context, and its map is checked only after the
        // sync, so the stored 500 has to reach it through SyncWatchTime.
        val fresh = WatchTimeLedger(context)
        SyncWatchTime(fresh, 9L)()
        assertEquals(500L, fresh.watchTimes[9L])
        // The map is raised above the stored 500 before syncing again, so the assertion shows that
        // a sync keeps 900 rather than pulling the value back down to 500.
        fresh.watchTimes[9L] = 900L
        SyncWatchTime(fresh, 9L)()
        assertEquals(900L, fresh.watchTimes[9L])
    }
}
