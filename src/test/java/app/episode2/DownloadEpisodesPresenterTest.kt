/*
 * Exercises the downloaded-episodes presenter against the app's own Hilt singleton component and
 * its download database under Robolectric. Each test writes DownloadEntity rows straight through
 * the repository's dao and builds the presenter from the component's repositories. It then calls
 * load with a video id and attach with a reflective View whose render calls are appended to
 * states. Loading and deleting finish asynchronously, so waitFor pumps the main looper until a
 * matching state appears, and the assertions read the latest rendered state.
 */
package app.episode2

import android.os.Looper
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity
import com.pelrarix.bwandroidvideo.ui.feature.download.episodes.DownloadEpisodesContract
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The downloaded episodes of one video, over the app's download database: rows, edit mode, select all and delete. */
@RunWith(RobolectricTestRunner::class)
class DownloadEpisodesPresenterTest {
    /**
     * Every state passed to View.render, in arrival order; the last element is what the screen
     * currently shows.
     */
    private val states = mutableListOf<DownloadEpisodesPageUiState>()
    /**
     * Cast to the concrete generated SingletonCImpl so the test can read provider fields directly;
     * the presenter's repositories come from the same component, so the rows the test inserts are
     * the ones it loads.
     */
    private val component = (RuntimeEnvironment.getApplication() as com.pelrarix.bwandroidvideo.App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
    /**
     * Used both to seed and read back the dao and as the presenter's download source.
     */
    private val repository = component.downloadTaskRepositoryProvider.get()

    /**
     * The id is "<video>_0_<episode>", so row(5, 1, PAUSED, 0) gets id "5_0_1"; the state is
     * stored as its rawValue, and bytes fills two adjacent fields with the same value.
     */
    private fun row(video: Long, episode: Int, state: DownloadState, bytes: Long) = DownloadEntity(
        "${video}_0_$episode", video, "V$video", "", "E$episode", episode, "s", 0, "u", state.rawValue, 1f, bytes, bytes, 1L,
        null, null, 0L, null, null,
    )

    /**
     * Polls for up to 5 seconds, idling the main looper and then sleeping 5 ms so background work
     * can post its results. On timeout it returns silently, leaving the next assertion to report
     * the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Drops other row kinds such as MoreEntryRow; throws if nothing has been rendered yet, because
     * last() fails on an empty list.
     */
    private fun episodes() = states.last().rows.filterIsInstance<EpisodeRow>()

    @Test
    fun rowsOfTheVideoThenSelectAllAndDeleteInEditMode() {
        // The rows are inserted before the presenter exists, so its first load already sees them;
        // the video 6 row checks filtering by video and must survive the delete.
        runBlocking {
            repository.dao.insertAll(arrayListOf(row(5, 0, DownloadState.COMPLETED, 1536), row(5, 1, DownloadState.PAUSED, 0), row(6, 0, DownloadState.COMPLETED, 10)))
        }
        val presenter = DownloadEpisodesPresenter(repository, component.storageRepositoryProvider.get(), component.watchHistoryRepositoryProvider.get())
        presenter.load(5)
        // Only render is recorded; returning null from the handler serves every other View method,
        // all of which return nothing here.
        presenter.attach(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DownloadEpisodesContract.View::class.java)) { _, method, args ->
            if (method.name == "render") states += args[0] as DownloadEpisodesPageUiState
            null
        } as DownloadEpisodesContract.View)
        // Three rows means the MoreEntryRow plus the two video 5 episodes; the video 6 row must
        // not appear.
        waitFor { states.any { it.rows.size == 3 } }

        assertTrue(states.last().rows.first() is MoreEntryRow)
        // The 1536-byte completed row shows "2K", and the zero-byte paused row shows empty size
        // text.
        assertEquals(listOf("5_0_0" to "2K", "5_0_1" to ""), episodes().map { it.item.id to it.sizeText })

        // Select all in edit mode marks both episodes, so the count is 2 and allSelected is true.
        // The MoreEntryRow is dropped from the rows while editing.
        presenter.enterEditMode()
        presenter.toggleSelectAll()
        assertEquals(listOf(true, true), episodes().map { it.selected })
        assertEquals(2 to true, states.last().selectedCount to states.last().allSelected)
        assertTrue(states.last().rows.none { it is MoreEntryRow })

        // The delete runs asynchronously: the page ends empty, leaves edit mode, and the database
        // keeps only the row of the other video.
        presenter.confirmDelete()
        waitFor { states.last().isEmpty }
        assertEquals(false, states.last().isEditing)
        // first() takes the table's current snapshot from the observed flow.
        assertEquals(listOf("6_0_0"), runBlocking { repository.dao.observeAll().first().map { it.id } })
    }

    @Test
    fun tappingADownloadingEpisodePausesIt() {
        // Once the engine has started, it requeues no downloading row, so the row stays downloading.
        waitFor { (repository.engine as app.download2.DownloadManager).enabled }
        // A single row already in the downloading state, for video 8.
        runBlocking { repository.dao.insertAll(arrayListOf(row(8, 0, DownloadState.DOWNLOADING, 0))) }
        val presenter = DownloadEpisodesPresenter(repository, component.storageRepositoryProvider.get(), component.watchHistoryRepositoryProvider.get())
        presenter.load(8)
        presenter.attach(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DownloadEpisodesContract.View::class.java)) { _, method, args ->
            if (method.name == "render") states += args[0] as DownloadEpisodesPageUiState
            null
        } as DownloadEpisodesContract.View)
        // Two rows: the MoreEntryRow and the one episode.
        waitFor { states.any { it.rows.size == 2 } }
        assertEquals(DownloadState.DOWNLOADING, episodes().single().item.state)

        // The tap is addressed by entity id. waitFor does not throw on timeout, so the assertion
        // after it is what fails if the row never reaches PAUSED.
        presenter.onEpisodeClick("8_0_0")
        waitFor { episodes().single().item.state == DownloadState.PAUSED }
        assertEquals(DownloadState.PAUSED, episodes().single().item.state)
    }
}
