/*
 * Feeds LoadMoreAdapter a series of states, some built by loadMoreState and some directly. It logs
 * the insert, change and remove notifications the adapter sends, which shows the footer is a
 * single optional row. It also checks showsLoadFooter on two states.
 */
package app.common.state

import androidx.recyclerview.widget.RecyclerView
import app.common.paging.loadMoreState
import app.common.paging.showsLoadFooter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The load-more footer of paged lists: which state a page load gives and how the footer row changes. */
@RunWith(RobolectricTestRunner::class)
class LoadMoreAdapterTest {
    private val adapter = LoadMoreAdapter()
    private val events = mutableListOf<String>()

    init {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "insert" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "remove" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { events += "change" }
            // Both overloads log change, so a change is counted whichever overload the
            // notification reaches.
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { events += "change" }
        })
    }

    @Test
    fun pageLoadsDriveTheFooterRow() {
        // Loading with more pages to come is the first state and adds the footer row.
        adapter.setState(loadMoreState(loading = true, hasMore = true))
        adapter.setState(loadMoreState(loading = true, hasMore = false))
        adapter.setState(loadMoreState(loading = false, hasMore = false))
        // After three states the footer is still a single row.
        assertEquals(1, adapter.itemCount)
        adapter.setState(NoMore(null))
        adapter.setState(loadMoreState(loading = false, hasMore = true))

        // Five state changes give three notifications: the footer is inserted once, changed once
        // and removed once. The other two calls sent nothing.
        assertEquals(listOf("insert", "change", "remove"), events)
        // Not loading, with more pages to come, leaves no footer row.
        assertEquals(0, adapter.itemCount)
        assertEquals(false, showsLoadFooter(HiddenState))
        assertEquals(true, showsLoadFooter(NoMore(null)))
    }
}
