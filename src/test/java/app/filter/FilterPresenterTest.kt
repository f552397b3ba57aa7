/*
 * Tests FilterPresenter over a FilterRepository whose ApiService proxy answers categoryFilters
 * with fixed options. It answers categoryVideos through the swappable videosAnswer and logs each
 * query's arguments without the trailing continuation. The View stores the latest rows and appends
 * event strings for shown, appended, no-more and error results, and runUntil pumps the main looper
 * until the wanted event count. load fetches the rows and page one, loadMore asks for the next
 * page until the end is reported, and applyFilter queries again from page one.
 */
package app.filter

import android.os.Looper
import app.common.state.LoadState
import app.common.state.NoMore
import app.di.ServiceProvider
import app.repository.FilterRepository
import com.pelrarix.bwandroidvideo.core.model.filter.FilterOption
import com.pelrarix.bwandroidvideo.core.model.filter.FilterRowData
import com.pelrarix.bwandroidvideo.core.model.filter.FilterRowType
import com.pelrarix.bwandroidvideo.core.model.filter.FilterVideoItem
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.filter.FilterCategoryDto
import com.pelrarix.bwandroidvideo.data.dto.filter.FilterOptionsDto
import com.pelrarix.bwandroidvideo.data.dto.filter.FilterPaginationDto
import com.pelrarix.bwandroidvideo.data.dto.filter.FilterSortDto
import com.pelrarix.bwandroidvideo.data.dto.filter.FilterVideoDto
import com.pelrarix.bwandroidvideo.data.dto.filter.FilterVideosDto
import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterContract
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The filter screen: its presenter loads a category's filter rows, then pages through the filtered videos. */
@RunWith(RobolectricTestRunner::class)
class FilterPresenterTest {
    /** Video queries as the API receives them: type, year, area, lang, class, sort, page, size. */
    private val queries = mutableListOf<List<Any?>>()
    /**
     * Page n answers with one video whose id is n. Page 1 leaves more to load and page 2 is
     * reported as the end, as the first test shows.
     */
    private var videosAnswer: (page: Int) -> ApiResponse<FilterVideosDto> = { page ->
        ApiResponse(1, null, FilterVideosDto(listOf(FilterVideoDto(vodId = page, vodName = "v$page")), FilterPaginationDto(page, 12, 30, 2)))
    }
    /**
     * typeId 2 matches load(2); years and areas start with "全部", which the presenter sends as an
     * empty filter.
     */
    private val options = FilterOptionsDto(
        typeId = 2,
        categories = listOf(FilterCategoryDto(1, "Movies"), FilterCategoryDto(2, "Series")),
        sorts = listOf(FilterSortDto("hot", "Hot"), FilterSortDto("new", "New")),
        years = listOf("全部", "2024"),
        areas = listOf("全部", "US"),
    )

    /**
     * Order matters: the tests compare whole lists and index by position.
     */
    private val events = mutableListOf<String>()
    private var rows: List<FilterRowData> = emptyList()
    private val screen = object : FilterContract.View {
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
        override fun showError(message: String) { events += "error:$message" }
        override fun showRows(rows: List<FilterRowData>) { this@FilterPresenterTest.rows = rows }
        override fun showVideos(videos: List<FilterVideoItem>) { events += "show:" + videos.map { it.id } }
        override fun appendVideos(videos: List<FilterVideoItem>) { events += "append:" + videos.map { it.id } }
        // Only NoMore is recorded; other load states are ignored.
        override fun renderLoadMoreState(state: LoadState) { if (state is NoMore) events += "nomore" }
    }

    private fun presenter(): FilterPresenter {
        // dropLast(1) removes the continuation; args[6] is the page, in the query order documented
        // on queries.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            when (method.name) {
                "categoryFilters" -> ApiResponse(1, null, options)
                "categoryVideos" -> { queries += args.dropLast(1); videosAnswer(args[6] as Int) }
                else -> error(method.name)
            }
        } as ApiService
        // The repository also takes a ServiceProvider built from the application and a default
        // Moshi.
        val repo = FilterRepository(ServiceProvider(RuntimeEnvironment.getApplication(), Moshi.Builder().build()), api)
        return FilterPresenter(repo).apply { attach(screen) }
    }

    /**
     * Unlike a silent wait, this throws on timeout and shows the events seen so far.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $events" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun loadShowsRowsAndFirstPageThenLoadMoreAppendsTheNextPage() {
        val presenter = presenter()
        presenter.load(2)
        runUntil { events.isNotEmpty() }

        // Rows come as category, sort, region, year, and the category row preselects the loaded
        // type "2".
        assertEquals(listOf(FilterRowType.CATEGORY, FilterRowType.SORT, FilterRowType.REGION, FilterRowType.YEAR), rows.map { it.rowType })
        assertEquals("2", rows[0].selectedOption?.id)
        // "全部" options send no filter; the first sort is sent as chosen; pages hold 12.
        assertEquals(listOf<Any?>(2, "", "", "", "", "hot", 1, 12), queries.single())
        assertEquals(listOf("show:[1]"), events)

        presenter.loadMore()
        // Three events, because the second page adds both the append and the no-more event.
        runUntil { events.size == 3 }
        assertEquals(listOf<Any?>(2, "", "", "", "", "hot", 2, 12), queries[1])
        assertEquals(listOf("show:[1]", "append:[2]", "nomore"), events)
        // The last page reported no more: a further load-more asks for nothing.
        presenter.loadMore()
        // A single idle is enough because no request, and so no event, is expected.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, queries.size)
    }

    @Test
    fun choosingOptionsRefiltersFromPageOneAndErrorsReachTheView() {
        val presenter = presenter()
        presenter.load(2)
        runUntil { events.isNotEmpty() }

        // The year goes out as the second argument, paging restarts at 1, and the sort stays
        // "hot".
        presenter.applyFilter(FilterRowType.YEAR, FilterOption("2024", "2024", FilterRowType.YEAR))
        runUntil { events.size == 2 }
        assertEquals(listOf<Any?>(2, "2024", "", "", "", "hot", 1, 12), queries[1])

        // Another category starts over with that category's rows.
        presenter.applyFilter(FilterRowType.CATEGORY, FilterOption("1", "Movies", FilterRowType.CATEGORY))
        runUntil { events.size == 3 }
        // Category 1 is queried and the earlier year choice is cleared to "".
        assertEquals(1, queries[2][0])
        assertEquals("", queries[2][1])

        // Code 0 with a message makes the presenter call showError with that message.
        videosAnswer = { ApiResponse(0, "维护中", null) }
        presenter.applyFilter(FilterRowType.SORT, FilterOption("new", "New", FilterRowType.SORT))
        runUntil { events.size == 4 }
        // Index 5 is the sort argument.
        assertEquals("new", queries[3][5])
        assertEquals("error:维护中", events.last())
    }
}
