/*
 * Checks SessionSyncer.onProbeResult, which reports whether a request on the current origin
 * succeeded. The syncer is built with real origin, domain and probe helpers and a SessionSource
 * whose only effect is counting clearCache calls. setUp adopts a selector over two candidates and
 * puts OriginHolder on the first. A failed report tagged with the current generation moves to the
 * second candidate, clears the session cache and raises the generation to 1. A success, a report
 * with another generation, or a report while no selector is adopted changes nothing.
 */
package app.session2

import app.security.Clock
import app.security.SecuritySession
import app.security.SessionSource
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Requests report their outcome on the adopted service origin: a failed request moves the app to
 * the next candidate origin and drops the security session; successes and stale reports change
 * nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SessionSyncerTest {

    /**
     * How many times the syncer dropped the security session.
     */
    private var cacheClears = 0

    /**
     * Every fetch returns null; only clearCache is observed.
     */
    private val sessions = object : SessionSource {
        override suspend fun getOrFetch(): SecuritySession? = null
        override suspend fun fetchNow(): SecuritySession? = null
        override suspend fun fetchWithFallback(): SecuritySession? = null
        override fun clearCache() {
            cacheClears++
        }
    }

    private lateinit var syncer: SessionSyncer

    @Before
    fun setUp() {
        val moshi = Moshi.Builder().build()
        syncer = SessionSyncer(
            OriginStore(RuntimeEnvironment.getApplication()),
            DomainFetcher(moshi),
            NativeDomainFileOpener(),
            Clock(),
            { sessions },
            OriginProbe(moshi),
        )
        // Reports tagged 0 count as current for this selector, while 7 counts as stale.
        syncer.currentOrigin = EndpointSelector(listOf("https://a.invalid", "https://b.invalid"), 0)
        OriginHolder.origin = "https://a.invalid"
    }

    @After
    fun tearDown() {
        // Cancels the syncer's own job so its coroutines stop with the test. OriginHolder is
        // process-wide, so it is reset for the next test.
        syncer.scope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
        OriginHolder.origin = null
    }

    @Test
    fun failedRequestSwitchesToTheNextCandidateAndDropsTheSession() {
        syncer.onProbeResult(0, false)

        // Trace: generation 0 matches and the request failed, so b is adopted, the session is
        // cleared once and the generation becomes 1.
        assertEquals("https://b.invalid", OriginHolder.origin)
        assertEquals(1, cacheClears)
        assertEquals(1, syncer.currentOrigin!!.generation)
    }

    @Test
    fun successfulOrStaleReportsKeepTheOrigin() {
        syncer.onProbeResult(0, true)
        // A success keeps a, and the failure tagged 7 does not match generation 0, so it is
        // ignored.
        syncer.onProbeResult(7, false)

        assertEquals("https://a.invalid", OriginHolder.origin)
        assertEquals(0, cacheClears)
    }

    @Test
    fun reportsWithoutAnAdoptedDomainFileAreDropped() {
        syncer.currentOrigin = null
        // Without a selector the report changes neither OriginHolder nor currentOrigin.
        syncer.onProbeResult(0, false)

        assertEquals("https://a.invalid", OriginHolder.origin)
        assertNull(syncer.currentOrigin)
    }
}
