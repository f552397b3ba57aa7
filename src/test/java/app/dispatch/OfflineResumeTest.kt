/*
 * Checks that a downloaded episode resumes at its saved position. A download row is inserted
 * straight into the app's Room database taken from the Hilt singleton component, FakeKernel is
 * installed as the play manager, and OfflinePlayerActivity is opened with the row's id and file
 * path. The test then waits for the fake kernel to report a nonzero position; `tearDown` resets
 * FakeKernel's shared state for later tests.
 */
package app.dispatch

import android.content.Intent
import android.os.Looper
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity
import com.pelrarix.bwandroidvideo.ui.feature.download.player.OfflinePlayerActivity
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.FakeKernel
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A downloaded episode left at 8 s plays again from 8 s when it is opened offline. */
@RunWith(RobolectricTestRunner::class)
class OfflineResumeTest {
    @After fun tearDown() = FakeKernel.reset()

    @Test
    fun episodeResumesWhereItWasLeft() {
        val app = RuntimeEnvironment.getApplication() as App
        FakeKernel.afterAppKernel(app)
        PlayerFactory.setPlayManager(FakeKernel::class.java)
        // Zeroed so the wait below only ends on a position set by the activity opened here.
        FakeKernel.positionMs = 0L
        // A real file with content, so the local path handed to the activity exists.
        val file = File(app.filesDir, "e0.mp4").apply { writeText("video") }
        runBlocking {
            (app.generatedComponent() as SingletonCImpl).appDatabaseProvider.get().downloadDao().insertAll(arrayListOf(
                DownloadEntity("7_0_0", 7, "Sea", "", "E1", 0, "s", 0, "u", 3, 1f, 5L, 5L, 1L, null, file.path, 8_000L, null, null)))
        }
        val intent = Intent(app, OfflinePlayerActivity::class.java)
            .putExtra("download_id", "7_0_0").putExtra("local_path", file.path).putExtra("title", "Sea · E1")
        Robolectric.buildActivity(OfflinePlayerActivity::class.java, intent).setup()
        // At most 200 rounds; `return@repeat` only skips that round's sleep, so once a position is
        // set the remaining rounds pass without sleeping.
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (FakeKernel.positionMs > 0L) return@repeat; Thread.sleep(10) }
        assertEquals(8_000L, FakeKernel.positionMs)
    }
}
