package app.repository

import app.di.ServiceProvider
import cache.VideoDetailCache
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayout
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.videodetail.PermissionInfoDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoDetailApiData
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VodInfoDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Loading a video's detail page: mapped sources, episodes and rights, kept in the memory cache. */
@RunWith(RobolectricTestRunner::class)
class PageRepositoryTest {
    private var answer: ApiResponse<VideoDetailApiData> = ApiResponse(0, "gone", null)
    private val asked = mutableListOf<Any?>()
    private val app = RuntimeEnvironment.getApplication() as App
    private val cache = VideoDetailCache(app)
    private val repo = run {
        val c = app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "videoDetail") { method.name }
            asked += args[0]
            answer
        } as ApiService
        PageRepository(
            ServiceProvider(app, Moshi.Builder().build()), api, cache, c.titleDetailRepositoryProvider.get(),
            c.previewLayoutStoreProvider.get(), c.detailLayoutManagerProvider.get(),
        )
    }

    @Test
    fun detailMapsLegacySourcesAndRightsAndIsCached() = runBlocking {
        answer = ApiResponse(1, null, VideoDetailApiData(
            vodInfo = VodInfoDto(vodId = 42, vodName = "Show", vodPlayFrom = "hd\$\$\$sd", vodPlayUrl = "E1\$u1#bad#E2\$u2\$\$\$E1\$s1"),
            permissionInfo = PermissionInfoDto(playPermission = 1, trysee = "x"),
            isCollect = 1, commentCount = 5,
        ))

        val page = repo.loadVideoDetail(42L).getOrThrow()

        assertEquals(listOf(42), asked)
        assertEquals("Show", page.info.title)
        assertEquals(listOf("hd", "sd"), page.playSources.map { it.name })
        assertEquals(listOf(0 to "u1", 1 to "u2"), page.playSources[0].episodes.map { it.index to it.playUrl })
        assertEquals(true to false, page.permission.canPlay to page.permission.canDownload)
        assertEquals(0, page.permission.trySeeSeconds)
        assertEquals(true, page.actionState.isCollect)
        assertEquals(DetailLayout.DEFAULT, page.detailLayout)
        assertSame(page, cache.getVideoDetail(42L))
    }

    @Test
    fun refusedDetailFailsWithServerTextAndCachesNothing() = runBlocking {
        assertEquals("gone", repo.loadVideoDetail(7L).exceptionOrNull()?.message)
        assertNull(cache.getVideoDetail(7L))
    }
}
