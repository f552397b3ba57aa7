/*
 * Feeds ResultLoader two candidate sources, the site answering with an empty page and a rule
 * failing, and records its row, failure and finish callbacks. The test passes its own runBlocking
 * scope to the loader and spins with yield until onFinished fires, which lets the loader's
 * coroutines in that scope run. It then checks that only the answered source arrived as a row,
 * while getResults holds both, with exactly one flagged hasError.
 */
package app.search

import com.pelrarix.bwandroidvideo.core.model.search.SearchResultPage
import com.pelrarix.bwandroidvideo.core.model.search.SearchTypeFilterItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ResultLoaderTest {

    /**
     * Every fetch returns the same fixed result, whatever the keyword and paging arguments.
     */
    private fun service(result: Result<SearchResultPage>) = object : SiteDataSource {
        override suspend fun fetch(value: String, first: Int, second: Int, third: Int) = result
        override suspend fun refresh(): Result<List<SearchTypeFilterItem>> = Result.success(emptyList())
    }

    @Test
    fun answeredSourcesArriveAsResultsAndFailuresAreMarked() = runBlocking {
        val page = SearchResultPage(emptyList(), 0, 1, 2)
        val rule = SearchRule("r1", "Rule")
        val loader = ResultLoader(
            listOf(
                Candidate(SiteKey, "Site", service(Result.success(page))),
                Candidate(rule, "Rule", service(Result.failure(IllegalStateException("down")))),
            ),
            this,
        )
        val arrived = ArrayList<SourceResult>()
        val failures = ArrayList<Throwable>()
        var finished = false
        loader.onRowsChanged = { arrived.addAll(it) }
        loader.onFailed = { failures.add(it) }
        loader.onFinished = { finished = true }
        loader.start("kw")
        while (!finished) kotlinx.coroutines.yield()

        assertEquals(listOf("Site"), arrived.map { it.title })
        assertEquals(1, failures.size)
        assertTrue(loader.isFinished)
        assertEquals(listOf(false, true), loader.getResults().sortedBy { it.hasError }.map { it.hasError })
    }
}
