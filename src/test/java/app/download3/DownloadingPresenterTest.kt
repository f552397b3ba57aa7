/*
 * Builds DownloadingPresenter from the repositories of the application's generated component and
 * feeds it rows through that component's real download DAO. A fake view records every rendered
 * state, and awaitState pumps the main looper until the latest render passes a check. The tests
 * cover which rows are shown and the pause-all action, select-all and delete in edit mode, and
 * retrying a failed row followed by the page closing once no rows remain. After each test the
 * presenter is detached and the database is closed.
 */
package app.download3

import android.os.Looper
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity
import com.pelrarix.bwandroidvideo.ui.feature.download.active.DownloadingContract
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The downloads tab over the app's own download rows (bwvideo.db) and repositories, as the activity component wires it. */
@RunWith(RobolectricTestRunner::class)
class DownloadingPresenterTest {
    private val component = (RuntimeEnvironment.getApplication() as App).generatedComponent()
        as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
    private val db = component.appDatabaseProvider.get()
    private val dao = db.downloadDao()
    private val states = mutableListOf<DownloadingUiState>()
    private val confirms = mutableListOf<Int>()
    private var closed = 0
    /**
     * The presenter is built here but takes the component's repositories, so its writes land in
     * the same database the test reads through dao.
     */
    private val presenter = DownloadingPresenter(component.downloadTaskRepositoryProvider.get(),
        component.downloadStatsRepositoryProvider.get(), component.downloadRequestRefProvider.get())

    /**
     * Only render, showDeleteConfirm and closePage leave a trace, which the tests read through
     * states, confirms and closed.
     */
    private val view = object : DownloadingContract.View {
        override fun render(state: DownloadingUiState) { states += state }
        override fun showDeleteConfirm(count: Int) { confirms += count }
        override fun showDeletedToast() {}
        override fun openConcurrentCountSetting() {}
        override fun renderConcurrentCount(count: Int) {}
        override fun closePage() { closed++ }
    }

    /**
     * Every row has 0.42 progress, shown as 42 percent; the state is the raw integer the tests
     * pass in.
     */
    private fun row(id: String, state: Int, createdAt: Long) = DownloadEntity(
        id, 7L, "T", "c", "E$id", 0, "S", 0, "https://x/$id.m3u8", state, 0.42f, 0L, 0L, createdAt,
        null, null, 0L, null, null,
    )

    /**
     * This makes up to 500 rounds of idling and a 10 ms sleep, about 5 s in all. Only the most
     * recent render is tested, so a matching state that was replaced before a check is missed. On
     * timeout it fails with the last rows shown.
     */
    private fun awaitState(check: (DownloadingUiState) -> Boolean): DownloadingUiState {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            states.lastOrNull()?.takeIf(check)?.let { return it }
            Thread.sleep(10)
        }
        error("no such state; last: ${states.lastOrNull()?.rows}")
    }

    @Suppress("UNCHECKED_CAST")
    private val DownloadingUiState.rowList get() = rows as List<DownloadingRow>

    @After
    fun close() { presenter.detach(); shadowOf(Looper.getMainLooper()).idle(); db.close() }

    @Test
    fun onlyUnfinishedRowsAreShownAndPauseAllPausesTheWaitingOnes() {
        // The app's download engine would start the waiting row once it is ready; holding its
        // lock (for the rest of this test's application) keeps the row waiting, whatever the timing.
        val engine = component.downloadTaskRepositoryProvider.get().engine as app.download2.DownloadManager
        runBlocking { engine.mutex.lock() }
        // The rows have states 0, 2, 3 and 4 and createdAt values 400 down to 100. The expected
        // order w, p, f matches both insertion order and descending createdAt, and the state-3 row
        // "c" is left out.
        runBlocking { dao.insertAll(arrayListOf(row("w", 0, 400), row("p", 2, 300), row("c", 3, 200), row("f", 4, 100))) }
        presenter.attach(view)

        val shown = awaitState { it.rows.size == 3 }
        assertEquals(listOf("w", "p", "f"), shown.rowList.map { it.id })
        // State 0 is shown as WaitingStatus and state 2 as PausedStatus.
        assertEquals(listOf(WaitingStatus, PausedStatus), shown.rowList.take(2).map { it.status })
        assertEquals(42, shown.rowList[0].progressPercent)
        assertEquals(BulkAction.PAUSE_ALL, shown.bulkAction)

        presenter.onBulkActionClick()

        // After the bulk action, the bulk button turns into START_ALL once both unfinished rows
        // are paused; the waiting row is also stored as state 2.
        val paused = awaitState { it.bulkAction == BulkAction.START_ALL }
        assertEquals(listOf(PausedStatus, PausedStatus), paused.rowList.take(2).map { it.status })
        assertEquals(2, runBlocking { dao.getById("w")!!.state })
    }

    @Test
    fun selectedRowsAreDeletedAfterConfirmationAndEditModeEnds() {
        // Both rows are paused (state 2), so nothing here depends on the engine lock taken in the
        // other tests.
        runBlocking { dao.insertAll(arrayListOf(row("a", 2, 200), row("b", 2, 100))) }
        presenter.attach(view)
        awaitState { it.rows.size == 2 }

        presenter.enterEditMode()
        presenter.toggleSelectAll()
        // Select-all in edit mode marks both rows and reports that everything is selected with a
        // count of 2.
        assertEquals(true to 2, states.last().allSelected to states.last().selectedCount)
        // A row tap in edit mode toggles that row's selection, leaving only "a" selected.
        presenter.onRowClick("b")
        assertEquals(listOf("b" to false, "a" to true), states.last().rowList.map { it.id to it.selected })
        presenter.requestDelete()
        // The confirmation is requested with the selected count of 1, and the confirmed delete
        // removes only "a". The remaining row leaves edit mode.
        presenter.confirmDelete()

        val after = awaitState { it.rows.size == 1 }
        assertEquals(listOf("b" to false), after.rowList.map { it.id to it.isEditing })
        assertEquals(listOf(1), confirms)
        assertNull(runBlocking { dao.getById("a") })
    }

    @Test
    fun aFailedRowIsRetriedOnTapAndTheEmptiedListClosesThePage() {
        // As in the first test, the engine lock is held so that the retried row stays at state 0
        // instead of being started.
        val engine = component.downloadTaskRepositoryProvider.get().engine as app.download2.DownloadManager
        runBlocking { engine.mutex.lock() }
        runBlocking { dao.insertAll(arrayListOf(row("f", 4, 100))) }
        presenter.attach(view)
        awaitState { it.rows.size == 1 }

        presenter.onRowClick("f")
        // A tap on the failed row moves it from state 4 to 0. The loop idles only while the state
        // differs from 0, for up to 500 rounds.
        repeat(500) { if (runBlocking { dao.getById("f")!!.state } != 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(0, runBlocking { dao.getById("f")!!.state })

        runBlocking { dao.deleteByIds(listOf("f")) }
        // Deleting the last row makes the presenter call closePage exactly once.
        repeat(500) { if (closed == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(1, closed)
    }
}
