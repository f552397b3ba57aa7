package com.pelrarix.bwandroidvideo

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.search.suggest.SearchResultAdapter
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.JobRun.follow
import com.pelrarix.bwandroidvideo.JobRun.idleUntil
import com.pelrarix.bwandroidvideo.JobRun.shot
import com.pelrarix.bwandroidvideo.JobRun.texts
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity
import com.pelrarix.bwandroidvideo.ui.feature.search.result.SearchResultListFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** SR-01..SR-06 from the program's start (see JobRun). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchJobsRun {

    private fun SearchActivity.resultList() =
        supportFragmentManager.fragments.filterIsInstance<SearchResultListFragment>().firstOrNull { it.isResumed && it.userVisibleHint }
            ?: supportFragmentManager.fragments.filterIsInstance<SearchResultListFragment>().firstOrNull()

    private fun RecyclerView.rows() = (0 until childCount).map { texts(getChildAt(it)).joinToString(" / ") }

    /** The rows of a result list's results adapter (the load-more row left out). */
    private val SearchResultListFragment.results
        get() = (bindingOrNull!!.recycler.adapter as ConcatAdapter).adapters[0] as SearchResultAdapter

    private fun RecyclerView.firstRow(): View = findViewHolderForAdapterPosition(0)!!.itemView

    private fun started(from: SearchActivity) = shadowOf(from).nextStartedActivity?.let {
        it.component?.className?.substringAfterLast('.') + " " + it.extras?.keySet()?.associateWith { k -> it.extras?.get(k) }
    }

    @Test
    fun search() {
        val main = JobRun.startProgram()
        shot(main, "sr-00-main")
        // The home page's search box opens search with the rolling hot word as its placeholder.
        main.findViewById<View>(R.id.searchBox).performClick()
        val search = follow(main, SearchActivity::class.java)
        val b = search.binding
        idleUntil { b.rankings.childCount > 0 }
        shot(search, "sr-01-landing")
        println("placeholder: " + b.topBar.binding.input.hint)
        // SR-01: a ranking row opens its detail; a card's "more" opens the ranking tab.
        val card = b.rankings.getChildAt(0)
        card.findViewById<ViewGroup>(R.id.rows).getChildAt(1).performClick()
        println("tap ranking row 2 -> " + started(search))
        card.findViewById<View>(R.id.more).performClick()
        println("tap card more -> " + started(search))
        // An empty search does nothing.
        b.topBar.binding.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil(1_000) { false }
        println("empty search -> state ${search.presenter.state}")

        // SR-02: typing shows suggested videos and queries; a video opens its detail, a query searches.
        b.topBar.binding.input.setText("fox")
        idleUntil { b.suggestList.childCount > 0 }
        shot(search, "sr-02-suggest")
        println("suggest rows: " + b.suggestList.rows())
        b.suggestList.firstRow().performClick()
        println("tap suggested video -> " + started(search))
        b.suggestList.findViewHolderForAdapterPosition(b.suggestList.adapter!!.itemCount - 1)!!.itemView.performClick()
        idleUntil { (search.resultList()?.results?.results?.size ?: 0) > 0 }
        println("tap suggested query -> text '${b.topBar.text}', state ${search.presenter.state}, results " + search.resultList()?.results?.results?.map { it.title })

        // SR-03: a submitted keyword shows a tab per type and the first page; the end loads page 2.
        b.topBar.text = "drama"
        b.topBar.binding.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { search.resultList()?.results?.results?.firstOrNull()?.title?.contains("Fox") == false }
        shot(search, "sr-03-results")
        val list = search.resultList()!!
        println("tabs: " + texts(b.typeIndicator) + ", first page: " + list.results.results.size)
        list.bindingOrNull!!.recycler.scrollBy(0, 100_000)
        idleUntil { list.results.results.size > 20 }
        println("after scrolling to the end: " + list.results.results.size + " rows, last " + list.results.results.last().title)
        shot(search, "sr-03-page2")
        list.bindingOrNull!!.recycler.scrollToPosition(0)
        idleUntil(500) { false }
        list.bindingOrNull!!.recycler.firstRow().performClick()
        println("tap first result -> " + started(search))
        b.resultPager.setCurrentItem(1, false)
        idleUntil { (search.resultList()?.results?.results?.size ?: 0) in 1..19 }
        shot(search, "sr-03-movie-tab")
        println("Movie tab: " + search.resultList()?.results?.results?.map { it.title })
        search.resultList()!!.bindingOrNull!!.recycler.firstRow().performClick()
        println("tap movie result -> " + started(search))

        // Back to the landing page: the history holds the searches; clear empties it.
        search.onBackPressedDispatcher.onBackPressed()
        idleUntil { b.initialContainer.visibility == View.VISIBLE }
        shot(search, "sr-01-history")
        println("history: " + texts(b.history))
        b.history.onClearClick!!.invoke()
        idleUntil { b.history.visibility != View.VISIBLE }
        println("after clear, history shown: " + (b.history.visibility == View.VISIBLE))
    }
}
