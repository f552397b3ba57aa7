/*
 * Checks how DanmakuSourceRepository picks one third-party danmaku source per play source for an
 * episode index. Addresses starting with "tk:" are looked up among the addresses given to
 * cacheOverride, and resolveSources suspends until the address it needs is present. Other
 * addresses pass as they are, and sources without that episode are left out.
 */
package app.suspend2

import com.pelrarix.bwandroidvideo.core.model.danmaku.ThirdDanmakuPlaySource
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Third-party danmaku sources of an episode: "tk:" addresses wait for their real address, others pass as they are. */
class DanmakuSourceRepositoryTest {
    /**
     * Episodes are numbered from 0 in the order the urls are given, so an index selects each
     * source's url at that position.
     */
    private fun source(code: String, vararg urls: String) = PlaySourceModel(
        code, code, "", 0, "", false, null, null, null, null, null, null, null, null, null,
        urls.mapIndexed { i, url -> EpisodeItem(i, "E$i", url) },
    )

    private val sources = listOf(source("a", "https://a/1", "tk:9"), source("b", "tk:1", "tk:2"), source("c", "https://c/1"))

    @Test
    fun tokenAddressesWaitForTheirRealAddress() = runBlocking {
        val repo = DanmakuSourceRepository()
        // resolveSources runs in async so the test can supply tk:1 while it waits; the 50 ms delay
        // lets it reach the wait first.
        val pending = async { repo.resolveSources(sources, 0) }
        delay(50)
        repo.cacheOverride("tk:1", "https://b/real")

        assertEquals(
            listOf(ThirdDanmakuPlaySource("a", "https://a/1"), ThirdDanmakuPlaySource("b", "https://b/real"), ThirdDanmakuPlaySource("c", "https://c/1")),
            pending.await(),
        )
    }

    @Test
    fun onlyTokenAddressesWithARealOneAreCachedAndEpisodesMissingFromASourceAreSkipped() = runBlocking {
        val repo = DanmakuSourceRepository()
        repo.cacheOverride("https://a/1", "https://x")
        repo.cacheOverride("tk:2", " ")
        repo.cacheOverride("tk:9", "https://a/9")
        repo.cacheOverride("tk:2", "https://b/2")

        assertEquals(
            listOf(ThirdDanmakuPlaySource("a", "https://a/9"), ThirdDanmakuPlaySource("b", "https://b/2")),
            repo.resolveSources(sources, 1),
        )
        assertTrue(DanmakuSourceRepository.hasTokenSource(1, sources))
        // No source has an episode 5, so there is no token address to report.
        assertFalse(DanmakuSourceRepository.hasTokenSource(5, sources))
    }
}
