/*
 * Calls ThirdDanmakuRepository.resolvePlaySources with one repository whose API proxy returns the
 * same three remote sources for any method. The first test shows how client mode merges remote and
 * local sources. The second shows that rule content is decoded into a direct URL.
 */
package app.danmaku.repository

import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.model.danmaku.ThirdDanmakuEpisodeSources
import com.pelrarix.bwandroidvideo.core.model.danmaku.ThirdDanmakuPlaySource
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.danmaku.ThirdDanmakuConfigDto
import com.pelrarix.bwandroidvideo.data.dto.danmaku.ThirdDanmakuSourceDto
import com.pelrarix.bwandroidvideo.data.dto.danmaku.ThirdDanmakuSourcesDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Third-party danmaku sources: client mode puts new remote sources first; rule content is decoded. */
@RunWith(RobolectricTestRunner::class)
class ThirdDanmakuRepositoryTest {
    /**
     * The local source shares its URL with remote b.
     */
    private val local = listOf(ThirdDanmakuPlaySource("a", "https://x/1"))

    private val repo by lazy {
        val remote = ThirdDanmakuSourcesDto(
            listOf(
                ThirdDanmakuSourceDto("b", "https://x/1"),
                ThirdDanmakuSourceDto("c", "https://y/2"),
                ThirdDanmakuSourceDto("", "https://z/3"),
            ),
        )
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            ApiResponse(1, null, remote)
        } as ApiService
        val context = RuntimeEnvironment.getApplication()
        // The last argument passes its input through unchanged.
        ThirdDanmakuRepository(ServiceProvider(context, Moshi.Builder().build()), api) { it }
    }

    @Test
    fun clientModeAddsOnlyNewRemoteSourcesBeforeLocal() = runBlocking {
        // Remote b repeats a's URL and the unnamed source is dropped, so only c goes before the
        // local list.
        val sources = repo.resolvePlaySources(
            ThirdDanmakuConfigDto(mode = ThirdDanmakuConfigDto.MODE_CLIENT), 5, 7, ThirdDanmakuEpisodeSources(local, ticketed = true),
        )
        assertEquals(listOf(ThirdDanmakuPlaySource("c", "https://y/2")) + local, sources)
    }

    @Test
    fun ruleContentUrlsAreFoundThroughPercentEncoding() = runBlocking {
        // The real address sits percent-encoded inside the query.
        val raw = listOf(ThirdDanmakuPlaySource("r", "play?u=https%3A%2F%2Fd.example%2Fdm.xml"))
        // The default config is not client mode, so the three remote sources stay out of the
        // result.
        val sources = repo.resolvePlaySources(
            ThirdDanmakuConfigDto(), 5, 7, ThirdDanmakuEpisodeSources(raw, ticketed = false, ruleContent = true),
        )
        // The decoded URL gets the name "*".
        assertEquals(listOf(ThirdDanmakuPlaySource("*", "https://d.example/dm.xml")), sources)
    }
}
