/*
 * load() replaces the singleton component's apiServiceProvider with a proxy that answers only
 * getRichText for id 1. It then runs RichTextLoader for id 1 on a fresh activity, using the
 * component's RichTextFetcher binding, and blocks until load returns. Each test inspects the
 * activity's next started intent. A success response opens SettingsWebPageActivity with the title
 * and html as extras, and a code-0 response opens nothing.
 */
package app.banner2

import android.app.Activity
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.app.RichTextDto
import com.pelrarix.bwandroidvideo.ui.feature.settings.web.SettingsWebPageActivity
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A server document by id: fetched through the app's RichTextFetcher and opened in the web page screen; a failure opens nothing. */
@RunWith(RobolectricTestRunner::class)
class RichTextLoaderTest {
    private val app = RuntimeEnvironment.getApplication() as App

    private fun load(answer: ApiResponse<RichTextDto>): Activity {
        // Any other method, or any other id, throws IOException("offline").
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
            if (m.name == "getRichText" && args[0] == 1) answer else throw IOException("offline")
        } as ApiService
        val component = app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        // Set on the shared component before the fetcher binding is requested two lines below.
        component.apiServiceProvider = Provider { api }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // runBlocking waits for the suspending load, so any launch has already been recorded when
        // the activity is returned.
        runBlocking { RichTextLoader(component.richTextFetcherBindingProvider.get(), 1, activity).load() }
        return activity
    }

    @Test
    fun theDocumentOpensInTheWebPageScreen() {
        // The second and third DTO fields become extra_title and extra_html unchanged.
        val started = shadowOf(load(ApiResponse(1, null, RichTextDto(1, "About the fest", "<h3>Winter Fest</h3>")))).nextStartedActivity
        assertEquals(SettingsWebPageActivity::class.java.name, started.component?.className)
        assertEquals("About the fest", started.getStringExtra("extra_title"))
        assertEquals("<h3>Winter Fest</h3>", started.getStringExtra("extra_html"))
    }

    @Test
    fun anUnknownDocumentOpensNothing() {
        // Code 0 with null data gives no started activity.
        assertNull(shadowOf(load(ApiResponse(0, "no such text: 1", null))).nextStartedActivity)
    }
}
