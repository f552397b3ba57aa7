/*
 * Runs DownloadSelectPresenter over the app's real download, storage and watch-history
 * repositories and its Room database. Rows are inserted straight into the database, the view
 * records every rendered DownloadPageUiState, and `settle` waits until the latest one passes a
 * check. The session store is cleared in `init` so history is read in the signed-out scope.
 * `close` detaches the presenter before closing the database so no late render touches it.
 */
package app.download.page

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.datastore.sessionDataStore
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity
import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryEntity
import com.pelrarix.bwandroidvideo.ui.feature.download.DownloadContract
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The downloads page over the app's own rows: one summary row for unfinished downloads, completed episodes grouped per video with their unwatched count; a group is deleted as a whole. */
@RunWith(RobolectricTestRunner::class)
class DownloadSelectPresenterTest {
    private val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonCImpl
    private val db = component.appDatabaseProvider.get()
    private val states = mutableListOf<DownloadPageUiState>()
    /**
     * Built from the component's repositories directly rather than injected, so the test controls
     * attach and detach.
     */
    private val presenter = DownloadSelectPresenter(SingletonCImpl.getDownloadRepositoryProvider(component).get(),
        component.storageRepositoryProvider.get(), SingletonCImpl.getWatchHistoryRepositoryProvider(component).get())

    /**
     * Only id, video, episode, state and creation time vary; title, URL and the other fields are
     * derived from them or fixed.
     */
    private fun download(id: String, videoId: Long, episode: Int, state: Int, createdAt: Long) = DownloadEntity(
        id, videoId, "T$videoId", "c", "E$episode", episode, "S", 0, "https://x/$id.m3u8", state, 0.5f, 100L, 50L, createdAt,
        null, null, 0L, null, null,
    )

    /**
     * Waits up to 3000 rounds (about 30 s); only the latest state is checked, so a matching
     * earlier state that was replaced does not count, and failure names the last state seen.
     */
    private fun settle(check: (DownloadPageUiState) -> Boolean): DownloadPageUiState {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            states.lastOrNull()?.takeIf(check)?.let { return it }
            Thread.sleep(10)
        }
        error("no such state: ${states.lastOrNull()}")
    }

    init {
        // Signed out (the anonymous history scope); the session store outlives earlier tests in this JVM.
        runBlocking { RuntimeEnvironment.getApplication().sessionDataStore.edit { it.clear() } }
    }

    @After
    fun close() { presenter.detach(); shadowOf(Looper.getMainLooper()).idle(); db.close() }

    @Test
    fun unfinishedDownloadsAreSummedUpAndCompletedOnesGroupedPerVideo() {
        runBlocking {
            // Rows a and b (state 3, video 7) form the completed group; w (state 0) and p (state
            // 2) of video 9 make the two-item unfinished summary.
            db.downloadDao().insertAll(arrayListOf(download("a", 7, 0, 3, 100), download("b", 7, 1, 3, 200),
                download("w", 9, 0, 0, 300), download("p", 9, 1, 2, 400)))
            // A signed-out ("anon") history row for video 7 marks one of its two completed
            // episodes watched, leaving an unwatched count of 1.
            db.playbackHistoryDao().upsert(PlaybackHistoryEntity("h", "anon", null, 7, "T7", "c", 0, "S", 1, "E1", 2,
                1000L, 2000L, false, 1L, 1L, "d", "phone", false, false))
        }
        presenter.attach(object : DownloadContract.View {
            override fun render(state: DownloadPageUiState) { states += state }
            override fun navigateToDownloading() {}
            override fun navigateToEpisodes(videoId: Long, videoTitle: String) {}
            override fun showDeleteConfirm(count: Int) {}
            override fun showDeletedToast() {}
            override fun showError(message: String) {}
            override fun showLoading() {}
            override fun hideLoading() {}
        })

        // The last-watched episode (history of video 7) counts as watched once the marks are read.
        val shown = settle { state -> state.rows.size == 2 && (state.rows[1] as? CompletedGroup)?.unwatchedCount == 1 }
        assertEquals(2, (shown.rows[0] as ActiveSummary).activeCount)
        val group = shown.rows[1] as CompletedGroup
        // Video 7 with 2 episodes, 1 of them unwatched.
        assertEquals(listOf(7L, 2L, 1L), listOf(group.videoId, group.videoCount.toLong(), group.unwatchedCount.toLong()))

        presenter.enterEditMode()
        // Selecting the group selects both of its episodes, so the count is 2.
        presenter.toggleSelectGroup(7)
        assertEquals(2, states.last().selectedCount)
        // The view's confirm dialog is a no-op here, so the deletion is triggered directly; rows a
        // and b are gone afterwards.
        presenter.confirmDelete()

        val after = settle { state -> state.rows.none { it is CompletedGroup } }
        // Only the summary row remains, and the page is not empty because the unfinished downloads
        // are still there.
        assertEquals(listOf(false, false), after.rows.map { it is CompletedGroup } + after.isEmpty)
        // The footer's used bytes follow the groups: nothing completed is left.
        assertEquals(0L, after.storage.primaryBytes)
        assertEquals(null to null, runBlocking { db.downloadDao().getById("a") to db.downloadDao().getById("b") })
    }
}
