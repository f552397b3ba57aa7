package app.calrivio

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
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

/** The VIP corner tag: a failed image load is marked on the tag view, a new tag loads afresh and its image is drawn; a text tag on the Me tab takes the size of its text. */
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

    @Test
    fun theMeTabsVipTagTakesTheSpaceOfItsText() {
        val themed = ContextThemeWrapper(context, R.style.AppTheme)
        val header = LayoutInflater.from(themed).inflate(R.layout.view_profile_identity_header, FrameLayout(themed), false)
        val tag = header.findViewById<CalriVioView>(R.id.membership_tag)
        tag.setTag(CalriVio.Text("VIP", 0xFFE8B04B.toInt(), 0xFF1A1A1A.toInt(), null))
        tag.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        assertTrue(tag.measuredWidth > 0 && tag.measuredHeight > 0)
    }
}
