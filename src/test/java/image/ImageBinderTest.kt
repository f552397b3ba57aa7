package image

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.asImage
import coil3.decode.DataSource
import coil3.intercept.Interceptor
import coil3.request.ErrorResult
import coil3.request.SuccessResult
import java.io.IOException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Small badge images (verified marks on comments, reviews, profiles): shown only once loaded, hidden when absent or failed. */
@RunWith(RobolectricTestRunner::class)
class ImageBinderTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val view = ImageView(activity).also { activity.setContentView(FrameLayout(activity).apply { addView(it, 40, 40) }) }
    private val asked = mutableListOf<Any?>()
    // Holds every answer until the test lets it go: a fetch that ends before its request is
    // handed back would otherwise finish inside bindImage itself.
    private val answers = CompletableDeferred<Unit>()

    init {
        // The image service: answers every request itself, failing for URLs that say so.
        SingletonImageLoader.setUnsafe(ImageLoader.Builder(activity).components {
            add(Interceptor { chain ->
                answers.await()
                // Answered off the main thread, as a real fetch is.
                withContext(Dispatchers.IO) { asked += chain.request.data }
                if ("fail" in chain.request.data.toString()) ErrorResult(null, chain.request, IOException("404"))
                else SuccessResult(ColorDrawable(Color.RED).asImage(), chain.request, DataSource.NETWORK)
            })
        }.build())
    }

    @After
    fun reset() = SingletonImageLoader.reset()

    private fun settle(done: () -> Boolean = { false }) = run { repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return@run; Thread.sleep(5) } }

    @Test
    fun aBadgeShowsOnceItsImageHasLoaded() {
        view.bindImage(true, " https://img.test/v.png ")
        assertFalse(view.isVisible)
        answers.complete(Unit)
        settle { view.isVisible }

        assertEquals(listOf<Any?>("https://img.test/v.png"), asked)
        assertTrue(view.isVisible)
    }

    @Test
    fun hiddenBlankOrFailedBadgesStayHidden() {
        answers.complete(Unit)
        view.bindImage(true, "https://img.test/v.png")
        settle()
        view.bindImage(false, "https://img.test/v.png")
        assertFalse(view.isVisible)
        assertNull(view.drawable)

        view.bindImage(true, "  ")
        view.bindImage(true, "https://img.test/fail.png")
        settle()
        assertFalse(view.isVisible)
        assertNull(view.drawable)
        assertEquals(2, asked.size)
    }
}
