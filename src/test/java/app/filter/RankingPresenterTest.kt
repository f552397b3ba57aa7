/*
 * Tests RankingPresenter over a FilterRepository with an ApiService proxy that answers only
 * filterRanking and logs each (category, type) pair. It fails category "bad" with "down" and
 * otherwise returns two ranking types and one item titled "<category>-<type or hot>". showItems
 * logs the joined titles with the hot flag, and the other View methods do nothing. The tests check
 * which selections reach the API and which are shown again without a request.
 */
package app.filter

import android.os.Looper
import app.di.ServiceProvider
import app.repository.FilterRepository
import com.pelrarix.bwandroidvideo.core.model.filter.RankingCategoryItem
import com.pelrarix.bwandroidvideo.core.model.filter.RankingListItem
import com.pelrarix.bwandroidvideo.core.model.filter.RankingType
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.filter.RankingItemDto
import com.pelrarix.bwandroidvideo.data.dto.filter.RankingListDto
import com.pelrarix.bwandroidvideo.data.dto.filter.RankingTypeDto
import com.pelrarix.bwandroidvideo.ui.feature.filter.RankingContract
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ranking page: a category's first type by default, each type's list fetched once and shown again from cache. */
@RunWith(RobolectricTestRunner::class)
class RankingPresenterTest {
    /** (category, type) as the API receives them. */
    private val requests = mutableListOf<Pair<String, String?>>()
    /**
     * Entries look like "total-hot/hot=true" or "error:down".
     */
    private val shown = mutableListOf<String>()

    private val screen = object : RankingContract.View {
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
        override fun showError(message: String) { shown += "error:$message" }
        override fun showTypes(types: List<RankingType>, selectedId: String) = Unit
        override fun showCategories(categories: List<RankingCategoryItem>, selectedId: String) = Unit
        // Logging titles with the flag ties each shown list to the category and type that produced
        // it.
        override fun showItems(items: List<RankingListItem>, showsHotValue: Boolean) { shown += items.joinToString(",") { it.title } + "/hot=$showsHotValue" }
        override fun showSortDescription(desc: String) = Unit
    }

    /**
     * Each test instance builds its own presenter and attaches the screen right away, so every
     * cache starts empty.
     */
    private val presenter = run {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "filterRanking") { method.name }
            val category = args[0] as String
            // The type is null on the first request of a category, and the title then uses "hot".
            val type = args[1] as String?
            requests += category to type
            // The label returns the failure from the handler lambda rather than from the enclosing
            // function.
            if (category == "bad") return@newProxyInstance ApiResponse<RankingListDto>(0, "down", null)
            ApiResponse(1, null, RankingListDto(
                rankingTypes = listOf(RankingTypeDto("hot", "Hot", "by heat", true), RankingTypeDto("new", "New", "by date", false)),
                list = listOf(RankingItemDto(id = 1, rank = 1, title = "$category-${type ?: "hot"}")),
            ))
        } as ApiService
        RankingPresenter(FilterRepository(ServiceProvider(RuntimeEnvironment.getApplication(), Moshi.Builder().build()), api)).apply { attach(screen) }
    }

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $shown" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun typesAreFetchedOnceAndShownAgainFromCache() {
        // The first load asks for category "total" with no type.
        presenter.load()
        runUntil { shown.size == 1 }
        presenter.selectType("new")
        runUntil { shown.size == 2 }
        // Going back to "hot" is served from cache: the expected requests hold no third entry, so
        // one idle is enough.
        presenter.selectType("hot")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("total" to null, "total" to "new"), requests)
        assertEquals(listOf("total-hot/hot=true", "total-new/hot=false", "total-hot/hot=true"), shown)
    }

    @Test
    fun aFailedCategoryShowsTheServerMessageAndAllowsTheNextFetch() {
        presenter.load()
        runUntil { shown.size == 1 }
        // The failed category shows the server message, and a later category still fetches
        // normally.
        presenter.selectCategory("bad")
        runUntil { shown.size == 2 }
        presenter.selectCategory("movie")
        runUntil { shown.size == 3 }

        assertEquals(listOf("total-hot/hot=true", "error:down", "movie-hot/hot=true"), shown)
    }

    @Test
    fun aFailedCategoryIsFetchedAgainWhenPickedAgain() {
        presenter.load()
        runUntil { shown.size == 1 }
        presenter.selectCategory("bad")
        runUntil { shown.size == 2 }
        // A failed result is not cached, so picking "bad" again makes a second request.
        presenter.selectCategory("bad")
        runUntil { shown.size == 3 }

        assertEquals(listOf("total" to null, "bad" to null, "bad" to null), requests)
    }
}
