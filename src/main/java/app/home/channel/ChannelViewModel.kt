/*
 * Builds and maintains the row list shown by one home channel. The rows come from a cached channel
 * bundle or a fetch, and the presenter keeps per-section ranking and feed paging state so rows can
 * be rebuilt or patched later. onAttach chooses among four paths: reuse rows primed earlier, reuse
 * rows already built, build from the repository bundle and then refresh in the background, or
 * fetch from scratch. buildHomeItems maps each HomeSection to rows by its RecommendStyle, reading
 * the ranking maps, watch history and the follow-updates cache; updateRankingItem and
 * mergeFollowUpdates then swap individual rows without a full rebuild. Ranking and section-feed
 * pages load through keyed job maps. Ranking loads requested during scrolling are queued and
 * replayed by onListSettled.
 */
package app.home.channel

import app.ui.presenter.BasePresenter
import app.recommend.UninterestedTarget
import app.repository.ChannelCacheSnapshot
import app.repository.ChannelRepository
import app.repository.PlaybackHistoryRepository
import app.repository.RankingFetchResult
import app.repository.RewardPoller
import flow.continuation.LoginState
import app.home3.ContentRepository
import app.home3.HomeChannelSync
import app.util.keyed.SequencedKeyMap
import app.util.state.SelectionState
import ads.loader.AdPresenter
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.core.model.HistoryVideoItem
import com.pelrarix.bwandroidvideo.core.model.HomeSection
import com.pelrarix.bwandroidvideo.core.model.KingKongData
import com.pelrarix.bwandroidvideo.core.model.NavRowsStyle
import com.pelrarix.bwandroidvideo.core.model.RankingCategory
import com.pelrarix.bwandroidvideo.core.model.RankingCategoryData
import com.pelrarix.bwandroidvideo.core.model.RecommendStyle
import com.pelrarix.bwandroidvideo.core.model.SectionTag
import app.home.BaseItem
import app.home.Banner
import app.home.BlurHeader
import app.home.CarouselSection
import app.home.DailyUpdateRecommend
import app.home.FollowUpdatesBar
import app.home.HorizontalRecommend
import app.home.ImmersiveHeroCard
import app.home.KingKong
import app.home.KingKongSection
import app.home.LargeMovieCard
import app.home.LargeMovieLoadMore
import app.home.ListFlowRow
import app.home.MixtureHero
import app.home.NavEntryCard
import app.home.NavListCard
import app.home.NewFeedRow
import app.home.OpAdCard
import app.home.RankingRecommend
import app.home.RecommendVideo
import app.home.RichListCardRow
import app.home.SdkAdCard
import app.home.SearchEntrance
import app.home.StackFlowCard
import app.home.TagStrip
import app.home.TopRankingCard
import app.home.UserInfoCard
import app.home.VideoRankCard
import app.home.WatchHistoryStrip
import app.home.recommendIdOf
import app.home.ensureHeader
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelContract
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import javax.inject.Inject

/**
 * Presenter for a single channel. Every view update goes through view?.showItems with the whole
 * current items list, so items must be assigned before the view is told.
 */
class ChannelViewModel @Inject constructor(
    val repo: ChannelRepository,
    val uninterestedRepo: ContentRepository,
    val loginState: LoginState,
    val adManager: AdPresenter,
    val watchHistoryRepo: PlaybackHistoryRepository,
    val followUpdatesRepo: RewardPoller,
    val channelConfigRepo: HomeChannelSync,
    val followReserve: HomeChannelActions,
) : BasePresenter<HomeChannelContract.View>(), HomeChannelContract.Presenter {
    /**
     * Incremented by applyRankingResult each time ranking state is reset; reloadRanking reads it
     * before launching a category load and passes it along.
     */
    var loadVersion = 0

    /**
     * Holds the last prefetch launch so prefetch does not start a second one while it is still
     * active.
     */
    var prefetchJob: Job? = null

    var forceReload = false

    /**
     * Cancelled and relaunched in every onAttach, so at most one ObserveChannelStream from this
     * presenter runs at a time.
     */
    var followUpdatesJob: Job? = null

    /**
     * Set by primeFromCacheSync and consumed by the next onAttach. That onAttach then shows the
     * primed rows and only starts a background refresh.
     */
    var primedFromCache = false

    /**
     * Key used to look up both the channel bundle and the ranking snapshot in the repository.
     */
    var channelId: String = ""

    /**
     * Rows currently shown. It is always replaced by a new list, not edited in place, so the value
     * last passed to showItems stays as it was.
     */
    var items: List<BaseItem> = emptyList()
    /**
     * Read only when a WATCH_HISTORY section is built; an empty list yields no strip row for that
     * section.
     */
    var watchHistoryEntries: List<HistoryVideoItem> = emptyList()

    /**
     * The section list given to the last buildHomeItems call. startFollowUpdatesWatch and
     * mergeFollowUpdates depend on it.
     */
    var sections: List<HomeSection> = emptyList()
    /**
     * Paging state of LARGE_MOVIE_CARD and NEW_FEED sections, keyed by recommendId.
     * updateSectionStates rebuilds it.
     */
    val feedStates = mutableMapOf<Int, LargeMoviePageState>()

    /**
     * Ranking pages per section: recommendId, then categoryId, then the loaded data for that
     * category.
     */
    val rankingData = mutableMapOf<Int, MutableMap<Int, RankingCategoryData>>()
    /**
     * Category currently selected in each ranking section, keyed by recommendId.
     */
    val rankingCategoryIds = mutableMapOf<Int, Int>()
    /**
     * Category tabs of each ranking section. applyRankingResult sets an entry only when the fetch
     * returned categories.
     */
    val rankingCategoryLists = mutableMapOf<Int, List<RankingCategory>>()

    /**
     * Holds the scrolling flag and the (recommendId, categoryId) pairs whose ranking load-more was
     * postponed while it was set.
     */
    val loadMoreQueue = SelectionState()

    /**
     * In-flight ranking load-more jobs keyed by Pair(recommendId, categoryId). A key present here
     * means that exact category is loading.
     */
    val rankingLoadMoreJobs = SequencedKeyMap()
    /**
     * In-flight section-feed jobs keyed by recommendId.
     */
    val sectionFeedJobs = SequencedKeyMap()
    /**
     * Ranking sections the view was last told are loading. syncRankingLoadMore compares against
     * this set so the view is called only on a change.
     */
    val rankingLoadingIds = mutableSetOf<Int>()

    /** Takes the watch history entries and merges them into the shown rows. */
    val listener = app.download.select.SwitchingCollector(this, 6)

    /**
     * Order matters here: loading indicators are resynced and follow-update work is started first,
     * and only then does one of the four row sources apply.
     */
    override fun onAttach() {
        // Iterates a copy because syncRankingLoadMore may remove ids from this set; looping over
        // the set itself would throw ConcurrentModificationException.
        rankingLoadingIds.toList().forEach { recommendId ->
            syncRankingLoadMore(recommendId)
        }
        followUpdatesJob?.cancel()
        followUpdatesJob = scope.launch { ObserveChannelStream(this@ChannelViewModel).invoke() }
        mergeFollowUpdates()
        startFollowUpdatesWatch()
        // Rows were built by primeFromCacheSync, so only show them and refresh in the background.
        if (primedFromCache) {
            primedFromCache = false
            view?.showItems(items)
            fetchData(forceRefresh = false, backgroundRefresh = true)
            return
        }
        // Rows from an earlier attach are still current; nothing is refetched.
        if (items.isNotEmpty()) {
            view?.showItems(items)
            return
        }
        // A cached bundle gives an immediate first paint; the refresh afterwards runs with
        // backgroundRefresh set. Without a bundle, a plain load is started.
        val bundle = repo.getChannelBundle(channelId)
        if (bundle != null) {
            // Ranking state must be restored before the build, otherwise RANKING_RECOMMEND rows
            // fall back to the section's own list with no categories.
            restoreFromCache()
            updateSectionStates(bundle.labels)
            val built = buildHomeItems(bundle.kingKong, bundle.banners, bundle.labels)
            items = built
            view?.showItems(built)
            fetchData(forceRefresh = false, backgroundRefresh = true)
        } else {
            fetchData(forceRefresh = false, backgroundRefresh = false)
        }
    }

    /**
     * Drops postponed ranking loads and clears the scrolling flag, so nothing is replayed from a
     * previous attachment.
     */
    override fun onDetach() {
        loadMoreQueue.isScrolling = false
        loadMoreQueue.pending.clear()
        // After the drain, each id's indicator is recomputed from what the job map holds now.
        rankingLoadMoreJobs.drainKeys()
        rankingLoadingIds.toList().forEach { recommendId ->
            syncRankingLoadMore(recommendId)
        }
        // For each drained feed key, the returned list replaces items when it is not null; a null
        // leaves items as they are.
        sectionFeedJobs.drainKeys().forEach { recommendId ->
            com.bumptech.glide.e_2.x(recommendId as Int, items)?.let { items = it }
        }
    }

    /**
     * Asks for the next ranking page only while the selected data reports more pages and holds at
     * most 8 videos. For example, 8 videos with hasMore loads; 9 videos or hasMore false does
     * nothing. A missing entry also does nothing.
     */
    fun loadMoreRankingIfNeeded(recommendId: Int, categoryId: Int) {
        val data = rankingData[recommendId]?.get(categoryId) ?: return
        // Any further guards, including queueing during a scroll, are applied by loadMoreRanking.
        if (!data.hasMore || data.videos.size > 8) return
        loadMoreRanking(recommendId, categoryId)
    }

    /**
     * Turns the banner list, the king-kong data and the sections into rows in this order: one
     * Banner row if ads is non-empty, one KingKong row if it has items, then each section's rows
     * in section order. As a side effect it records recommends in sections, which the
     * follow-update methods read later.
     */
    fun buildHomeItems(
        kingKong: KingKongData?,
        ads: List<BannerItem>,
        recommends: List<HomeSection>,
    ): List<BaseItem> {
        sections = recommends
        val result = mutableListOf<BaseItem>()
        // Empty inputs add no rows; with no ads, no king-kong items and no sections, the result is
        // an empty list.
        if (ads.isNotEmpty()) {
            result.add(Banner(items = ads))
        }
        if (kingKong != null && kingKong.items.isNotEmpty()) {
            result.add(KingKong(data = kingKong))
        }
        recommends.forEach { section ->
            when (val style = RecommendStyle.fromRaw(section.style)) {
                RecommendStyle.RANKING_RECOMMEND -> {
                    val sectionId = section.recommendId
                    val sectionTitle = section.title ?: ""
                    val categoryList = rankingCategoryLists[sectionId].orEmpty()
                    // Category choice falls back in this order: the stored selection, the first
                    // category's id, then 0.
                    val selectedCid = rankingCategoryIds[sectionId]
                        ?: categoryList.firstOrNull()?.id
                        ?: 0
                    // With no loaded page for that category, the section's own list becomes page 1
                    // with hasMore false, so load-more never fires for it.
                    val categoryData =
                        rankingData[sectionId]?.get(selectedCid)
                            ?: RankingCategoryData(
                            categoryId = selectedCid,
                            videos = section.list,
                            hasMore = false,
                            serverPage = 1,
                            total = section.list.size,
                        )
                    // loading is forced off because a freshly built row must not show a spinner;
                    // syncRankingLoadMore drives the indicator separately.
                    val rankingItems: List<BaseItem> = listOf(
                        RankingRecommend(
                            sectionId,
                            sectionTitle,
                            categoryList,
                            selectedCid,
                            categoryData.copy(loading = false),
                        )
                    )
                    // Ranking sections always take this branch and produce exactly one
                    // RankingRecommend.
                    result += ensureHeader(section, RecommendStyle.RANKING_RECOMMEND, rankingItems)
                }
                RecommendStyle.WATCH_HISTORY -> {
                    val records = watchHistoryEntries
                    val historyItems: List<BaseItem> = if (records.isNotEmpty()) listOf(WatchHistoryStrip(recommendId = section.recommendId, entries = records)) else emptyList()
                    // The title and the numeric argument are handed to ensureHeader unchanged;
                    // with no history entries the section contributes only what ensureHeader adds
                    // for an empty list.
                    result += ensureHeader(section, RecommendStyle.WATCH_HISTORY, historyItems, "继续观看", 2131888226)
                }
                RecommendStyle.FOLLOW_UPDATES -> {
                    // The cached summary only counts when it belongs to the current user
                    val cache = followUpdatesRepo.cache
                    // Both the ownership check and currentUserId come from followUpdatesRepo. A
                    // null ownerId always discards the summary.
                    val cachedSummary = if (cache.ownerId != null && cache.ownerId == followUpdatesRepo.currentUserId) cache.summary else null
                    val followItems: List<BaseItem> = if (cachedSummary != null) listOf(FollowUpdatesBar(section.recommendId, cachedSummary)) else emptyList()
                    result += ensureHeader(section, RecommendStyle.FOLLOW_UPDATES, followItems)
                }
                else -> if (style.isAd) {
                    // Ad styles other than AD_IMAGE give one SdkAdCard and skip ensureHeader.
                    // AD_IMAGE shows its operator material only when section.ad is set.
                    val adItems = if (style != RecommendStyle.AD_IMAGE) {
                        listOf<BaseItem>(SdkAdCard(section.recommendId, style))
                    } else {
                        val mat = section.ad
                        val cardItems: List<BaseItem>? = if (mat != null) {
                            listOf(OpAdCard(section.recommendId, mat))
                        } else null
                        ensureHeader(section, style, cardItems ?: emptyList())
                    }
                    result += adItems
                } else {
                    // Non-ad sections first collect raw rows by style, then all pass through
                    // ensureHeader with a style-specific default title.
                    val rawItems = mutableListOf<BaseItem>()
                    when (style) {
                        RecommendStyle.AD_IMAGE,
                        RecommendStyle.SHORT_DRAMA_IMMERSIVE,
                        RecommendStyle.WATCH_HISTORY,
                        RecommendStyle.FOLLOW_UPDATES,
                        RecommendStyle.AD_BANNER,
                        RecommendStyle.AD_FEED,
                        -> Unit
                        // SINGLE and DOUBLE give one RecommendVideo per list item, each keeping
                        // the section's own style.
                        RecommendStyle.SINGLE,
                        RecommendStyle.DOUBLE,
                        -> {
                            section.list.forEach { item ->
                                rawItems.add(
                                    RecommendVideo(
                                        item = item,
                                        style = style,
                                        recommendId = section.recommendId,
                                        cardSubtitle = section.cardSubtitle,
                                    ),
                                )
                            }
                        }
                        // The first item becomes the hero. Each remaining item is shown as a
                        // SINGLE row, so a 5-item list gives 1 hero and 4 rows.
                        RecommendStyle.MIXTURE -> {
                            val first = section.list.firstOrNull()
                            if (first != null) {
                                rawItems.add(MixtureHero(item = first, recommendId = section.recommendId))
                            }
                            section.list.drop(1).forEach { item ->
                                rawItems.add(
                                    RecommendVideo(
                                        item = item,
                                        style = RecommendStyle.SINGLE,
                                        recommendId = section.recommendId,
                                        cardSubtitle = section.cardSubtitle,
                                    ),
                                )
                            }
                        }
                        RecommendStyle.HORIZONTAL -> {
                            if (section.list.isNotEmpty()) {
                                rawItems.add(
                                    HorizontalRecommend(
                                        recommendId = section.recommendId,
                                        items = section.list,
                                        cardSubtitle = section.cardSubtitle,
                                    ),
                                )
                            }
                        }
                        RecommendStyle.DAILY_UPDATE -> {
                            rawItems.add(
                                DailyUpdateRecommend(
                                    recommendId = section.recommendId,
                                    title = section.title.orEmpty().ifEmpty { "今日更新" },
                                    todayUpdate = section.list,
                                    newReservation = section.reservationList,
                                ),
                            )
                        }
                        // Branch for RANKING_RECOMMEND with no categories, category 0 and the
                        // section list as its videos.
                        RecommendStyle.RANKING_RECOMMEND -> {
                            rawItems.add(
                                RankingRecommend(
                                    recommendId = section.recommendId,
                                    title = section.title.orEmpty(),
                                    categories = emptyList(),
                                    selectedCategoryId = 0,
                                    categoryData = RankingCategoryData(
                                        categoryId = 0,
                                        videos = section.list,
                                        total = section.list.size,
                                    ),
                                ),
                            )
                        }
                        RecommendStyle.LARGE_MOVIE_CARD -> {
                            section.list.forEach { item ->
                                rawItems.add(
                                    LargeMovieCard(
                                        item = item,
                                        recommendId = section.recommendId,
                                    ),
                                )
                            }
                        }
                        RecommendStyle.LIST_FLOW -> {
                            // Rank is 1-based: the first row gets index 1, the third gets index 3.
                            var rank = 0
                            section.list.forEach { item ->
                                rank++
                                rawItems.add(
                                    ListFlowRow(
                                        item = item,
                                        recommendId = section.recommendId,
                                        coverStyle = section.coverStyle,
                                        showIndex = section.showIndex,
                                        index = rank,
                                    ),
                                )
                            }
                        }
                        RecommendStyle.IMMERSIVE_HERO -> {
                            if (section.list.isNotEmpty()) {
                                rawItems.add(ImmersiveHeroCard(recommendId = section.recommendId, items = section.list))
                            }
                        }
                        RecommendStyle.TOP_RANKING -> {
                            if (section.list.isNotEmpty()) {
                                rawItems.add(
                                    TopRankingCard(
                                        recommendId = section.recommendId,
                                        title = section.title ?: "",
                                        items = section.list,
                                        more = section.more,
                                    ),
                                )
                            }
                        }
                        RecommendStyle.TAG_GROUP -> {
                            if (section.sectionTags.isNotEmpty()) {
                                rawItems.add(
                                    TagStrip(
                                        recommendId = section.recommendId,
                                        tagStyle = section.tagStyle,
                                        foldRows = section.foldRows,
                                        tags = section.sectionTags,
                                    ),
                                )
                            }
                        }
                        RecommendStyle.CAROUSEL -> {
                            if (section.carousel.isNotEmpty()) {
                                rawItems.add(CarouselSection(recommendId = section.recommendId, items = section.carousel))
                            }
                        }
                        RecommendStyle.KING_KONG_SECTION -> {
                            // No row is added when the section has no king-kong data or that data
                            // has no items.
                            section.kingKong?.takeIf { it.items.isNotEmpty() }
                                ?.let { kingKongData ->
                                    rawItems.add(
                                        KingKongSection(
                                            recommendId = section.recommendId,
                                            data = kingKongData,
                                        ),
                                    )
                                }
                        }
                        RecommendStyle.NAV_ROWS -> {
                            // LIST gives one card for all entries. ENTRY gives one card per entry
                            // with a 0-based index.
                            section.navRows?.takeIf { it.items.isNotEmpty() }?.let { nav ->
                                when (nav.style) {
                                    NavRowsStyle.LIST -> rawItems.add(
                                        NavListCard(
                                            title = section.title ?: "",
                                            items = nav.items,
                                            recommendId = section.recommendId,
                                            showTitle = section.showTitle,
                                        ),
                                    )
                                    NavRowsStyle.ENTRY -> nav.items.forEachIndexed { index, item ->
                                        rawItems.add(
                                            NavEntryCard(
                                                recommendId = section.recommendId,
                                                index = index,
                                                item = item,
                                            ),
                                        )
                                    }
                                }
                            }
                        }
                        RecommendStyle.USER_INFO_CARD -> {
                            rawItems.add(UserInfoCard(section.recommendId))
                        }
                        RecommendStyle.RICH_LIST_CARD -> {
                            section.list.forEach { item ->
                                rawItems.add(
                                    RichListCardRow(
                                        item = item,
                                        recommendId = section.recommendId,
                                    ),
                                )
                            }
                        }
                        RecommendStyle.SEARCH_ENTRANCE -> {
                            rawItems.add(
                                SearchEntrance(
                                    recommendId = section.recommendId,
                                    placeholder = section.placeholder,
                                    tags = section.sectionTags,
                                ),
                            )
                        }
                        RecommendStyle.VIDEO_RANK -> {
                            if (section.list.isNotEmpty()) {
                                rawItems.add(
                                    VideoRankCard(
                                        recommendId = section.recommendId,
                                        buttonText = section.buttonText,
                                        items = section.list,
                                    ),
                                )
                            }
                        }
                        RecommendStyle.NEW_FEED -> {
                            section.list.forEachIndexed { index, item ->
                                rawItems.add(
                                    NewFeedRow(
                                        item = item,
                                        recommendId = section.recommendId,
                                        isFirstInSection = index == 0,
                                    ),
                                )
                            }
                        }
                        RecommendStyle.STACK_FLOW -> {
                            // Needs at least 3 items; a 2-item list adds nothing.
                            if (section.list.size >= 3) {
                                rawItems.add(
                                    StackFlowCard(
                                        recommendId = section.recommendId,
                                        items = section.list,
                                    ),
                                )
                            }
                        }
                        RecommendStyle.BLUR_HEADER -> {
                            rawItems.add(
                                BlurHeader(
                                    recommendId = section.recommendId,
                                    imageUrl = section.blurImageUrl,
                                    heightDp = section.blurHeight,
                                ),
                            )
                        }
                    }
                    // Frozen copy, so later changes to rawItems cannot reach the returned rows.
                    val processed = rawItems.toList()
                    // Default group title for ensureHeader. It is set only for SINGLE, MIXTURE,
                    // DOUBLE, HORIZONTAL and LARGE_MOVIE_CARD; every other style passes an empty
                    // string.
                    val groupTitle = when (style) {
                        RecommendStyle.SINGLE,
                        RecommendStyle.MIXTURE,
                        -> "热门推荐"
                        RecommendStyle.DOUBLE -> "影视精选"
                        RecommendStyle.HORIZONTAL -> "猜你喜欢"
                        RecommendStyle.LARGE_MOVIE_CARD -> "大卡片精选"
                        else -> ""
                    }
                    result.addAll(ensureHeader(section, style, processed, groupTitle))
                }
            }
        }
        // Returned as a read-only copy; callers assign it to items themselves.
        return result.toList()
    }

    /**
     * backgroundRefresh becomes refreshPage's reset argument and forceRefresh its swipe-indicator
     * argument. load passes false for both; refresh passes true for both.
     */
    fun fetchData(forceRefresh: Boolean, backgroundRefresh: Boolean) {
        scope.launch { refreshPage(reset = backgroundRefresh, showSwipeRefresh = forceRefresh) }
    }

    /**
     * Stores the ranking maps in the repository under channelId, so a later restoreFromCache can
     * rebuild ranking rows without a fetch.
     */
    fun saveChannelCache() {
        val id = channelId
        // Two-level copy with loading cleared. Later edits to live maps do not touch the snapshot,
        // and a restored category never starts out loading.
        val categoriesCopy = rankingData.mapValuesTo(mutableMapOf()) { (_, catMap) ->
            catMap.mapValuesTo(mutableMapOf()) { (_, data) ->
                data.copy(loading = false)
            }
        }
        // Replaces any snapshot already stored for this channel.
        repo.orderedItems[id] = ChannelCacheSnapshot(
            categories = categoriesCopy,
            ids = rankingCategoryIds.toMap(),
            lists = rankingCategoryLists.toMap(),
        )
    }

    /**
     * Rebuilds only the ranking row with this recommendId from the current maps. Returns false
     * when no such row exists, so the caller knows whether to push items to the view.
     */
    fun updateRankingItem(recommendId: Int): Boolean {
        val index = items.indexOfFirst { item ->
            item is RankingRecommend && item.recommendId == recommendId
        }
        if (index < 0) return false
        val current = items[index] as RankingRecommend
        // Values missing from the maps fall back to what the row already shows, so a partly filled
        // map never blanks the row.
        val selectedCid = rankingCategoryIds[recommendId] ?: current.selectedCategoryId
        val categoryData = rankingData[recommendId]?.get(selectedCid) ?: current.categoryData
        val updatedItem = current.copy(
            categories = rankingCategoryLists[recommendId] ?: current.categories,
            selectedCategoryId = selectedCid,
            categoryData = categoryData.copy(loading = false),
        )
        // Writes a changed copy instead of editing the shown list; only the first matching row is
        // replaced.
        items = items.toMutableList().apply { set(index, updatedItem) }
        return true
    }

    override fun load() {
        fetchData(forceRefresh = false, backgroundRefresh = false)
    }

    /**
     * Runs at most one load per (recommendId, categoryId). Categories with no loaded data or no
     * more pages are ignored. During a scroll the pair is queued for onListSettled instead of
     * loading.
     */
    override fun loadMoreRanking(recommendId: Int, categoryId: Int) {
        val data = rankingData[recommendId]?.get(categoryId) ?: return
        val key = recommendId to categoryId
        if (!data.hasMore) return
        // A key already present means this exact category is loading; a second request is dropped,
        // not queued.
        if ((rankingLoadMoreJobs.store as Map<*, *>).containsKey(key)) return
        if (!loadMoreQueue.isScrolling) {
            // A null token also ends the request. Registering the key before syncRankingLoadMore
            // is what makes the indicator turn on.
            val token = rankingLoadMoreJobs.addEntry(key) ?: return
            syncRankingLoadMore(recommendId)
            // The page after the last one received from the server: serverPage 1 requests page 2.
            val page = data.serverPage + 1
            launchLoadMore(
                scope,
                rankingLoadMoreJobs,
                token,
                RankingPageRequest(this, categoryId, page),
                RankingUpdateHandler(this, recommendId, categoryId, page),
                ChannelRefreshTask2(this, recommendId, 0),
            )
            return
        }
        // Deferred until the list stops moving, see onListSettled
        loadMoreQueue.pending.add(recommendId to categoryId)
    }

    /**
     * Loads the next page of a LARGE_MOVIE_CARD or NEW_FEED section. It needs paging state with
     * hasMore and a token from sectionFeedJobs; without either it returns.
     */
    override fun loadMoreSectionFeed(recommendId: Int) {
        val state = feedStates[recommendId] ?: return
        if (!state.hasMore) return
        val token = sectionFeedJobs.addEntry(recommendId) ?: return

        // Gives the video id of this section's LargeMovieCard and NewFeedRow rows and null for
        // every other row. The null result both finds the section's rows and builds the id list.
        fun sectionVideoId(item: BaseItem): Long? = when (item) {
            is LargeMovieCard -> item.item.videoId.takeIf { item.recommendId == recommendId }
            is NewFeedRow -> item.item.videoId.takeIf { item.recommendId == recommendId }
            else -> null
        }

        val current = items
        // A loader row is added only once and only when the section already has rows. If its rows
        // occupy indices 3 to 7, the loader goes in at 8.
        val hasLoader = current.any { it is LargeMovieLoadMore && it.recommendId == recommendId }
        val withLoader = if (!hasLoader) {
            val lastIndex = current.indexOfLast { sectionVideoId(it) != null }
            if (lastIndex >= 0) {
                current.toMutableList().apply { add(lastIndex + 1, LargeMovieLoadMore(recommendId)) }
            } else null
        } else null
        if (withLoader != null) {
            items = withLoader
            view?.showItems(withLoader)
        }
        // Collected after the loader is inserted. The loader maps to null, so only real video ids
        // of this section are sent with the request.
        val videoIds = items.mapNotNull { sectionVideoId(it) }
        launchLoadMore(
            scope,
            sectionFeedJobs,
            token,
            SectionFeedRequest(this, recommendId, state, videoIds),
            ChannelActionHandler(this, recommendId, state),
            ChannelRefreshTask2(this, recommendId, 1),
        )
    }

    /**
     * Starts the follow-updates check only when the last built sections include a FOLLOW_UPDATES
     * section.
     */
    fun startFollowUpdatesWatch() {
        if (sections.any { RecommendStyle.fromRaw(it.style) == RecommendStyle.FOLLOW_UPDATES }) {
            scope.launch { CheckAndRefreshChannel(this@ChannelViewModel).invoke() }
        }
    }

    /**
     * Resets feed paging for a new section list: any in-flight feed keys are drained, and old
     * states are cleared so sections that disappeared keep none.
     */
    fun updateSectionStates(recommends: List<HomeSection>) {
        // Only the styles in feedStyles get paging state. nextPage starts at 2 and hasMore comes
        // from the section.
        val feedSections = recommends.filter { RecommendStyle.fromRaw(it.style) in feedStyles }
        sectionFeedJobs.drainKeys()
        feedStates.clear()
        feedSections.forEach { section ->
            feedStates[section.recommendId] = LargeMoviePageState(
                nextPage = 2,
                hasMore = section.hasMore,
                style = RecommendStyle.fromRaw(section.style),
            )
        }
    }

    /**
     * Restores ranking maps from the saved snapshot. It returns early when rankingData already
     * holds entries or no snapshot exists, so live data is never overwritten.
     */
    fun restoreFromCache() {
        // Restoring on top of live pages would mix data from two loads.
        if (rankingData.isNotEmpty()) return
        val snapshot = repo.orderedItems[channelId] ?: return
        snapshot.categories.forEach { (sectionId, catMap) ->
            rankingData[sectionId] = catMap.toMutableMap()
        }
        rankingCategoryIds.putAll(snapshot.ids)
        rankingCategoryLists.putAll(snapshot.lists)
    }

    override fun onFollowUpdatesClick() {
        scope.launch { checkLogin() }
    }

    /**
     * Clears the scrolling flag before replaying, so each queued pair starts immediately instead
     * of being queued again.
     */
    override fun onListSettled() {
        loadMoreQueue.isScrolling = false
        // Copy then clear: a replayed call may add to pending, and that must not change the list
        // being iterated.
        val queued = loadMoreQueue.pending.toList()
        loadMoreQueue.pending.clear()
        queued.forEach { (recommendId, categoryId) ->
            loadMoreRanking(recommendId, categoryId)
        }
    }

    override fun onSectionTagClick(tag: SectionTag) {
        scope.launch { dispatchSectionTag(tag) }
    }

    override fun onUninterestedEntryClick(target: UninterestedTarget) {
        scope.launch { UninterestedResultHandler(this@ChannelViewModel, target).invoke() }
    }

    /**
     * Puts the follow-updates bar of each FOLLOW_UPDATES section into items, or takes it out,
     * without a full rebuild. The view is updated only when some section actually changed.
     */
    fun mergeFollowUpdates() {
        if (items.isEmpty()) return
        val cache = followUpdatesRepo.cache
        // Same ownership rule as in buildHomeItems. A summary cached for another user counts as
        // none, so any existing bar is removed.
        val summary = if (cache.ownerId != null && cache.ownerId == followUpdatesRepo.currentUserId) cache.summary else null
        var updated = false
        val result = sections
            .filter { RecommendStyle.fromRaw(it.style) == RecommendStyle.FOLLOW_UPDATES }
            .fold(items) { currentItems, section ->
                val newEntries = ensureHeader(
                    section,
                    RecommendStyle.FOLLOW_UPDATES,
                    if (summary != null) listOf<BaseItem>(FollowUpdatesBar(section.recommendId, summary)) else emptyList(),
                )
                // Keys of the rows this section produced earlier
                val oldKeys = setOf(
                    -7000L - section.recommendId.toLong(),
                    -22000L - section.recommendId.toLong(),
                )
                // Positions of the rows this section produced earlier. For recommendId 12 the keys
                // are -7012 and -22012.
                val matchIndices = currentItems.indices.filter { currentItems[it].sortKey in oldKeys }
                if (matchIndices.isNotEmpty() || newEntries.isNotEmpty()) {
                    // No earlier rows and new rows exist: insert them at the computed position.
                    // With neither, the section is skipped.
                    val newList = if (matchIndices.isEmpty()) {
                        // Insert before the first row of any later section, else at the end
                        val laterIds = sections.asSequence()
                            .dropWhile { it != section }
                            .drop(1)
                            .map { it.recommendId }
                            .toSet()
                        // Finds the first row of any section listed after this one. If no such row
                        // exists, the new rows go at the end.
                        var afterIndex = currentItems.indexOfFirst { item -> laterIds.contains(recommendIdOf(item)) }
                        if (afterIndex < 0) afterIndex = currentItems.size
                        currentItems.toMutableList().apply { addAll(afterIndex, newEntries) }
                    } else {
                        val existingRows = matchIndices.map { currentItems[it] }
                        // Rows that match exactly leave the list unchanged and do not set updated.
                        if (existingRows == newEntries) {
                            null
                        } else {
                            val start = matchIndices.first()
                            // Removes the old rows and inserts the new ones where the first old
                            // row was. Old rows at 4 and 5 in a 10-row list leave 8 rows, and the
                            // new rows go in at 4. With an empty replacement this only removes the
                            // old rows.
                            val remaining = currentItems.filterIndexed { index, _ -> index !in matchIndices }.toMutableList()
                            // The clamp keeps the insert inside the shortened list when the old
                            // rows were at the end.
                            remaining.addAll(start.coerceAtMost(remaining.size), newEntries)
                            remaining
                        }
                    }
                    if (newList != null) {
                        updated = true
                        newList
                    } else {
                        currentItems
                    }
                } else {
                    currentItems
                }
            }
        // Skips assigning items and calling the view when no section changed.
        if (!updated) return
        items = result
        view?.showItems(result)
    }

    /**
     * Loads channel data early, but only when nothing is built and no bundle is cached, and only
     * if no earlier prefetch is still running.
     */
    override fun prefetch() {
        if (items.isEmpty() && repo.getChannelBundle(channelId) == null) {
            if (prefetchJob?.isActive == true) return
            prefetchJob = scope.launch { PreloadChannelData(this@ChannelViewModel).invoke() }
        }
    }

    /**
     * Builds rows synchronously from the cached bundle so the caller can render them at once.
     * Returns existing items if already built and null when no bundle is cached.
     */
    override fun primeFromCacheSync(): List<BaseItem>? {
        if (items.isNotEmpty()) return items
        val bundle = repo.getChannelBundle(channelId) ?: return null
        restoreFromCache()
        updateSectionStates(bundle.labels)
        val built = buildHomeItems(bundle.kingKong, bundle.banners, bundle.labels)
        items = built
        // The next onAttach then shows these rows and starts a background refresh instead of
        // rebuilding.
        primedFromCache = true
        return built
    }

    /**
     * Keeps the view's ranking load-more indicator in step with rankingLoadMoreJobs for the
     * section's selected category. With no view the call does nothing, and rankingLoadingIds is
     * not touched.
     */
    fun syncRankingLoadMore(recommendId: Int) {
        val currentView = view ?: return
        val categoryId = rankingCategoryIds[recommendId]
        // A job stored for a category other than the selected one does not count. If category 3 is
        // selected and only (5, 2) is loading, section 5 is reported as not loading.
        val loading = categoryId != null && (rankingLoadMoreJobs.store as Map<*, *>).containsKey(recommendId to categoryId)
        // The view is called only when the state differs from what it was last given.
        if (loading == rankingLoadingIds.contains(recommendId)) return
        if (loading) {
            rankingLoadingIds.add(recommendId)
        } else {
            rankingLoadingIds.remove(recommendId)
        }
        currentView.setRankingLoadMore(recommendId, loading)
    }

    override fun refresh() {
        fetchData(forceRefresh = true, backgroundRefresh = true)
    }

    /**
     * Starts ApplyChannelItemsUpdate with the given date and section id; this method does nothing
     * more.
     */
    override fun reloadDailyUpdate(recommendId: Int, dateIso: String) {
        scope.launch { ApplyChannelItemsUpdate(this@ChannelViewModel, dateIso, recommendId).invoke() }
    }

    /**
     * Switches a ranking section to another category. The selection is stored first, so the
     * indicator sync and the row update both use the new category.
     */
    override fun reloadRanking(recommendId: Int, categoryId: Int) {
        rankingCategoryIds[recommendId] = categoryId
        syncRankingLoadMore(recommendId)
        // Read before the launch, so the version passed along is the one current when the switch
        // was requested.
        val version = loadVersion
        // A page already cached for this category is shown at once without a load; the view
        // updates only if the row exists.
        if (rankingData[recommendId]?.get(categoryId) != null) {
            if (updateRankingItem(recommendId)) {
                view?.showItems(items)
            }
            return
        }
        scope.launch { ApplyRankingCategory(this@ChannelViewModel, categoryId, version, recommendId).invoke() }
    }

    override fun submitUninterested(target: UninterestedTarget, reasons: List<String>) {
        scope.launch { SubmitUninterestedTask(target, this@ChannelViewModel, reasons).invoke() }
    }

    /**
     * The row update after the change goes through HomeChannelItemsUpdater bound to this
     * presenter; toggleReservation works the same way.
     */
    override fun toggleFollow(videoId: Long, source: ChannelRequest) {
        scope.launch { followReserve.toggleFollow(videoId, source, HomeChannelItemsUpdater(this@ChannelViewModel)) }
    }

    override fun toggleReservation(videoId: Long) {
        scope.launch { followReserve.toggleReserve(videoId, HomeChannelItemsUpdater(this@ChannelViewModel)) }
    }

    companion object {
        /**
         * Section styles that page in place and therefore get an entry in feedStates.
         */
        val feedStyles = setOf(
            RecommendStyle.LARGE_MOVIE_CARD,
            RecommendStyle.NEW_FEED,
        )

        /**
         * Gathers ranking data for every RANKING_RECOMMEND section in one batch. The result is
         * keyed by recommendId, which is how applyRankingResult reads it.
         */
        internal suspend fun collectVideoIds(
            presenter: ChannelViewModel,
            sections: List<HomeSection>,
        ): Map<Int, RankingFetchResult> {
            val recommendIds = sections
                .asSequence()
                .filter { RecommendStyle.fromRaw(it.style) == RecommendStyle.RANKING_RECOMMEND }
                .map { it.recommendId }
                .toList()
            // With no ranking sections, nothing is launched. Otherwise coroutineScope suspends
            // until every child started by LoadPagesBatch has finished.
            return if (recommendIds.isEmpty()) {
                emptyMap()
            } else {
                coroutineScope { with(LoadPagesBatch(recommendIds, presenter)) { invoke() } }
            }
        }

        /**
         * Replaces all ranking state with fresh page-1 results for the given sections. Jobs and
         * maps from before are dropped, and each ranking section gets a selected category and one
         * data entry.
         */
        internal fun applyRankingResult(
            viewModel: ChannelViewModel,
            recommends: List<HomeSection>,
            results: Map<Int, RankingFetchResult>,
        ) {
            // Bumped before anything else, so the version seen by tasks launched earlier differs
            // from the current one.
            viewModel.loadVersion += 1
            // Job keys are drained before the maps are cleared; the final resync uses what the job
            // map holds after the drain.
            viewModel.rankingLoadMoreJobs.drainKeys()
            viewModel.rankingData.clear()
            viewModel.rankingCategoryIds.clear()
            viewModel.rankingCategoryLists.clear()
            recommends
                .asSequence()
                .filter { RecommendStyle.fromRaw(it.style) == RecommendStyle.RANKING_RECOMMEND }
                .forEach { section ->
                    val sectionId = section.recommendId
                    val result = results[sectionId]
                    val categories = result?.categories ?: emptyList()
                    // An empty category list is not stored, so buildHomeItems shows no tabs for
                    // that section.
                    if (categories.isNotEmpty()) {
                        viewModel.rankingCategoryLists[sectionId] = categories
                    }
                    // The first category becomes the selection; without categories it is 0,
                    // matching the fallback in buildHomeItems.
                    val selectedCategoryId = categories.firstOrNull()?.id ?: 0
                    viewModel.rankingCategoryIds[sectionId] = selectedCategoryId
                    val categoryData =
                        if (result != null) {
                            RankingCategoryData(
                                categoryId = selectedCategoryId,
                                videos = result.videos,
                                hasMore = result.hasMore,
                                serverPage = 1,
                                total = result.total,
                            )
                        } else {
                            // No fetch result for this section: its own list becomes page 1 with
                            // hasMore false, so no load-more is offered.
                            RankingCategoryData(
                                categoryId = selectedCategoryId,
                                videos = section.list,
                                hasMore = false,
                                serverPage = 1,
                                total = section.list.size,
                            )
                        }
                    // Each section gets exactly one category entry here; further categories are
                    // added later by reloadRanking and load-more.
                    val categoryMap = viewModel.rankingData.getOrPut(sectionId) { mutableMapOf() }
                    categoryMap[selectedCategoryId] = categoryData
                }
            // Recomputes the indicator of every section that was showing one, against the state
            // just rebuilt.
            viewModel.rankingLoadingIds
                .toList()
                .forEach { viewModel.syncRankingLoadMore(it) }
        }
    }
}
