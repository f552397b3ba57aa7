/*
 * Search screen acting as the view side of a presenter contract. Top bar events go to the injected
 * presenter, which calls back here to switch between an initial page (history and hot rankings), a
 * suggestion list and a result area. The result area holds either a per-type pager or an
 * all-sources fragment. The presenter is attached in onStart and detached in onStop, and its
 * `state` decides what back and touch handling do. Intent extras seed a pending rule source in
 * onCreate and a one-time keyword search on the first onResume. A banner is wired in initView and
 * shown after a delay on a fresh launch.
 */
package com.pelrarix.bwandroidvideo.ui.feature.search

import app.search.adapter.ArrowBubbleView
import app.search.adapter.SourcePanel
import ads.loader.AdPresenter
import app.ads2.SearchBannerHolder
import android.graphics.Rect
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.model.search.SearchPageState
import com.pelrarix.bwandroidvideo.core.model.search.SearchSuggestPage
import com.pelrarix.bwandroidvideo.core.model.search.SearchTypeFilterItem
import com.pelrarix.bwandroidvideo.databinding.ActivitySearchBinding
import com.pelrarix.bwandroidvideo.databinding.FragmentAllSourcesResultBinding
import com.pelrarix.bwandroidvideo.ui.feature.search.rulemode.AllSourcesResultFragment
import dagger.hilt.android.AndroidEntryPoint
import app.search.entry.DefaultPlaceholder
import app.search.entry.NoPlaceholder
import app.search.entry.SearchActionHandler
import app.search.entry.SearchPresenter
import app.dispatch.LambdaInvoker
import app.search.SearchSourceItem
import com.pelrarix.bwandroidvideo.core.model.search.SearchHotRankingCard
import app.search.entry.SearchScrollListener
import app.search.entry.SourceName
import app.search.entry.SourcePlaceholder
import app.home.indicator.ChannelIndicatorBinder
import app.home.indicator.IndicatorPageChangeCallback
import app.search.injection.BannerHost
import app.search.entry.SearchDeferredFactory
import app.search.entry.SearchTipRunnable
import app.search.injection.SearchTypePagerAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.search.SearchRule
import app.search.SiteKeyed
import app.search.suggest.SearchQueryState
import app.search.suggest.SearchRankingAdapter
import app.search.suggest.SearchSuggestAdapter
import app.search.suggest.SearchVideoState
import ui.FontWeight
import videodetail.VideoDetailLauncher
import app.ui.applyFlatEdgeEffect
import javax.inject.Inject

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity<ActivitySearchBinding>(), SearchContract.View,
    BannerHost {

    @Inject
    lateinit var presenter: SearchPresenter

    @Inject
    lateinit var navigator: AdPresenter

    /**
     * Lazy because `navigator` is injected only during super.onCreate; the first access is in
     * onCreate, after that call.
     */
    private val bannerController by lazy { SearchBannerHolder(navigator) }

    private val _searchText = MutableStateFlow("")
    /**
     * Read-only view of the keyword; showResultState writes it each time results are shown.
     */
    val searchText: StateFlow<String> = _searchText.asStateFlow()

    /**
     * Created on first use in initView; the cast requires the factory to return a
     * SearchTypePagerAdapter, or it throws ClassCastException.
     */
    private val resultPagerAdapter by lazy { SearchDeferredFactory(this, 6).invoke() as SearchTypePagerAdapter }
    /**
     * Returned by the indicator binder and kept so the next rebind and onDestroy can unregister
     * it; otherwise each rebind would leave an extra callback on the pager.
     */
    private var pageChangeCallback: IndicatorPageChangeCallback? = null
    /**
     * Holds the panel opened in the loading state so showSourcePanel can fill that dialog instead
     * of opening a second one.
     */
    private var sourcePanel: SourcePanel? = null
    /**
     * Makes onResume apply the keyword extra once, so later resumes don't submit it again.
     */
    private var keywordApplied = false

    /**
     * Non-null while the tip bubble is on screen; icon taps, back presses and touches check it to
     * dismiss the tip first.
     */
    internal var searchOverlay: ArrowBubbleView? = null

    /**
     * One shared instance, because removeCallbacks only cancels the exact Runnable that was
     * posted.
     */
    internal val overlayHideRunnable = Runnable { hideSearchOverlay() }
    /**
     * Clearing the field first makes repeat calls return early and lets other checks see the tip
     * as gone at once. The pending auto-hide is cancelled, and the view is detached only after its
     * 200 ms fade ends.
     */
    internal fun hideSearchOverlay() {
        val overlay = searchOverlay ?: return
        searchOverlay = null
        (overlay.parent as? android.view.View)?.removeCallbacks(overlayHideRunnable)
        overlay.animate().alpha(0f).setDuration(200).withEndAction {
                (overlay.parent as? ViewGroup)?.removeView(overlay)
            }.start()
    }

    /**
     * Built as field initializers before any view exists; initView attaches them to their lists.
     */
    private val rankingAdapter = SearchRankingAdapter(
        itemClickListener = SearchActionHandler(this, 4),
        moreClickListener = SearchActionHandler(this, 5),
    )

    /**
     * Its `query` and `items` are changed directly by showSuggest and clearSuggest, and each
     * change is followed by a full refresh.
     */
    private val suggestAdapter = SearchSuggestAdapter(
        host = LambdaInvoker(this, 10),
        navigator = SearchActionHandler(this, 6),
    )

    override fun createBinding(): ActivitySearchBinding = ActivitySearchBinding.inflate(LayoutInflater.from(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A blank rule id is ignored. A missing or blank name falls back to the id, so id "r1"
        // with no name gives SearchRule("r1", "r1"). It is set before onStart attaches the
        // presenter.
        intent.getStringExtra("extra_rule_id")?.takeIf { it.isNotBlank() }?.let { ruleId ->
            val ruleName = intent.getStringExtra("extra_rule_name") ?: ""
            presenter.pendingSource = SearchRule(ruleId, if (ruleName.isBlank()) ruleId else ruleName)
        }
        // Only a launch without saved state asks for the banner; onStart consumes this flag.
        if (savedInstanceState == null) bannerController.pendingShow = true
    }

    override fun initView() {
        binding.topBar.onTextChanged = { text -> presenter.onQueryChanged(text) }
        binding.topBar.onSearch = { keyword -> presenter.submit(keyword) }
        binding.topBar.onCancel = { finish() }
        // While the tip shows, the icon tap only dismisses it and does not reach the presenter.
        binding.topBar.onEntryIconClick = { if (searchOverlay != null) hideSearchOverlay() else presenter.onEntryIconClick() }
        binding.resultPager.adapter = resultPagerAdapter
        intent.getStringExtra("extra_hotword")?.takeIf { it.isNotBlank() }?.let { binding.topBar.setPlaceholder(it) }
        binding.history.onItemClick = { keyword -> presenter.submit(keyword) }
        binding.history.onClearClick = { SearchDeferredFactory(this, 2).invoke() }

        // 首页榜单
        binding.rankings.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rankings.adapter = rankingAdapter
        binding.rankings.applyFlatEdgeEffect()

        // Suggest 列表
        binding.suggestList.layoutManager = LinearLayoutManager(this)
        // The container and close handler are set on the holder before the loader is attached.
        // onStart and onDestroy later read and clear these fields.
        val banner = bannerController
        val searchBannerAd = binding.searchBannerAd
        val onBannerClose: () -> Unit = { binding.searchBannerAd.visibility = View.GONE }
        banner.container = searchBannerAd
        banner.onClose = onBannerClose
        val adLoader = banner.adLoader
        adLoader.attach(searchBannerAd) { this }
        adLoader.onContentChanged("search")
        binding.suggestList.adapter = suggestAdapter
        binding.suggestList.applyFlatEdgeEffect()

        val scrollListener = SearchScrollListener(this)
        binding.rankings.addOnScrollListener(scrollListener)
        binding.suggestList.addOnScrollListener(scrollListener)

        // Any scroll of the initial page drops input focus and hides the keyboard.
        binding.initialContainer.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            binding.topBar.clearFocusAndHideKeyboard()
        })
        binding.feedback.setOnClickListener { presenter.onFeedbackClick() }

        // 返回键行为
        // 首页时返回即退出；其余状态返回回到首页
        onBackPressedDispatcher.addCallback(this) {
            if (searchOverlay != null) { hideSearchOverlay(); return@addCallback }
            if (presenter.state is SearchPageState.Initial) finish() else presenter.onCancel()
        }
    }

    override fun onStart() {
        super.onStart()
        // attach and detach are paired with onStart and onStop.
        presenter.attach(this)
        val banner = bannerController
        banner.adLoader.onHostVisible()
        // The flag is cleared before posting, so a second onStart doesn't queue the banner twice.
        // The post runs 600 ms later and is skipped if no container was set.
        if (banner.pendingShow) {
            banner.pendingShow = false
            banner.container?.postDelayed(banner.showRunnable, 600L)
        }
    }

    override fun onStop() {
        presenter.detach()
        bannerController.adLoader.onHostHidden()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // The flag is set even when the extra is missing or blank, so the check runs only on the
        // first resume.
        if (keywordApplied.not()) {
            keywordApplied = true
            intent.getStringExtra("extra_keyword")
                ?.takeIf { it.isNotBlank() }?.let { keyword ->
                    binding.topBar.text = keyword
                    presenter.submit(keyword)
                    // Returning skips focusing the input, so the keyboard doesn't open over the
                    // results of the submitted keyword.
                    return
                }
        }
        // On every other resume while the initial page is shown, focus goes back to the input.
        if (presenter.state is SearchPageState.Initial) {
            focusSearchInput()
        }
    }

    // ─── SearchContract.View 契约实现 ───

    override fun showHotRankings(cards: List<SearchHotRankingCard>) {
        // The whole list is replaced and fully refreshed; an empty list hides the hot section.
        rankingAdapter.cards.clear()
        rankingAdapter.cards.addAll(cards)
        rankingAdapter.notifyDataSetChanged()
        binding.hotSection.visibility =
            if (cards.isNotEmpty()) ViewGroup.VISIBLE else ViewGroup.GONE

    }

    /**
     * Each call collapses the history view and rebuilds every tag from scratch, one single-line
     * TextView per keyword.
     */
    override fun showHistory(items: List<String>) {
        val v = binding.history
        v.visibility = if (items.isNotEmpty()) ViewGroup.VISIBLE else ViewGroup.GONE
        v.setExpanded(false)
        v.binding.tags.removeAllViews()
        for (text in items) {
            v.binding.tags.addView(TextView(v.context).apply {
                setText(text)
                maxLines = 1
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, R.color.video_detail_text_primary))
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.text_size_button_label)
                )
                typeface = FontWeight.MEDIUM.toTypeface()
                background = ContextCompat.getDrawable(context, R.drawable.bg_history_tag)
                val hPadding = v.tagPadding
                setPadding(hPadding, 0, hPadding, 0)
                // Width wraps the text and height comes from the history view's `tagSpacing`.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    v.tagSpacing
                )
                // `onItemClick` is read at click time, so it reaches the handler set in initView.
                setOnClickListener { v.onItemClick?.invoke(text) }
            })
        }
    }

    override fun showInitialState() {
        // Both the initial and suggest states close the all-sources result before fading their own
        // container in.
        hideAllSourcesResult()
        crossFadeViews(
            binding.initialContainer, 250, binding.suggestList, binding.resultContainer
        )
    }

    override fun showSuggestState() {
        hideAllSourcesResult()
        crossFadeViews(
            binding.suggestList, 200, binding.initialContainer, binding.resultContainer
        )
    }

    override fun focusSearchInput() {
        val topBar = binding.topBar
        val topBarBinding = topBar.binding
        topBarBinding.input.requestFocus()
        // Posting lets the focus request take effect before the soft keyboard is requested.
        topBarBinding.input.post {
            val imm = topBar.context.getSystemService(InputMethodManager::class.java)
            imm?.showSoftInput(topBarBinding.input, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun clearSuggest() {
        // Skips the refresh when the adapter is already empty with no query.
        if (suggestAdapter.items.isNotEmpty() || suggestAdapter.query.isNotEmpty()) {
            suggestAdapter.query = ""
            suggestAdapter.items.clear()
            suggestAdapter.notifyDataSetChanged()
        }
    }

    override fun showSuggest(page: SearchSuggestPage) {
        suggestAdapter.query = page.keyword
        suggestAdapter.items.clear()
        // Video hits are added before query suggestions, so they appear first in the list.
        page.videoHits.forEach { suggestAdapter.items.add(SearchVideoState(it)) }
        page.querySuggestions.forEach { suggestAdapter.items.add(SearchQueryState(it)) }
        suggestAdapter.notifyDataSetChanged()
    }

    /** Cancel from the initial page leaves the search screen. */
    override fun closeSearch() = finish()

    override fun setSearchText(keyword: String) {
        binding.topBar.text = keyword
    }

    override fun showResultState(keyword: String, source: SiteKeyed, types: List<SearchTypeFilterItem>) {
        binding.topBar.clearFocusAndHideKeyboard()
        crossFadeViews(
            binding.resultContainer, 250, binding.initialContainer, binding.suggestList
        )
        _searchText.value = keyword
        // With the same source and an equal type list, the pages are kept and only moved to the
        // first tab. Any difference rebuilds the pager and indicator.
        if (resultPagerAdapter.source == source && resultPagerAdapter.items == types) {
            binding.resultPager.setCurrentItem(0, false)
        } else setResultTypes(source, types)
    }

    override fun updateResultTypes(source: SiteKeyed, types: List<SearchTypeFilterItem>) {
        // Changes for a source other than the current one are ignored; only the type list of the
        // source being shown is refreshed.
        if (resultPagerAdapter.source == source && resultPagerAdapter.items != types) {
            setResultTypes(source, types)
        }
    }

    private fun setResultTypes(source: SiteKeyed, types: List<SearchTypeFilterItem>) {
        pageChangeCallback?.let { binding.resultPager.unregisterOnPageChangeCallback(it) }
        resultPagerAdapter.source = source
        resultPagerAdapter.items = types
        resultPagerAdapter.notifyDataSetChanged()
        // Keeps every type page alive. Three types give a limit of 3, and an empty list gives 1
        // because ViewPager2 rejects 0.
        binding.resultPager.offscreenPageLimit = types.size.coerceAtLeast(1)
        binding.resultPager.setCurrentItem(0, false)
        // The binder takes R8's defaults mask: 0x100 shows the indicator line and 0x40000 leaves
        // the tabs without icon measuring.
        pageChangeCallback = ChannelIndicatorBinder.bind(
            binding.typeIndicator,
            binding.resultPager,
            types.map { Channel(name = it.typeName) },
            0,
            R.color.text_secondary,
            R.color.text_primary,
            null,
            R.dimen.text_size_button_label,
            R.dimen.text_size_button_label,
            FontWeight.MEDIUM,
            0x100 or 0x40000,
        )
    }

    override fun showAllSourcesResult(keyword: String) {
        binding.topBar.clearFocusAndHideKeyboard()
        crossFadeViews(
            binding.resultContainer, 250, binding.initialContainer, binding.suggestList
        )
        binding.allSourcesContainer.visibility = ViewGroup.VISIBLE
        var fragment =
            supportFragmentManager.findFragmentByTag("all_sources_result") as? AllSourcesResultFragment
        // commitNow attaches the fragment synchronously, so the lookup by tag finds it on the next
        // call.
        if (fragment == null) {
            fragment = AllSourcesResultFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.all_sources_container, fragment, "all_sources_result")
                .commitNow()
        }
        // Before the fragment has a view, the keyword is stored for it to pick up. Once it has a
        // view, the list scrolls to the top and a new search starts.
        if (fragment.view == null) fragment.pendingKeyword = keyword
        else {
            (fragment.binding!! as FragmentAllSourcesResultBinding).recycler.scrollToPosition(0)
            fragment.presenter.search(keyword)
        }
    }

    override fun hideAllSourcesResult() {
        // Only acts while the container is visible. The pending keyword is dropped, and the
        // fragment's presenter is cancelled only if its view exists.
        if (binding.allSourcesContainer.visibility == ViewGroup.VISIBLE) {
            binding.allSourcesContainer.visibility = ViewGroup.GONE
            val fragment =
                supportFragmentManager.findFragmentByTag("all_sources_result") as? AllSourcesResultFragment
            if (fragment != null) {
                fragment.pendingKeyword = null
                if (fragment.view != null) fragment.presenter.cancel()
            }
        }
    }

    override fun setSourcePlaceholder(placeholder: SourcePlaceholder) {
        // The when is used as an argument value, so it must cover every placeholder case;
        // NoPlaceholder passes null.
        binding.topBar.setPlaceholder(when (placeholder) {
            NoPlaceholder -> null
            DefaultPlaceholder -> getString(R.string.search_hint)
            is SourceName -> getString(R.string.search_hint_with_source, placeholder.name)
        })
    }

    override fun showEntryIcon(showTip: Boolean, animated: Boolean) {
        val tb = binding.topBar
        val icon = tb.binding.entryIcon
        // The layout transition runs only when the icon is actually appearing; an icon that is
        // already visible is not animated again.
        if (animated && icon.visibility != ViewGroup.VISIBLE) {
            val field = icon.parent as ViewGroup
            TransitionManager.beginDelayedTransition(
                field, AutoTransition().setDuration(180)
            )
        }
        icon.visibility = ViewGroup.VISIBLE
        (icon.parent as android.view.View).post {
            tb.binding.input.setPadding(
                tb.binding.input.paddingLeft, tb.binding.input.paddingTop,
                tb.resources.getDimensionPixelSize(R.dimen.top_bar_text_padding_start), tb.binding.input.paddingBottom
            )
        }
        // Once the icon is laid out, SearchTipRunnable kind 0 shows the tip under it and hides it
        // after 3 s. Keeping it in searchOverlay lets touches, back and the icon tap dismiss it.
        if (showTip) binding.topBar.entryIcon.post(SearchTipRunnable(this, 0))
    }

    override fun showSourcePanelLoading() {
        // Opens the dialog at once with the grid hidden and the refresh spinner running, then
        // keeps it for showSourcePanel.
        val panel = SourcePanel(this, SearchActionHandler(this, 7))
        panel.dialog.show()
        panel.binding.grid.visibility = ViewGroup.GONE
        panel.binding.loadingGroup.visibility = ViewGroup.VISIBLE
        panel.binding.loading.isRefreshing = true
        sourcePanel = panel
    }

    override fun showSourcePanel(items: List<SearchSourceItem>) {
        // The stored panel is used only once. If it was dismissed before the items arrived, they
        // are dropped and no new panel opens. With no stored panel, a new one is opened and
        // filled.
        val existing = sourcePanel; sourcePanel = null
        if (existing != null) {
            if (existing.dialog.isShowing) existing.showSources(items)
            return
        }
        SourcePanel(this, SearchActionHandler(this, 7)).apply {
            dialog.show(); showSources(items)
        }
    }

    override fun openVideoDetail(videoId: Int, searchUseBackend: Boolean?) {
        // The Int id is widened to the Long the launcher takes.
        VideoDetailLauncher.launch(this, videoId.toLong(), searchUseBackend)
    }

    override fun showError(message: String) {
        // The message is put into a formatted string resource.
        showToast(R.string.search_error_format, message)
    }
    override fun showLoading() {}
    override fun hideLoading() {}

    override fun onDestroy() {
        // Cancels the tip's pending auto-hide and the delayed banner show, so neither runs after
        // destroy.
        searchOverlay?.let { (it.parent as? android.view.View)?.removeCallbacks(overlayHideRunnable) }
        val banner = bannerController
        banner.container?.removeCallbacks(banner.showRunnable)
        banner.adLoader.release()
        // Clearing these drops the holder's references to this activity's views and lambdas.
        banner.container = null
        banner.onClose = null
        pageChangeCallback?.let { binding.resultPager.unregisterOnPageChangeCallback(it) }
        super.onDestroy()
    }

    override fun dispatchTouchEvent(ev: android.view.MotionEvent): Boolean {
        // Any touch that starts while the tip shows dismisses it; the event still goes on to the
        // views.
        if (ev.action == android.view.MotionEvent.ACTION_DOWN && searchOverlay != null)
            hideSearchOverlay()
        // On the initial page, a finger lifted outside the top bar's visible screen area clears
        // focus. Raw screen coordinates are compared with the global rect, and a top bar that
        // isn't visible is skipped.
        if (ev.action == android.view.MotionEvent.ACTION_UP &&
            presenter.state is SearchPageState.Initial) {
            val rect = android.graphics.Rect()
            if (binding.topBar.getGlobalVisibleRect(rect) &&
                !rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                binding.topBar.clearFocusAndHideKeyboard()
            }
        }
        // super is always called, so the normal touch delivery continues.
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        fun crossFadeViews(container: ViewGroup, duration: Long, vararg others: android.view.View) {
            // A hidden container starts from alpha 0. A partly faded one continues from its
            // current alpha. Cancelling first stops an earlier fade-out whose end action would set
            // it GONE.
            if (container.visibility != ViewGroup.VISIBLE || container.alpha < 1f) {
                container.animate().cancel()
                if (container.visibility != ViewGroup.VISIBLE) container.alpha = 0f
                container.visibility = ViewGroup.VISIBLE
                container.animate().alpha(1f).setDuration(duration).start()
            }
            // Only visible views are faded, each set GONE when its fade ends. For example, showing
            // suggestions fades out a visible initial page over 200 ms and leaves an already
            // hidden result area as it is.
            others.forEach { v ->
                if (v.visibility == ViewGroup.VISIBLE) {
                    v.animate().cancel()
                    v.animate().alpha(0f).setDuration(duration).withEndAction { v.visibility = ViewGroup.GONE }.start()
                }
            }
        }
    }
}
