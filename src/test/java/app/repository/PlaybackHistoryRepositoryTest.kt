/*
 * Drives PlaybackHistoryRepository against an in-memory FakeHistoryDao. The user scope, device
 * info, pending-ops store, rule registry and title history store come from the app's Hilt
 * singleton component. Each test saves WatchHistorySample values through saveProgress. It then
 * reads the fake's rows or asks the repository for resume points, history pages or display items,
 * all under the anonymous scope.
 */
package app.repository

import androidx.datastore.preferences.core.edit
import app.datastore.sessionDataStore
import app.history.sync.FakeHistoryDao
import app.history.sync.HistoryResume
import app.history.sync.WatchHistorySample
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Saving watch progress and resuming from it, as the player does, for a signed-out viewer. */
@RunWith(RobolectricTestRunner::class)
class PlaybackHistoryRepositoryTest {
    /**
     * Declared above the properties because Kotlin runs init blocks and property initializers in
     * order, so the store is cleared before the repository and its user scope provider are built.
     */
    init {
        // Signed out (the anonymous history scope); the session store outlives earlier tests in this JVM.
        runBlocking { RuntimeEnvironment.getApplication().sessionDataStore.edit { it.clear() } }
    }

    private val dao = FakeHistoryDao()
    private val app = RuntimeEnvironment.getApplication() as App
    private val repo: PlaybackHistoryRepository = run {
        val c = app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        PlaybackHistoryRepository(
            dao, c.userScopeProviderProvider.get(), c.deviceInfoProvider.get(),
            DaggerApp_HiltComponents_SingletonC.SingletonCImpl.pendingOpsStore(c), app,
            c.ruleRegistryProvider.get(), c.titleHistoryStoreProvider.get()
        )
    }

    /**
     * Only the video id, position, duration and episode vary. The 1 before "src" and the episode
     * come back as the first two HistoryResume fields, "ep" is the episode label in the progress
     * text, and 10 is the episode count.
     */
    private fun sample(videoId: Long, positionMs: Long, durationMs: Long = 60_000L, episode: Int = 2) =
        WatchHistorySample(videoId, "t", "c", 1, "src", episode, "ep", 10, positionMs, durationMs)

    @Test
    fun savedProgressIsWhereTheVideoResumes() = runBlocking {
        repo.saveProgress(sample(5, 20_000L))
        val firstId = dao.rows.keys.single()
        repo.saveProgress(sample(5, 30_000L))

        // The same video and episode keeps its row and takes the newer position.
        assertEquals(firstId, dao.rows.keys.single())
        assertEquals("anon", dao.rows.values.single().userScope)
        // The fallbacks 0 and 0 are ignored because a stored row exists, so the resume uses its 1,
        // 2 and 30 s.
        assertEquals(HistoryResume(1, 2, 30_000L), repo.getResumePosition(5, 0, 0))
    }

    @Test
    fun finishedOrTooShortOrNegativeSamplesGiveNoResumePoint() = runBlocking {
        // A position this short and a negative video id are both dropped before any row is
        // written.
        repo.saveProgress(sample(6, 999L))
        repo.saveProgress(sample(-3, 20_000L))
        assertTrue(dao.rows.isEmpty())

        // 57 of 60 s is 95%: finished, so it restarts at 0 on the stored source and episode.
        repo.saveProgress(sample(6, 57_000L))
        assertTrue(dao.rows.values.single().isFinished)
        assertEquals(HistoryResume(1, 2, 0L), repo.getResumePosition(6, 4, 4))
    }

    @Test
    fun withoutHistoryResumeNeedsBothFallbacks() = runBlocking {
        // With no row for video 9, the two fallbacks become the source and episode and the
        // position starts at 0. A missing episode fallback gives no resume at all.
        assertEquals(HistoryResume(3, 4, 0L), repo.getResumePosition(9, 3, 4))
        assertNull(repo.getResumePosition(9, 3, null))
    }

    @Test
    fun signedOutDeleteRemovesRowsAndPagesStartAtOne() = runBlocking {
        repo.saveProgress(sample(1, 5_000L))
        repo.saveProgress(sample(2, 5_000L))
        // Page 0 still returns both rows, and page 2 of size 1 returns the second row. If pages
        // counted from zero, it would skip two rows and be empty.
        assertEquals(2, repo.getHistoryPage(0, 10).size)
        assertEquals(1, repo.getHistoryPage(2, 1).size)

        // Passing one stored video id as a string leaves exactly one of the two rows.
        repo.replaceHistory(listOf(dao.rows.values.first().videoId.toString()))

        assertEquals(1, dao.rows.size)
    }

    @Test
    fun historyRowShowsEpisodeProgressAndThisDeviceToday() = runBlocking {
        repo.saveProgress(sample(5, 30_000L))
        // Using the row's own timestamp as "now" puts the device text on today.
        val now = dao.rows.values.single().updatedAt

        val item = repo.getDisplayItems(1, 10, now).single()

        // 30 of 60 s gives 50 percent, formatted together with the episode label.
        assertEquals(app.getString(R.string.playback_history_progress, "ep", 50L), item.watchInfoText)
        val today = app.getString(R.string.settings_clear_all_device) + " " + app.getString(R.string.string_common_today)
        assertTrue(item.deviceTimeText, item.deviceTimeText.startsWith(today))
        assertEquals(app.getString(R.string.playback_history_episode_count, 10), item.totalEpisodeText)
    }
}
