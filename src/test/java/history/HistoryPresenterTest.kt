/*
 * Runs the history presenter over the app's Room database and the repositories from the Hilt
 * component, signed out so that rows belong to the anonymous scope. Rows are inserted straight
 * through the DAO, and the view records what is rendered and which callbacks fire. The settle
 * helper polls because loading and committing finish off the main thread. The test walks through
 * listing, opening, deleting with undo and committing, then reloads to see that the deletion was
 * kept.
 */
package history

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.common.state.LoadState
import app.datastore.sessionDataStore
import app.history.sync.HistoryPageItem
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryEntity
import com.pelrarix.bwandroidvideo.ui.feature.history.HistoryContract
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The watch history page over the app's own history rows (signed out): list, open, delete with undo, deletion kept. */
@RunWith(RobolectricTestRunner::class)
class HistoryPresenterTest {
    private val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonCImpl
    private val db = component.appDatabaseProvider.get()
    private val dao = db.playbackHistoryDao()
    private var shown: List<HistoryPageItem> = emptyList()
    private val calls = mutableListOf<String>()

    private val presenter = HistoryPresenter(SingletonCImpl.getWatchHistoryRepositoryProvider(component).get(),
        SingletonCImpl.getAppHistoryDeleteCommitterProvider(component).get())

    /**
     * Builds a history row for user "anon". Only id, video id, episode and updatedAt vary;
     * updatedAt decides the newest-first order that the test checks.
     */
    private fun row(id: String, videoId: Long, episode: Int, updatedAt: Long) = PlaybackHistoryEntity(
        id, "anon", null, videoId, "T$videoId", "c", 0, "S", episode, "E$episode", 10, 1000L, 2000L, false,
        1L, updatedAt, "d", "phone", false, false,
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles the looper and polls up to 300 times, about 3 seconds of sleeps, until the condition
     * holds. On timeout it fails with the shown ids and the recorded calls.
     */
    private fun settle(until: () -> Boolean) {
        repeat(300) { idle(); if (until()) return; Thread.sleep(10) }
        error("not settled: ${shown.map { it.localId }} $calls")
    }

    init {
        // Signed out (the anonymous history scope); the session store outlives earlier tests in this JVM.
        runBlocking { RuntimeEnvironment.getApplication().sessionDataStore.edit { it.clear() } }
    }

    @After
    fun close() = db.close()

    @Test
    fun rowsAreListedNewestFirstAndDeletingAVideoCanBeUndoneOrIsKept() {
        // Rows a and b are two episodes of video 7, and c is video 8. Their updatedAt values of
        // 300, 250 and 200 give the expected order a, b, c.
        runBlocking { listOf(row("a", 7, 0, 300), row("b", 7, 1, 250), row("c", 8, 0, 200)).forEach { dao.upsert(it) } }
        presenter.attach(object : HistoryContract.View {
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun showError(message: String) {}
            override fun render(items: List<HistoryPageItem>, editing: Boolean, selectedIds: Set<String>, allSelected: Boolean) { shown = items }
            override fun renderLoadMoreState(state: LoadState) {}
            override fun showEmptyState(empty: Boolean) {}
            override fun showDeleteUndo(count: Int) { calls += "undo? $count" }
            override fun openDetail(videoId: Long) { calls += "open $videoId" }
        })
        presenter.load()
        settle { shown.size == 3 }
        assertEquals(listOf("a", "b", "c"), shown.map { it.localId })
        // Opening c reports its video id, 8, which becomes the first entry in calls.
        presenter.onItemClick(shown[2])

        presenter.toggleEdit()
        presenter.toggleSelect("a")
        presenter.deleteSelected()
        // The list updates without idling. Only a leaves the list, although b shares its video.
        assertEquals(listOf("b", "c"), shown.map { it.localId })
        presenter.undoDelete()
        // Undo puts a back in its place.
        assertEquals(listOf("a", "b", "c"), shown.map { it.localId })

        presenter.toggleSelect("a")
        presenter.deleteSelected()
        // The commit removes the stored rows, which happens off the main thread, hence the poll on
        // the DAO below.
        presenter.commitDelete()
        // The deletion is of the whole video: every row of video 7 goes from the stored history.
        settle { runBlocking { dao.getByVideoIds("anon", listOf(7L, 8L)) }.map { it.id } == listOf("c") }

        // A fresh load reads the database again, where only c remains.
        presenter.load()
        settle { shown.size == 1 }
        // Undo was offered once per deletion, each time for one selected item.
        assertEquals(listOf("open 8", "undo? 1", "undo? 1"), calls)
    }
}
