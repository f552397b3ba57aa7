/*
 * Runs SearchActivity under Robolectric after swapping the Hilt singleton component's ApiService
 * provider for a reflective proxy, so each network call either throws IOException or returns a
 * canned ApiResponse. The proxy is installed before each activity is built. After setup() the
 * tests pump the paused main looper, often through idleUntil, until work from the DataStore or the
 * fake server reaches the views. History is seeded as a JSON array string in the search DataStore
 * and read back from the chips in the history view. Results are read from the first row of the
 * SearchResultListFragment that the activity adds.
 */
package com.pelrarix.bwandroidvideo.ui.feature.search

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import app.confirm.ConfirmDialog
import app.datastore.SearchHistoryStore
import app.datastore.searchDataStore
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.search.SearchHotRankingCard
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.search.SearchHitDto
import com.pelrarix.bwandroidvideo.data.dto.search.SearchHitsDto
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.HelpFeedbackActivity
import com.pelrarix.bwandroidvideo.ui.feature.search.result.SearchResultListFragment
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The search screen: shows the stored search history as tags, clearing (once its confirm is
 * accepted) empties it on screen and in the store; a submitted keyword opens the results list with
 * the server's hits.
 */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    /**
     * Makes up to 500 rounds. Each round runs everything queued on the main looper and returns as
     * soon as done() holds; otherwise it sleeps 20 ms so background work can post its result. That
     * gives about 10 s at most. A timeout returns silently, so the assertion that follows is what
     * reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Returns the chip texts in child order, or an empty list whenever the history section is not
     * VISIBLE. An "empty" result therefore covers both a hidden section and one with no chips.
     * Every child of tags is cast to TextView.
     */
    private fun SearchActivity.historyTags() = binding.history.binding.tags.let { tags ->
        if (binding.history.visibility != View.VISIBLE) emptyList()
        else (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() }
    }

    /**
     * Seeds two stored keywords and checks they show in order. Tapping clear only opens the
     * confirm dialog, and accepting it empties both the screen and the store.
     */
    @Test
    fun storedHistoryIsShownAndClearEmptiesItOnceConfirmed() {
        // The application is cast to App to reach its generated component, whose
        // apiServiceProvider field is then overwritten.
        val app = RuntimeEnvironment.getApplication() as App
        // Every method of this proxy throws, so any request the screen makes while showing history
        // fails.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            throw IOException("offline")
        } as ApiService
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
        val store = SearchHistoryStore(app)
        // History is stored as one JSON array string under store.historyKey; ["hero","sea"] should
        // appear as two chips in that order.
        runBlocking { app.searchDataStore.edit { it[store.historyKey] = """["hero","sea"]""" } }

        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // The stored value can reach the screen after setup returns, so the test waits for the
        // chips instead of idling once.
        idleUntil { activity.historyTags().isNotEmpty() }
        assertEquals(listOf("hero", "sea"), activity.historyTags())

        // Tapping clear must leave the chips in place while the dialog is up, which shows that
        // clearing waits for the confirmation.
        activity.binding.history.binding.clear.performClick()
        val confirm = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertEquals(activity.getString(R.string.history_clear_title), confirm.binding.title.text.toString())
        assertEquals(listOf("hero", "sea"), activity.historyTags())
        // Confirming clears the history. The test waits for the chips to go, then reads the
        // store's flow once to check that the stored list is empty too.
        confirm.binding.btnConfirm.performClick()
        idleUntil { activity.historyTags().isEmpty() }
        assertEquals(emptyList<String>(), activity.historyTags())
        assertEquals(emptyList<String>(), runBlocking { store.historyFlow.first() })
    }

    /** The entry icon's tip stands under the icon at its own size, not over the page, and leaves after 3 s. */
    @Test
    fun theEntryTipIsSmallUnderItsIconAndHidesItself() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // With animated = false, a single idle is enough to lay the tip out.
        activity.showEntryIcon(showTip = true, animated = false)
        shadowOf(Looper.getMainLooper()).idle()
        // searchOverlay holds the tip view while it is shown and is null once the tip is removed.
        val tip = activity.searchOverlay!!
        // A WRAP_CONTENT width sizes the tip to its content instead of stretching it. A positive
        // translationY places it below its anchor.
        assertEquals(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, tip.layoutParams.width)
        assertTrue(tip.translationY > 0f)
        // Advancing the paused looper by 3500 ms, past the 3 s timeout, runs the delayed removal
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3500))
        assertEquals(null, activity.searchOverlay)
    }

    @Test
    fun aHistoryTagIsTallEnoughForItsWord() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        activity.showHistory(listOf("River"))
        // A tag takes search_history_tag_spacing as its height; at 8dp the word was cut to its top.
        // The first row sits beside the clear button (the tags' -28dp margin), as tall as it.
        val history = activity.binding.history.binding
        // The test compares against the clear button's height rather than a fixed dp, so it
        // follows whatever height the layout gives that button.
        assertEquals(history.clear.layoutParams.height, history.tags.getChildAt(0).layoutParams.height)
    }

    @Test
    fun aRankingCardLeavesItsRowsTagsRoom() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // A single card with an empty entry list is enough to measure its width.
        activity.showHotRankings(listOf(SearchHotRankingCard(1, "Hot now", "Most watched", "", "", emptyList())))
        shadowOf(Looper.getMainLooper()).idle()
        // A card is 80% of the screen less search_ranking_adapter_width, the next card peeking in; at
        // 120dp off it was under half the screen, and the score tag after a genre got one glyph's width.
        val card = activity.binding.rankings.getChildAt(0)
        // On a 1080 px wide screen the card must be wider than 756 px. That is below the 80%
        // target but well above the under-half width the comment describes.
        assertTrue(card.width > activity.resources.displayMetrics.widthPixels * 0.7)
    }

    @Test
    fun submittedKeywordShowsTheServersResults() {
        val app = RuntimeEnvironment.getApplication() as App
        // Collects the first four arguments of each searchVideos call.
        val asked = mutableListOf<Any?>()
        // Only searchVideos answers, with code 1 and a single hit (id 7, "Sea Hero"); every other
        // method throws.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
            if (m.name != "searchVideos") throw IOException("offline")
            asked.addAll(args.take(4))
            ApiResponse(1, null, SearchHitsDto(listOf(SearchHitDto(vodId = 7, vodName = "Sea Hero")), 1, 1, 1))
        } as ApiService
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }

        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // The keyword is passed with surrounding spaces, and the recorded request is expected to
        // carry it trimmed.
        activity.binding.topBar.onSearch!!.invoke(" hero ")
        // Both lambdas query again on every poll, because the fragment and its view only exist
        // after the search runs; bindingOrNull is null until then.
        val list = { activity.supportFragmentManager.fragments.filterIsInstance<SearchResultListFragment>().firstOrNull() }
        val firstRow = { list()?.bindingOrNull?.recycler?.getChildAt(0)?.findViewById<TextView>(R.id.title)?.text?.toString() }
        idleUntil { firstRow() != null }
        // The first four arguments must equal exactly the trimmed keyword, null, 1 and 20.
        assertEquals(listOf("hero", null, 1, 20), asked)
        assertEquals("Sea Hero", firstRow())
    }

    @Test
    fun aKeywordWithNoHitsSaysNothingWasFound() {
        val app = RuntimeEnvironment.getApplication() as App
        // searchVideos answers with an empty hit list, which should lead the results list to its
        // empty state.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, _ ->
            if (m.name != "searchVideos") throw IOException("offline")
            ApiResponse(1, null, SearchHitsDto(emptyList(), 0, 1, 0))
        } as ApiService
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }

        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        activity.binding.topBar.onSearch!!.invoke("zzqx")
        val empty = { activity.supportFragmentManager.fragments.filterIsInstance<SearchResultListFragment>().firstOrNull()?.bindingOrNull?.empty }
        idleUntil { empty()?.visibility == View.VISIBLE }
        // The empty state's word is on screen, not only in its content description.
        val words = (0 until empty()!!.childCount).mapNotNull { (empty()!!.getChildAt(it) as? TextView)?.takeIf { v -> v.isShown }?.text?.toString() }
        assertEquals(listOf(activity.getString(R.string.search_empty)), words)
    }

    @Test
    fun theFeedbackEntryHasItsWordAndOpensHelpAndFeedback() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // The entry's text must equal the string resource. Clicking it records a started intent on
        // the activity's shadow, whose component must be HelpFeedbackActivity.
        assertEquals(activity.getString(R.string.search_feedback), activity.binding.feedback.text.toString())
        activity.binding.feedback.performClick()
        assertEquals(HelpFeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
