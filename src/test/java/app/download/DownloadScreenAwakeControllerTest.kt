/*
 * Checks that ScreenKeeper lists the "download" reason while a running download exists and the
 * prevent-auto-lock setting is on, and drops it once the setting is off. The test writes a row to
 * the Room database and toggles the preference through the DownloadSettingsStore from the Hilt
 * component. The app's own observers react; the test only polls ScreenKeeper's shared set.
 */
package app.download

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.screen.ScreenKeeper
import app.settings.download.DownloadSettingsStore
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** DL-08: a running download keeps the screen awake while the setting is on, and no longer once it is off. */
@RunWith(RobolectricTestRunner::class)
class DownloadScreenAwakeControllerTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component = app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
    private val db = component.appDatabaseProvider.get()
    /**
     * The cast fails unless the bound instance is a DownloadSettingsStore, whose data store and
     * key the test writes directly.
     */
    private val settings = component.downloadRequestRefProvider.get() as DownloadSettingsStore

    @After
    fun close() { ScreenKeeper.activeReasons.clear(); db.close() }

    /**
     * Returns true as soon as the reason's presence matches `expected`, or false after 500 rounds
     * (about 5 s).
     */
    private fun awaitDownloadReason(expected: Boolean): Boolean {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (("download" in ScreenKeeper.activeReasons) == expected) return true
            Thread.sleep(10)
        }
        return false
    }

    private fun preventAutoLock(on: Boolean) = runBlocking { settings.dataStore.edit { it[settings.preventAutoLockKey] = on } }

    @Test
    fun aRunningDownloadKeepsTheScreenAwakeWhileTheSettingIsOn() {
        runBlocking {
            // The row in state 1 is the running download that the setting applies to.
            db.downloadDao().insertAll(arrayListOf(DownloadEntity("d", 7L, "T", "c", "E1", 0, "S", 0, "https://x/d.m3u8",
                1, 0.2f, 0L, 0L, 1L, null, null, 0L, null, null)))
        }
        preventAutoLock(true)
        assertTrue(awaitDownloadReason(true))
        preventAutoLock(false)
        assertTrue(awaitDownloadReason(false))
    }
}
