/*
 * Runs SaveToAlbumCoroutine on a controller over a plain ComponentActivity and checks what it does
 * through the activity's shadow ContentResolver. The resolver records insert, update and delete
 * statements. The test registers an output stream for the expected entry uri, so the bitmap's
 * bytes can be captured or made to fail. On success the insert carries the pending PNG metadata,
 * bytes reach the stream, one update clears is_pending, the success toast shows, saving resets and
 * the bitmap is recycled. On a failing write the entry is deleted with no update, and the failure
 * toast shows.
 */
package app.sharepost

import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.coroutine2.ShareLinkRepository
import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.squareup.moshi.Moshi
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Saving the share poster to the album through MediaStore: a pending PNG entry under Pictures/<app name>, published on success, removed on failure. */
@RunWith(RobolectricTestRunner::class)
class SaveToAlbumTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * Records insert, update and delete statements, and hands out registered streams by uri.
     */
    private val resolver = shadowOf(activity.contentResolver)
    /**
     * A small 4x4 bitmap keeps the PNG encoding quick.
     */
    private val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
    /**
     * The uri the test expects the first inserted image row to get; output streams are registered
     * under it.
     */
    private val entry = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build()

    private fun save(): SharePosterController {
        // Every ApiService call fails with its method name, so saving must not touch the network.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, _ -> error(m.name) } as ApiService
        // The Hilt component provides the same task share reporter the app uses.
        val component = (activity.application as com.pelrarix.bwandroidvideo.App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val presenter = SharePosterPresenter(ShareLinkRepository(api, ServiceProvider(activity, Moshi.Builder().build())), component.taskShareReporter())
        // saving starts true so the tests can show that it is reset afterwards.
        val controller = SharePosterController(activity, presenter, activity.lifecycleScope).apply { saving = true }
        runBlocking { SaveToAlbumCoroutine(controller, bitmap).invoke() }
        return controller
    }

    /**
     * Reads the message from the custom toast layout, or null if no toast was shown or the view
     * lacks that text.
     */
    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.tv_toast_message)?.text?.toString()

    @Test
    fun posterIsWrittenAsAPendingPngAndThenPublished() {
        val written = ByteArrayOutputStream()
        resolver.registerOutputStream(entry, written)
        val controller = save()

        val values = resolver.insertStatements.single().contentValues
        val label = activity.applicationInfo.loadLabel(activity.packageManager).toString()
        // The entry goes under Pictures/ followed by the app's label.
        assertEquals("Pictures/$label", values.getAsString("relative_path"))
        assertEquals("image/png", values.getAsString("mime_type"))
        // The display name is share_, then digits, then .png.
        assertTrue(values.getAsString("_display_name").matches(Regex("share_\\d+\\.png")))
        // The row is inserted as pending, before any bytes are written.
        assertEquals(1, values.getAsInteger("is_pending"))
        assertTrue(written.size() > 0)
        // Exactly one update, on the same entry, publishes it by setting is_pending to 0.
        val update = resolver.updateStatements.single()
        assertEquals(entry, update.uri)
        assertEquals(0, update.contentValues.getAsInteger("is_pending"))
        assertTrue(resolver.deletedUris.isEmpty())
        assertEquals(activity.getString(R.string.share_saved), toastText())
        assertFalse(controller.saving)
        assertTrue(bitmap.isRecycled)
    }

    @Test
    fun aFailedWriteRemovesTheEntryAndSaysSo() {
        // Both write overloads throw, so the write fails whichever one the encoder uses.
        resolver.registerOutputStream(entry, object : OutputStream() {
            override fun write(b: Int) = throw IOException("disk full")
            override fun write(b: ByteArray, off: Int, len: Int) = throw IOException("disk full")
        })
        val controller = save()

        // The half-written entry is removed, and no update publishes it.
        assertEquals(listOf(entry), resolver.deletedUris)
        assertTrue(resolver.updateStatements.isEmpty())
        assertEquals(activity.getString(R.string.share_save_failed), toastText())
        assertFalse(controller.saving)
    }
}
