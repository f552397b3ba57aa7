/*
 * Reads download settings through DownloadSettingsStore over a Preferences DataStore file in a
 * temporary folder. The store's scope uses IO with a SupervisorJob and is cancelled after each
 * test. One test shows the defaults when nothing is stored. The other writes raw integers under
 * the store's own key and checks both settingsFlow's enum option and the plain concurrentDownloads
 * count. A value with no matching option reads as TWO.
 */
package app.settings.download

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Download settings as the download screens read them: defaults and the stored concurrent count. */
@RunWith(RobolectricTestRunner::class)
class DownloadSettingsStoreTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * DataStore runs its work in this scope; cancelling it in tearDown closes the store.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Each test calls this once: DataStore allows only one active instance per file within a
     * process.
     */
    private fun store() = DownloadSettingsStore(
        PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "download_settings.preferences_pb") },
    )

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun nothingStoredReadsAsDefaults() = runBlocking {
        // The file is empty here, so every field comes from the store's defaults.
        val settings = store().settingsFlow.first()

        assertFalse(settings.preventAutoLockOnDownload)
        assertEquals(ConcurrentDownloadCount.TWO, settings.concurrentDownloadCount)
        assertTrue(settings.allowCellularDownload)
        assertTrue(settings.allowCellularBackgroundDownload)
        assertTrue(settings.allowCellularUpload)
    }

    @Test
    fun storedCountMapsToItsOptionAndOutOfRangeFallsBackToTwo() = runBlocking {
        val store = store()

        // Writes the option's raw value under the store's key, as the settings screen would store
        // it.
        store.dataStore.edit { it[store.concurrentDownloadCountKey] = ConcurrentDownloadCount.THREE.value }
        assertEquals(ConcurrentDownloadCount.THREE, store.settingsFlow.first().concurrentDownloadCount)
        assertEquals(3, store.concurrentDownloads.first())

        // 7 has no matching option, so both readings fall back to TWO and 2.
        store.dataStore.edit { it[store.concurrentDownloadCountKey] = 7 }
        assertEquals(ConcurrentDownloadCount.TWO, store.settingsFlow.first().concurrentDownloadCount)
        assertEquals(2, store.concurrentDownloads.first())
    }
}
