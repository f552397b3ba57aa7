/*
 * Shows a video feed with an optional hero, filter tabs, tag rows and a paged video list, rebuilt
 * in full from every JalriZaUiState the presenter renders. initView wires the top bar, the list,
 * load-more paging, the retry button and pull-to-refresh, and every path ends in a presenter call.
 * render flattens the state into JalriZaItem rows and submits them together with whether the list
 * was at its top. The presenter is attached only between onStart and onStop, and the refresh
 * controller is released with the view.
 */
package com.pelrarix.bwandroidvideo.ui.feature.jalriza

import app.jalriza.ui.JalrizaAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.FragmentJalrizaBinding
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.applyFlatEdgeEffect
import app.jalriza.JalriZaAdapterFactory
import app.jalriza.JalriZaClickListener
import app.jalriza.JalriZaPresenter
import app.jalriza.LoadMoreScrollListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import pullrefresh.PullDownRefresher
import resolver.StringResolver
import app.home.indicator.ScrollToTopTask
import app.ui.jalriza.Actor
import app.ui.jalriza.Area
import app.ui.jalriza.Category
import app.ui.jalriza.EmptyItem
import app.ui.jalriza.FilterKind
import app.ui.jalriza.FilterTabs
import app.ui.jalriza.JalriZaItem
import app.ui.jalriza.JalriZaTagUi
import app.ui.jalriza.JalriZaUiState
import app.ui.jalriza.Hero
import app.ui.jalriza.LoadingItem
import app.ui.jalriza.PlaylistFilter
import app.ui.jalriza.ResultItem
import app.ui.jalriza.SpacerItem
import app.ui.jalriza.TagItem
import ui.TagKind
import app.ui.jalriza.Theme
import app.ui.jalriza.Video
import app.ui.jalriza.Year

@AndroidEntryPoint
class JalriZaFragment : Hilt_JalriZaFragment<FragmentJalrizaBinding>(), JalriZaContract.View {

    @Inject lateinit var presenter: JalriZaPresenter

    /**
     * The adapter is built on first access from the factory's invoke and cast to JalrizaAdapter.
     * It is then kept for the fragment's lifetime, so a recreated view reuses it.
     */
    internal val adapter by lazy { JalriZaAdapterFactory(this, 2)() as JalrizaAdapter }
    /**
     * This holds the resources that render reads its labels from. It is set in initView, so render
     * must not run before initView.
     */
    private lateinit var listBuilder: StringResolver
    /**
     * The refresh controller is null before initView and after onDestroyView, hence the safe calls
     * below.
     */
    private var refreshController: PullDownRefresher? = null

    override fun initView() {
        listBuilder = StringResolver(resources, 5)
        // The date is formatted once, when the view is created, using a pattern from resources and
        // the default locale, so it does not change while the view lives.
        binding.topBar.navDate.text =
            SimpleDateFormat(getString(R.string.nav_date_format), Locale.getDefault()).format(Date())
        binding.topBar.navTv.setOnClickListener(JalriZaClickListener(this, 0))
        binding.topBar.navSearch.setOnClickListener(JalriZaClickListener(this, 1))
        binding.topBar.navFilter.setOnClickListener(JalriZaClickListener(this, 2))
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        binding.list.applyFlatEdgeEffect()
        (binding.list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.list.addOnScrollListener(LoadMoreScrollListener(this))
        binding.networkError.onRetry = { presenter.refresh() }
        // The controller receives the list, the header view, the header height in pixels and the
        // callback it runs when the user pulls to refresh.
        refreshController = PullDownRefresher(
            binding.list,
            binding.refreshHeader,
            resources.getDimensionPixelSize(R.dimen.refresh_header_height),
            { presenter.refresh() },
        )
    }

    override fun render(state: JalriZaUiState) {
        val localAdapter = adapter
        val list = binding.list
        val res = listBuilder.resources
        // Rows are built in this order: the hero if present, a LoadingItem every time, the filter
        // tabs, the main tag row for the selected tab, the region and year rows, and then the
        // body.
        val items = buildList<JalriZaItem> {
            state.hero?.let { add(Hero(it)) }
            add(LoadingItem)
            // The selection is destructured by position, so this order must match the component
            // order of the selection type.
            val (tab, theme, category, area, year, actor, playlist) = state.selection
            add(FilterTabs(tab))
            // This when is an expression, so it must cover every FilterKind, and adding a kind
            // needs a branch here.
            val tabTags = when (tab) {
                FilterKind.THEME -> listOf(
                    JalriZaTagUi(
                        "theme_all",
                        res.getString(R.string.filter_all),
                        theme == null,
                        Theme(null),
                    ),
                ) + state.themes.map {
                    JalriZaTagUi(
                        "theme_${it.name}",
                        it.name.orEmpty(),
                        theme == it.name,
                        Theme(it.name),
                    )
                }

                // Categories are a fixed list: null means "all" and the ids run from 1 to 5. A
                // null id becomes 0 in the key, so the "all" tag has key type_0 and is selected
                // when category is null.
                FilterKind.CATEGORY -> listOf(
                    null to res.getString(R.string.filter_all),
                    1 to res.getString(R.string.category_movie),
                    2 to res.getString(R.string.category_series),
                    3 to res.getString(R.string.category_anime),
                    4 to res.getString(R.string.category_variety),
                    5 to res.getString(R.string.category_documentary),
                ).map { (id, name) ->
                    JalriZaTagUi(
                        "type_${id ?: 0}",
                        name,
                        category == id,
                        Category(id),
                    )
                }

                // The actor and playlist rows have no "all" tag, so no tag is marked unless one
                // matches the current selection by name or by playlistId.
                FilterKind.ACTOR -> state.actors.map {
                    JalriZaTagUi(
                        "actor_${it.name}",
                        it.name,
                        actor == it.name,
                        Actor(it.name),
                    )
                }

                FilterKind.PLAYLIST -> state.playlists.map {
                    JalriZaTagUi(
                        "playlist_${it.playlistId}",
                        it.title,
                        playlist == it.playlistId,
                        PlaylistFilter(it.playlistId),
                    )
                }
            }
            // The main row is skipped when there are no tags, for example when the actor list is
            // empty.
            if (tabTags.isNotEmpty()) add(TagItem(TagKind.MAIN, tabTags))
            // The region row appears only on the THEME and CATEGORY tabs. The first 30 areas are
            // taken before null names are dropped, so 2 null names among those 30 leave 28 region
            // tags after the "all" tag.
            if ((tab == FilterKind.THEME || tab == FilterKind.CATEGORY) &&
                state.areas.isNotEmpty()
            ) {
                add(
                    TagItem(
                        TagKind.REGION,
                        listOf(
                            JalriZaTagUi(
                                "area_all",
                                res.getString(R.string.filter_all_region),
                                area == null,
                                Area(null),
                            ),
                        ) + state.areas.take(30).mapNotNull { it.name }.map { value ->
                            JalriZaTagUi(
                                "area_$value",
                                value,
                                area == value,
                                Area(value),
                            )
                        },
                    ),
                )
            }
            // The year row follows the same rules: THEME or CATEGORY tab only, the first 30
            // entries, null names dropped, and an "all" tag first.
            if ((tab == FilterKind.THEME || tab == FilterKind.CATEGORY) &&
                state.years.isNotEmpty()
            ) {
                add(
                    TagItem(
                        TagKind.YEAR,
                        listOf(
                            JalriZaTagUi(
                                "year_all",
                                res.getString(R.string.filter_all_year),
                                year == null,
                                Year(null),
                            ),
                        ) + state.years.take(30).mapNotNull { it.name }.map { value ->
                            JalriZaTagUi(
                                "year_$value",
                                value,
                                year == value,
                                Year(value),
                            )
                        },
                    ),
                )
            }
            // While the list is loading, EmptyItem takes the place of the body. Once loaded, an
            // empty result shows SpacerItem. Otherwise the videos are followed by ResultItem(true)
            // while more are loading, ResultItem(false) when no pages remain, or no footer at all.
            if (state.listLoading) add(EmptyItem) else {
                when {
                    state.videos.isEmpty() -> add(SpacerItem)
                    else -> {
                        addAll(state.videos.map { Video(it) })
                        when {
                            state.loadingMore -> add(ResultItem(true))
                            !state.hasMore -> add(ResultItem(false))
                        }
                    }
                }
            }
        }
        // Whether the list currently shows its first item at the top, so it can stay pinned there after the update.
        val atTop = when (val lm = list.layoutManager) {
            is LinearLayoutManager ->
                when (val first = lm.findFirstVisibleItemPosition()) {
                    -1 -> true
                    // When the first item is visible, the list counts as at the top only if that
                    // item's top sits no more than 2 px above the padding. With paddingTop 16, a
                    // top of 14 passes and 13 does not, while position -1 (nothing visible) counts
                    // as the top.
                    0 -> {
                        val view = lm.findViewByPosition(first)
                        view == null || view.top >= list.paddingTop - 2
                    }

                    else -> false
                }

            else -> !list.canScrollVertically(-1)
        }
        // atTop is measured before the new list is submitted and is handed to the task along with
        // the list.
        localAdapter.submitList(
            items,
            ScrollToTopTask(atTop, list, 0),
        )
        // The pull-to-refresh header is finished only after list loading ends, so renders during
        // loading leave it showing.
        if (!state.listLoading) refreshController?.finishRefresh()
    }

    override fun showLoading() {
        // The loading indicator is never shown on top of the network error view.
        if (binding.networkError.isVisible) return
        binding.loading.isVisible = true
        binding.loading.isRefreshing = true
    }

    override fun hideLoading() {
        binding.loading.isRefreshing = false
        binding.loading.isGone = true
        refreshController?.finishRefresh()
    }

    /**
     * The error view replaces the loading indicator and ends any pull refresh, which leaves its
     * retry action as the way to reload.
     */
    override fun showNetworkError() {
        binding.loading.isRefreshing = false
        binding.loading.isGone = true
        binding.networkError.isVisible = true
        binding.networkError.showContent()
        refreshController?.finishRefresh()
    }

    override fun hideNetworkError() {
        binding.networkError.isGone = true
    }

    override fun showError(message: String) {
        showToast(message)
    }

    override fun showFollowToast(followed: Boolean) {
        showToast(getString(if (followed) R.string.followed else R.string.unfollowed))
    }

    override fun navigateToLogin() {
        startActivity(LoginActivity.createLoginIntent(requireContext()))
    }

    override fun onStart() {
        super.onStart()
        // The presenter is attached in onStart and detached in onStop before super, so render and
        // the other callbacks only arrive while the fragment is started.
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun onDestroyView() {
        // The controller holds the old list and header views, so its touch listeners are released
        // and the reference dropped before the view goes. initView creates a new controller for
        // the next view.
        refreshController?.releaseTouchListeners()
        refreshController = null
        super.onDestroyView()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentJalrizaBinding =
        FragmentJalrizaBinding.inflate(inflater, container, false)
}
