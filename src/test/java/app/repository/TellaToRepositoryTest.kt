/*
 * Checks that TellaToRepository fetches the first recommend page once and then serves it from
 * TellaToRecommendCache. The API proxy accepts only tellaToList, records each request and always
 * returns the same one-item page. The VideoInteractionRepository given to the repository shares
 * that proxy, so any call it made would fail the method check.
 */
package app.repository

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.datastore.TellaToRecommendCache
import app.datastore.UserPrefsStore
import app.datastore.tellaToFeedDataStore
import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToItemDto
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToRecommendDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import login.LoginStateProviderImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TellaToRepositoryTest {

    @Test
    fun firstRecommendPageIsCachedAndServedWithoutAnotherRequest() = runBlocking {
        val context: Context = RuntimeEnvironment.getApplication()
        // Cleared first, so a page cached earlier in this store cannot answer the first call
        // without a request.
        context.tellaToFeedDataStore.edit { it.clear() }
        val requests = mutableListOf<TellaToRequestDto>()
        val response = TellaToRecommendDto(
            items = listOf(TellaToItemDto(playUrl = "https://cdn.example/1.m3u8", likeCount = 3)),
            nextCursor = "20",
            hasMore = true,
        )
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "tellaToList") { method.name }
            // args[0] is the request body; the suspend call's continuation follows it.
            requests += args[0] as TellaToRequestDto
            response
        } as ApiService
        val prefs = UserPrefsStore(context)
        val repo = TellaToRepository(
            api,
            ServiceProvider(context, Moshi.Builder().build()),
            prefs,
            VideoInteractionRepository(api, LoginStateProviderImpl(prefs)),
            TellaToRecommendCache(context),
        )

        val fetched = repo.getRecommendPage().getOrThrow()
        // A second call is answered from the cached first page.
        val cached = repo.getRecommendPage().getOrThrow()

        // Exactly one request was sent: the first page starts at cursor 0, with 10 items and no
        // category.
        assertEquals(listOf(TellaToRequestDto(cursor = 0L, pageSize = 10, category = null)), requests)
        assertEquals("20", fetched.nextCursor)
        // The cached page equals the fetched one field by field, including the next cursor "20"
        // and the like count.
        assertEquals(fetched, cached)
        assertEquals(3, cached.items.single().likeCount)
    }
}
