/*
 * Checks that the app's download resumer starts DownloadForegroundService when a waiting download
 * exists and the process moves to the foreground. The test inserts a waiting row into the Room
 * database, sets the process lifecycle to STARTED itself, then polls Robolectric's record of
 * started services. `close` puts the lifecycle back to CREATED and closes the database so later
 * tests begin in the background.
 */
package app.download.service

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity
import com.pelrarix.bwandroidvideo.ui.feature.download.background.DownloadForegroundService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** DL-08: the app's download resumer starts the download service once a download waits and the app is in the foreground. */
@RunWith(RobolectricTestRunner::class)
class DownloadSyncJobTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val db = (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).appDatabaseProvider.get()
    /**
     * Cast so the test can set the process state directly instead of through a real activity.
     */
    private val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    @After
    fun close() { process.currentState = Lifecycle.State.CREATED; db.close() }

    /**
     * nextStartedService removes the entry it returns, so each call sees only services started
     * since the last one; null after about 5 s with none.
     */
    private fun nextService(): String? {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedService?.let { return it.component?.className }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun aWaitingDownloadStartsTheServiceInTheForeground() {
        // The process lifecycle is the JVM's: an earlier test may have left it started.
        process.currentState = Lifecycle.State.CREATED
        runBlocking {
            // A row in state 0 is the waiting download that should trigger the service.
            db.downloadDao().insertAll(arrayListOf(DownloadEntity("w", 7L, "T", "c", "E1", 0, "S", 0, "https://x/w.m3u8",
                0, 0f, 0L, 0L, 1L, null, null, 0L, null, null)))
        }
        // Raised only after the row exists, so the start is triggered by the move to the
        // foreground.
        process.currentState = Lifecycle.State.STARTED
        assertEquals(DownloadForegroundService::class.java.name, nextService())
    }
}
