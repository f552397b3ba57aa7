/*
 * Calls the two settings collectors' emit directly with hand-built settings, so no flow collection
 * is involved. Each test sets a pending choice on its presenter, emits a stored value that
 * disagrees with it, then emits one that agrees. The presenter must show the pending choice the
 * whole time and drop it once the store reports the same value.
 */
package app.downloadsettings

import app.settings.download.ConcurrentDownloadCount
import app.settings.download.DownloadRequestRef
import app.settings.download.DownloadSettings
import app.settings.download.DownloadSettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Optimistic choices on the two settings pages hold until the store reports them. */
class DownloadSettingsCollectorTest {

    /**
     * The store starts with cellular allowed and a count of TWO; the tests pass values straight to
     * emit instead of changing this flow.
     */
    private val store = object : DownloadRequestRef {
        override val settingsFlow = MutableStateFlow(stored(cellular = true, count = ConcurrentDownloadCount.TWO))
        override val concurrentDownloads = settingsFlow.map { it.concurrentDownloadCount.value }
    }

    /**
     * Only the cellular flag and the count vary; the other three settings stay the same in every
     * stored value.
     */
    private fun stored(cellular: Boolean, count: ConcurrentDownloadCount) =
        DownloadSettings(false, count, cellular, true, true)

    @Test
    fun aPendingToggleStaysOnTopUntilTheStoreShowsIt() = runBlocking {
        val presenter = DownloadUploadSettingsPresenter(store, DownloadSettingsRepository(store))
        // The pending choice, false, disagrees with the stored true.
        presenter.pendingToggles[DownloadSettingKey.ALLOW_CELLULAR_DOWNLOAD] = false
        val collector = DownloadSettingsCollector(presenter)

        collector.emit(stored(cellular = true, count = ConcurrentDownloadCount.TWO))
        // With the disagreeing value emitted, the presenter still shows the pending false and
        // keeps the entry.
        assertFalse(presenter.settings.allowCellularDownload)
        assertTrue(DownloadSettingKey.ALLOW_CELLULAR_DOWNLOAD in presenter.pendingToggles)

        // Once the store reports false as well, the shown value is unchanged and the pending map
        // is emptied.
        collector.emit(stored(cellular = false, count = ConcurrentDownloadCount.TWO))
        assertFalse(presenter.settings.allowCellularDownload)
        assertTrue(presenter.pendingToggles.isEmpty())
    }

    @Test
    fun aPendingCountWinsUntilStoredThenClears() = runBlocking {
        val presenter = ConcurrentDownloadCountPresenter(store, DownloadSettingsRepository(store))
        // lastSelected acts as the pending count and is set to THREE while the store holds TWO.
        presenter.lastSelected = ConcurrentDownloadCount.THREE
        val collector = ConcurrentCountCollector(presenter)

        collector.emit(stored(cellular = true, count = ConcurrentDownloadCount.TWO))
        // The shown selection follows the pending THREE rather than the emitted TWO.
        assertEquals(ConcurrentDownloadCount.THREE, presenter.selected)

        collector.emit(stored(cellular = true, count = ConcurrentDownloadCount.THREE))
        assertEquals(ConcurrentDownloadCount.THREE, presenter.selected)
        // When the store matches, the shown value stays THREE and the pending value is cleared to
        // null.
        assertNull(presenter.lastSelected)
    }
}
