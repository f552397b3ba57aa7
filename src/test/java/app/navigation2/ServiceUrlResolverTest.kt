package app.navigation2

import app.session2.OriginHolder
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.Hilt_App
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** H5 paths the app opens on its service origin: only single-slash paths, and only once an origin is adopted. */
@RunWith(RobolectricTestRunner::class)
class ServiceUrlResolverTest {
    private val syncer = ((RuntimeEnvironment.getApplication() as Hilt_App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl)
        .serviceOriginCoordinatorProvider.get()
    private val resolver = ServiceUrlResolver(syncer)
    private val earlier = OriginHolder.origin

    @After
    fun restoreOrigin() { OriginHolder.origin = earlier }

    @Test
    fun pathsResolveOnTheAdoptedOriginOnly() = runBlocking {
        // Without a native domain list the origin lookup ends at once, offline.
        syncer.start()
        OriginHolder.origin = null
        assertNull(resolver.resolveUrl("/h5/rules"))

        OriginHolder.setOrigin("https://svc.example/")
        assertEquals("https://svc.example/h5/rules", resolver.resolveUrl(" /h5/rules "))
        assertNull(resolver.resolveUrl("//other.example/x"))
        assertNull(resolver.resolveUrl("h5/rules"))
        assertNull(resolver.resolveUrl(""))
    }
}
