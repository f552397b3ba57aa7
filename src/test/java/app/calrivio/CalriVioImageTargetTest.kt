package app.calrivio

import android.os.Looper
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.CalriVio
import com.pelrarix.bwandroidvideo.ui.common.calrivio.CalriVioView
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The VIP corner tag's image: a failed load is marked on the tag view; a new tag loads afresh and its image is drawn. */
@RunWith(RobolectricTestRunner::class)
class CalriVioImageTargetTest {
    private val context = RuntimeEnvironment.getApplication()
    private val view = CalriVioView(context, null)

    private fun runUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return done()
    }

    private fun show(tag: CalriVio) {
        view.setTag(tag)
        view.layout(0, 0, 80, 40)
        view.loadImage()
    }

    @Test
    fun aFailedImageIsMarkedAndANewTagLoadsAndDrawsItsImage() {
        show(CalriVio.Image(File(context.cacheDir, "missing.png").path, 40, 20))
        assertTrue(runUntil { view.hasLoadFailure })
        assertNull(view.drawable)

        // A drawable resource of the app, loaded without any bitmap decoding.
        show(CalriVio.Image("android.resource://${context.packageName}/${R.drawable.bg_uninterested_pill}", 41, 20))
        assertFalse(view.hasLoadFailure)
        assertTrue(runUntil { view.drawable != null })
        assertNotNull(view.drawable)
    }
}
