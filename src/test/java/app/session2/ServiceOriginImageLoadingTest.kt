package app.session2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import coil3.SingletonImageLoader
import coil3.Uri
import coil3.asImage
import coil3.decode.DataSource
import coil3.fetch.Fetcher
import coil3.fetch.ImageFetchResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.pelrarix.bwandroidvideo.App
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * OT-02: the app's image loader takes a picture whose URL was made before any origin was known
 * from the origin adopted since, and keys its cache by path, not by origin.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceOriginImageLoadingTest {

    @After
    fun tearDown() {
        OriginHolder.origin = null
        SingletonImageLoader.reset()
    }

    @Test
    fun placeholderOriginImageLoadsFromTheAdoptedOrigin() {
        val app = RuntimeEnvironment.getApplication() as App
        SingletonImageLoader.reset()
        val asked = mutableListOf<String>()
        // The network edge: the .invalid host never answers, any other host gives a picture.
        val network = Fetcher.Factory<Uri> { data, _, _ ->
            Fetcher {
                asked += data.toString()
                if (data.toString().contains(".invalid")) throw IOException("unknown host")
                ImageFetchResult(ColorDrawable(Color.BLUE).asImage(), false, DataSource.NETWORK)
            }
        }
        OriginHolder.origin = "http://adopted.test:8805"
        app.serviceOriginCoordinator.initialized.complete(Unit)

        val result = runBlocking {
            SingletonImageLoader.get(app).execute(
                ImageRequest.Builder(app).data("http://service-origin-unavailable.invalid/static/img/a.png").fetcherFactory(network).build(),
            )
        }

        assertTrue(result is SuccessResult)
        assertEquals(listOf("http://service-origin-unavailable.invalid/static/img/a.png", "http://adopted.test:8805/static/img/a.png"), asked)
        assertEquals("service-origin:/static/img/a.png", (result as SuccessResult).request.memoryCacheKey)
    }
}
