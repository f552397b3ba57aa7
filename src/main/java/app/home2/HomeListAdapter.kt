/*
 * Turns the home channel's feed into a RecyclerView list. ListAdapter diffs each submitted
 * FeedItem list. getItemViewType maps each item class, and some styles, to a view type number;
 * onCreateViewHolder builds the holder for that number, and onBindViewHolder casts the holder back
 * and fills it from the item. State that must outlive recycling stays in the adapter and is read
 * on every bind: rankingStateMap holds loading flags and uiStates holds tab and fold state. Ad
 * rows are shells that onBindAd fills, and window attach and detach tell the matching slot it is
 * shown or hidden.
 */
package app.home2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dispatch.DispatchLambda
import coil3.load
import app.common.state.LoadingState
import app.home.Banner
import app.home.BlurHeader
import app.home.LargeMovieLoadMore
import app.home.OpAdCard
import app.home.TopRankingCard
import app.home.CarouselSection
import app.home.DailyUpdateRecommend
import app.home.FeedItem
import app.home.FollowUpdatesBar
import app.home.HorizontalRecommend
import app.home.ImmersiveHeroCard
import app.home.KingKong
import app.home.KingKongSection
import app.home.LargeMovieCard
import app.home.ListFlowRow
import app.home.MixtureHero
import app.home.NavEntryCard
import app.home.NavListCard
import app.home.NewFeedRow
import app.home.PageBottom
import app.home.PageTop
import app.home.RankingRecommend
import app.home.RecommendVideo
import app.home.RichListCardRow
import app.home.SdkAdCard
import app.home.SearchEntrance
import app.home.SectionGap
import app.home.SectionHeader
import app.home.StackFlowCard
import app.home.TagStrip
import app.home.VideoRankCard
import app.home.WatchHistoryStrip
import anr.FitState
import app.home.channel.AdViewBinder
import app.home.channel.ChannelAdTracker
import app.ui.slot.ChannelViewModel as AdSlot
import app.home.channel.BannerTransitionLambda
import app.home.channel.HeaderActionFunction
import app.home.channel.HomeClickLambda
import app.home.recommend.Card
import app.home.recommend.DailyUpdateViewHolder
import app.home.recommend.FollowUpdatesViewHolder
import app.home.recommend.HeroBannerAdapter
import app.home.recommend.HorizontalListViewHolder
import app.home.recommend.ImmersiveHeroViewHolder
import app.home.recommend.LargeMovieViewHolder
import app.home.recommend.MixtureHeroViewHolder
import app.home.recommend.NavEntryViewHolder
import app.home.recommend.NavRowViewHolder
import app.home.recommend.RankingViewHolder
import app.home.recommend.RecommendLandscapeBinder
import app.home.recommend.RichListCardViewHolder
import app.home.recommend.TagChipsViewHolder
import app.home.recommend.TagCloudViewHolder
import app.home.recommend.VideoLandscapeViewHolder
import app.home.recommend.VideoListViewHolder
import app.home.recommend.WatchHistoryViewHolder
import app.home.recommend.createRecommendFlowViewHolder
import app.home.recommend.SessionStoreEntryPoint
import app.home.recommend.StateCollector
import app.home.recommend.UserInfoCardState
import app.home.recommend.UserInfoCardViewHolder
import app.home.UserInfoCard
import app.dispatch2.MultiTypeHandler
import androidx.lifecycle.lifecycleScope
import com.pelrarix.bwandroidvideo.core.model.UserProfile
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendUserInfoCardBinding
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import com.pelrarix.bwandroidvideo.core.model.BannerCarouselStyle
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.core.model.RecommendStyle
import com.pelrarix.bwandroidvideo.core.model.SectionTagStyle
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.databinding.ItemDiscoverNewFeedBinding
import com.pelrarix.bwandroidvideo.databinding.ItemDiscoverSearchEntranceBinding
import com.pelrarix.bwandroidvideo.databinding.ItemDiscoverStackFlowBinding
import com.pelrarix.bwandroidvideo.databinding.ItemDiscoverVideoRankBinding
import com.pelrarix.bwandroidvideo.databinding.ItemHomeBannerBinding
import com.pelrarix.bwandroidvideo.databinding.ItemHomeOpAdBinding
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendBlurHeaderBinding
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendTopRankingBinding
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendTopRankingRowBinding
import com.pelrarix.bwandroidvideo.ui.common.loadmore.LoadMoreFooterView
import com.pelrarix.bwandroidvideo.databinding.ItemHomeKingkongBinding
import com.pelrarix.bwandroidvideo.databinding.ItemHomeSectionHeaderBinding
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendDailyUpdateBinding
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendFollowUpdatesBinding
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendHorizontalBinding
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendImmersiveHeroBinding
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendLargeMovieBinding
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendMixtureHeroBinding
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendNavEntryCardBinding
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendNavListCardBinding
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendRankingBinding
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendRichListCardBinding
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendTagChipsBinding
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendTagCloudBinding
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendWatchHistoryBinding
import ui.discover.DiscoverFeedHolder
import ui.discover.DiscoverViewHolder
import ui.discover.SearchEntranceHolder
import ui.discover.VideoRankViewHolder

/**
 * The home channel's feed list. Each feed item kind has its own view type and holder; every click
 * and callback goes to the channel presenter through the callbacks given here. View type 5 (three
 * a row) and 6 (two a row) are the grid cards ChannelSpanSizeLookup sizes; type 10 rows get the
 * vertical gap of VerticalSpacingDecoration.
 */
class HomeListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val onVideoClick: HomeClickLambda,
    private val onRecommendUninterested: HomeClickLambda,
    private val onBannerImageChanged: (String?) -> Unit,
    private val onBannerClick: HomeClickLambda,
    private val onBannerShown: HomeClickLambda,
    private val onBannerCardScroll: BannerTransitionLambda,
    private val onBannerPreviewHost: HomeClickLambda,
    private val onKingKongClick: HomeClickLambda,
    private val onLargeMovieUninterested: HomeClickLambda,
    private val onLargeMovieFollow: HomeClickLambda,
    private val onDailyFollow: HomeClickLambda,
    private val onDailyReserve: HomeClickLambda,
    private val onFollowUpdatesClick: HeaderActionFunction,
    private val onDailyRightEntry: HomeClickLambda,
    private val onDailyDateSelected: AdViewBinder,
    private val onRankingCategory: AdViewBinder,
    private val onRankingLoadMore: BannerTransitionLambda,
    private val onBindAd: AdViewBinder,
    private val onOpAdClick: HomeClickLambda,
    private val onHistoryClick: HomeClickLambda,
    private val onHistoryMore: HomeClickLambda,
    private val onSectionMore: HomeClickLambda,
    private val onSectionTagClick: HomeClickLambda,
    private val onSubtitleTagClick: HomeClickLambda,
    private val onSearchClick: HeaderActionFunction,
    private val onHotWordClick: HomeClickLambda,
    private val onStackColor: AdViewBinder,
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(ChannelPageDiffCallback()) {

    // The payload markers are bare objects, so payloads.contains matches them only by identity.
    // notifyItemChanged must be sent with exactly these instances. PAYLOAD_SELECTION has no branch
    // of its own in the payload overload below, so here it falls through to a full bind.
    companion object {
        /** Rebinds only the selected state of a grid card. */
        @JvmField
        val PAYLOAD_SELECTION = Any()

        /** Rebinds only the load-more state of a ranking section. */
        @JvmField
        val PAYLOAD_RANKING_SELECTION = Any()

        /** True while the list this adapter is attached to is not scrolling (or it is detached). */
        @JvmStatic
        fun isScrollIdle(adapter: HomeListAdapter): Boolean =
            (adapter.recyclerView?.scrollState ?: RecyclerView.SCROLL_STATE_IDLE) == RecyclerView.SCROLL_STATE_IDLE
    }

    /** Load-more state of each ranking section, keyed by its recommendId. */
    val rankingStateMap = LinkedHashMap<Int, Boolean>()

    /** Tab and fold state of the sections, keyed by the item's stable id, kept across rebinds. */
    private val uiStates = HashMap<Long, HomeSectionUiState>()

    /** Horizontal rows share one pool, so their cards are reused between rows. */
    private val cardPool = RecyclerView.RecycledViewPool()

    // Set only between attach and detach. isScrollIdle reads it and treats null as idle.
    private var recyclerView: RecyclerView? = null

    // Stores what transform returns for the section's current state, or for
    // HomeSectionUiState.DEFAULT when no state is kept yet. The result is cast to
    // HomeSectionUiState, so transform must return one or the cast throws. Nothing here rebinds
    // the row, so the new state shows on its next bind.
    fun updateItemState(stableId: Long, transform: (Any?) -> Any?) {
        uiStates[stableId] = transform(uiStates[stableId] ?: HomeSectionUiState.DEFAULT) as HomeSectionUiState
    }

    // Reads without storing, so a section that was never changed keeps no entry and reads as
    // DEFAULT.
    private fun uiState(stableId: Long) = uiStates[stableId] ?: HomeSectionUiState.DEFAULT

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    // Dropping the reference keeps the adapter from holding a list it no longer serves.
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    // Several item classes share one view type. SectionGap, PageTop and PageBottom are all blank
    // spacer rows, and RecommendVideo and TagStrip split into two types by style. Any FeedItem not
    // listed here throws, so a new item class needs a number here and a branch in
    // onCreateViewHolder.
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is Banner -> 0
        is KingKong -> 1
        is SectionHeader -> 2
        is SectionGap, is PageTop, is PageBottom -> 3
        is HorizontalRecommend -> 4
        // SINGLE and MIXTURE cards go three a row, DOUBLE two a row.
        is RecommendVideo -> if (item.style == RecommendStyle.DOUBLE) 6 else 5
        is DailyUpdateRecommend -> 7
        is RankingRecommend -> 8
        is MixtureHero -> 9
        is ListFlowRow -> 10
        is LargeMovieCard -> 11
        is SdkAdCard -> 12
        is WatchHistoryStrip -> 13
        is ImmersiveHeroCard -> 14
        is TagStrip -> if (item.tagStyle == SectionTagStyle.CHIPS) 15 else 16
        is CarouselSection -> 17
        is KingKongSection -> 18
        is NavListCard -> 19
        is NavEntryCard -> 20
        is RichListCardRow -> 21
        is FollowUpdatesBar -> 22
        is SearchEntrance -> 23
        is VideoRankCard -> 24
        is NewFeedRow -> 25
        is StackFlowCard -> 26
        is TopRankingCard -> 27
        is OpAdCard -> 28
        is BlurHeader -> 29
        is LargeMovieLoadMore -> 30
        is UserInfoCard -> 31
        else -> throw IllegalArgumentException("Unknown home item $item")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Standard banners and carousel sections share this holder. The bind tells them apart
            // only by the BannerCarouselStyle it passes to setItems. The callbacks are wrapped in
            // new lambdas for each holder.
            0, 17 -> BannerPageViewHolder(
                ItemHomeBannerBinding.inflate(inflater, parent, false),
                lifecycleOwner,
                onBannerImageChanged,
                { onBannerClick(it) },
                { onBannerShown(it) },
                { from, to, progress -> onBannerCardScroll(from, to, progress) },
                { onBannerPreviewHost(it) },
                ReceiverInvokerB(this),
            )
            // King-kong rows and king-kong sections share this holder and both bind through
            // adapter.bind.
            1, 18 -> KingKongListHolder(ItemHomeKingkongBinding.inflate(inflater, parent, false), onKingKongClick)
            // The header's accessory opens the watch history (MultiClickListener kind 0).
            2 -> SectionHeaderViewHolder(ItemHomeSectionHeaderBinding.inflate(inflater, parent, false), onHistoryMore)
            // A blank full-width row created at zero height; applyTrailingSpacing gives it its
            // height on bind.
            3 -> HomeRowViewHolder(View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            })
            // Every horizontal row gets the same cardPool, so their inner lists recycle cards from
            // one pool.
            4 -> HorizontalListViewHolder(
                ItemRecommendHorizontalBinding.inflate(inflater, parent, false), onVideoClick, onSubtitleTagClick, cardPool,
            )
            // Types 5 and 6 differ only in this flag; the RecommendVideo bind reads
            // holder.isPortrait to pick the cover image.
            5 -> RecommendLandscapeBinder.create(parent, true)
            6 -> RecommendLandscapeBinder.create(parent, false)
            7 -> DailyUpdateViewHolder(
                ItemRecommendDailyUpdateBinding.inflate(inflater, parent, false),
                onVideoClick, onDailyFollow, onDailyReserve, onDailyRightEntry, onDailyDateSelected,
            )
            8 -> RankingViewHolder(
                ItemRecommendRankingBinding.inflate(inflater, parent, false), onVideoClick, onRankingCategory, onRankingLoadMore,
            )
            9 -> MixtureHeroViewHolder(ItemRecommendMixtureHeroBinding.inflate(inflater, parent, false), onVideoClick)
            // false keeps the layout's cover size; the side padding is applied either way.
            10 -> createRecommendFlowViewHolder(parent, false, onVideoClick)
            11 -> LargeMovieViewHolder(
                ItemRecommendLargeMovieBinding.inflate(inflater, parent, false),
                onVideoClick, onLargeMovieUninterested, onLargeMovieFollow,
            )
            // The shell starts empty; onBindAd moves the ad view into it at bind time.
            12 -> AdShellViewHolder(parent)
            13 -> WatchHistoryViewHolder(ItemRecommendWatchHistoryBinding.inflate(inflater, parent, false), onHistoryClick)
            14 -> ImmersiveHeroViewHolder(
                ItemRecommendImmersiveHeroBinding.inflate(inflater, parent, false), lifecycleOwner, onVideoClick, ReceiverInvokerA(this),
            )
            15 -> TagChipsViewHolder(ItemRecommendTagChipsBinding.inflate(inflater, parent, false), onSectionTagClick)
            16 -> TagCloudViewHolder(ItemRecommendTagCloudBinding.inflate(inflater, parent, false), onSectionTagClick)
            19 -> NavRowViewHolder(ItemRecommendNavListCardBinding.inflate(inflater, parent, false), onKingKongClick)
            20 -> NavEntryViewHolder(ItemRecommendNavEntryCardBinding.inflate(inflater, parent, false), onKingKongClick)
            // parent.width is read once, at creation; a parent that has not been laid out yet
            // reports 0 here.
            21 -> RichListCardViewHolder(
                ItemRecommendRichListCardBinding.inflate(inflater, parent, false), parent.width, onSectionTagClick,
            )
            22 -> FollowUpdatesViewHolder(ItemRecommendFollowUpdatesBinding.inflate(inflater, parent, false), onFollowUpdatesClick)
            23 -> SearchEntranceHolder(
                ItemDiscoverSearchEntranceBinding.inflate(inflater, parent, false), onSearchClick, onHotWordClick,
            )
            24 -> VideoRankViewHolder(
                ItemDiscoverVideoRankBinding.inflate(inflater, parent, false), lifecycleOwner, { onVideoClick(it) }, ReceiverInvokerC(this),
            )
            25 -> DiscoverFeedHolder(ItemDiscoverNewFeedBinding.inflate(inflater, parent, false), onVideoClick)
            26 -> DiscoverViewHolder(
                ItemDiscoverStackFlowBinding.inflate(inflater, parent, false), lifecycleOwner, { onVideoClick(it) },
                { recommendId, color -> onStackColor(recommendId, color) },
            )
            // Types 27 to 29 need no holder class of their own; the bind casts binding back to the
            // layout's binding type.
            27 -> BindingHolder(ItemRecommendTopRankingBinding.inflate(inflater, parent, false))
            28 -> BindingHolder(ItemHomeOpAdBinding.inflate(inflater, parent, false))
            29 -> BindingHolder(ItemRecommendBlurHeaderBinding.inflate(inflater, parent, false))
            30 -> LoadMoreHolder(LoadMoreFooterView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
            // Each created holder starts its own collection in the lifecycle owner's scope and
            // keeps the Job on the holder. The collection runs until that scope ends or the job is
            // cancelled. A missing profile is replaced by an empty UserProfile, so the card always
            // gets a state.
            31 -> {
                // The card follows the signed-in user: profile and user id from the session store.
                val store = EntryPointAccessors.fromApplication(parent.context.applicationContext, SessionStoreEntryPoint::class.java).sessionStore()
                // The store's flows are cast to the types the card state is built from. combine
                // emits once both flows have a value, and again whenever either one changes.
                @Suppress("UNCHECKED_CAST")
                val userState = combine(store.primaryUserFlow as Flow<UserProfile?>, store.quaternaryUserFlow as Flow<Long?>) { profile, userId ->
                    UserInfoCardState(profile ?: UserProfile(), userId)
                }
                UserInfoCardViewHolder(ItemRecommendUserInfoCardBinding.inflate(inflater, parent, false), MultiTypeHandler(userState, 0), lifecycleOwner).also {
                    it.job = lifecycleOwner.lifecycleScope.launch { StateCollector(it).collectState() }
                }
            }
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    // Payload binds arrive here first. Only a ranking row that gets the ranking payload takes the
    // short path, which refreshes its loading footer from rankingStateMap; an id with no entry
    // counts as not loading. Everything else goes through super, which runs the full bind below.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val item = getItem(position)
        // A ranking payload only refreshes the section's load-more footer.
        if (payloads.contains(PAYLOAD_RANKING_SELECTION) && holder is RankingViewHolder && item is RankingRecommend) {
            holder.setLoading(rankingStateMap[item.recommendId] == true)
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts holder to the class onCreateViewHolder made for this item's view type.
        // The two when blocks must stay in step, or the cast throws.
        when (val item = getItem(position)) {
            is Banner -> (holder as BannerPageViewHolder).delegate.setItems(item.items, BannerCarouselStyle.STANDARD)
            is CarouselSection -> (holder as BannerPageViewHolder).delegate.setItems(item.items, BannerCarouselStyle.IMMERSIVE)
            is KingKong -> (holder as KingKongListHolder).adapter.bind(item.data)
            is KingKongSection -> (holder as KingKongListHolder).adapter.bind(item.data)
            is SectionHeader -> (holder as SectionHeaderViewHolder).binding.apply {
                title.text = item.title
                val accessoryRes = item.accessoryTextRes
                accessory.visibility = if (accessoryRes != null) View.VISIBLE else View.GONE
                if (accessoryRes != null) accessoryText.setText(accessoryRes)
                // The accessory's listener is created anew on each bind and bound to this item, so
                // a recycled header never acts for its previous item.
                accessory.setOnClickListener(MultiClickListener(holder, item, 0))
            }
            is SectionGap -> (holder as HomeRowViewHolder).applyTrailingSpacing(
                com.pelrarix.bwandroidvideo.R.dimen.spacing_lg, item.prevTrailingDimen,
            )
            is PageBottom -> (holder as HomeRowViewHolder).applyTrailingSpacing(
                com.pelrarix.bwandroidvideo.R.dimen.spacing_lg, item.prevTrailingDimen,
            )
            is PageTop -> (holder as HomeRowViewHolder).applyTrailingSpacing(
                com.pelrarix.bwandroidvideo.R.dimen.spacing_sm, HomeRowViewHolder.NO_SPACING,
            )
            is HorizontalRecommend -> (holder as HorizontalListViewHolder).adapter.setItems(
                item.items.mapIndexed { index, video -> Card(video, item.cardSubtitles[index]) },
            )
            is RecommendVideo -> (holder as VideoLandscapeViewHolder).binding.apply {
                val video = item.item
                // Portrait holders always load cover. Landscape holders use horizontalCover and
                // fall back to cover when it is null or empty.
                cover.load(video.horizontalCover.takeUnless { holder.isPortrait || it.isNullOrEmpty() } ?: video.cover)
                title.text = video.displayTitle
                coverUpdate.text = video.updateInfo
                coverUpdate.visibility = if (video.updateInfo.isEmpty()) View.GONE else View.VISIBLE
                // The fade behind the update text is shown and hidden together with the text.
                coverUpdateFade.visibility = coverUpdate.visibility
                root.setOnClickListener { onVideoClick(video) }
                moreBtn.setOnClickListener { onRecommendUninterested(item) }
            }
            is DailyUpdateRecommend -> (holder as DailyUpdateViewHolder).apply {
                // todaySelected comes from the adapter's state for this section, so the selected
                // tab survives recycling. onExpandedChange is a new DispatchLambda bound to this
                // item.
                state = item
                todaySelected = uiState(item.stableId).dailyUpdateTabIsToday
                onExpandedChange = DispatchLambda(this@HomeListAdapter, item, 7)
                updateView(false)
            }
            is RankingRecommend -> (holder as RankingViewHolder).apply {
                rankingData = item
                tabTitles = item.categories.map { it.name }
                tabAdapter.tabNames = tabTitles
                // A selected id that matches no category makes indexOfFirst return -1. It is
                // raised to 0, so the first tab shows as selected.
                tabAdapter.selectedIndex = item.categories.indexOfFirst { it.id == item.selectedCategoryId }.coerceAtLeast(0)
                tabAdapter.notifyDataSetChanged()
                val videos = item.categoryData.videos
                // Each page takes eight videos: 20 videos with a pageCount of 3 fill pages of 8, 8
                // and 4. A pageCount larger than the videos need leaves trailing pages empty; a
                // smaller one leaves out the videos past the last page.
                pagerAdapter.setItems(List(item.categoryData.pageCount) { page ->
                    videos.drop(page * 8).take(8)
                })
                itemCount = item.categoryData.pageCount
                // One dot a page; updateIndicator gives each its active or inactive look.
                val dots = binding.indicator
                // Dots are trimmed from the end, then added until there is one per page; dots
                // already present are reused.
                while (dots.childCount > itemCount) dots.removeViewAt(dots.childCount - 1)
                while (dots.childCount < itemCount) {
                    dots.addView(
                        View(dots.context),
                        android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            // childCount is read before addView, so the first dot gets no start
                            // margin and each later dot is spaced by spacing_sm.
                            if (dots.childCount > 0) marginStart = dots.resources.getDimensionPixelSize(com.pelrarix.bwandroidvideo.R.dimen.spacing_sm)
                        },
                    )
                }
                // The loading footer and the indicator are applied again after the pager changes,
                // so a rebind keeps both in step with the row's state.
                setLoading(rankingStateMap[item.recommendId] == true)
                updateIndicator(selectedPage)
            }
            is MixtureHero -> (holder as MixtureHeroViewHolder).binding.apply {
                // The mixture lead card loads horizontalCover, falling back to cover when that is
                // null or empty.
                cover.load(item.item.horizontalCover.takeUnless { it.isNullOrEmpty() } ?: item.item.cover)
                title.text = item.item.displayTitle
                coverUpdate.text = item.item.updateInfo
                root.setOnClickListener(MultiClickListener(holder, item.item, 29))
            }
            is ListFlowRow -> (holder as VideoListViewHolder).binding.apply {
                val video = item.item
                cover.load(video.cover)
                title.text = video.displayTitle
                // index is zero-based in the item and shown one-based: index 0 shows as 1. The
                // text is set even when the index is hidden.
                index.visibility = if (item.showIndex) View.VISIBLE else View.GONE
                index.text = (item.index + 1).toString()
                score.text = video.score.orEmpty()
                recommendText.text = video.recommendText
                // Empty parts are dropped before joining. A video with a year and a type name but
                // no area shows "year / type name", with no empty slot between them.
                meta.text = listOf(video.year.orEmpty(), video.area, video.typeName).filter { it.isNotEmpty() }.joinToString(" / ")
                root.setOnClickListener(MultiClickListener(holder, video, 28))
            }
            is LargeMovieCard -> (holder as LargeMovieViewHolder).binding.apply {
                val video = item.item
                preview.load(video.horizontalCover.takeUnless { it.isNullOrEmpty() } ?: video.cover)
                smallCover.load(video.cover)
                title.text = video.displayTitle
                subtitle.text = video.updateInfo
                blurb.text = video.blurb
                followCount.text = video.followCount
                // The follow state is carried by isSelected and changes only when an item with a
                // new isFollowing is submitted.
                followBtn.isSelected = video.isFollowing
                root.setOnClickListener(MultiClickListener(holder, item, 27))
                // The follow callback gets only the video, while close and the card click get the
                // whole card.
                followBtn.setOnClickListener { holder.onFollow(video) }
                close.setOnClickListener { holder.onUninterested(item) }
            }
            is SdkAdCard -> onBindAd(item, (holder as AdShellViewHolder).shell)
            is WatchHistoryStrip -> (holder as WatchHistoryViewHolder).watchHistoryAdapter.setItems(item.entries)
            is ImmersiveHeroCard -> (holder as ImmersiveHeroViewHolder).binding.heroBanner.setAdapter(HeroBannerAdapter(item.items))
            is TagStrip -> if (holder is TagChipsViewHolder) {
                // Chip strips take only the tag list; cloud strips also get their expanded state
                // from uiStates and a DispatchLambda bound to this item.
                holder.tagChipAdapter.setItems(item.tags)
            } else {
                (holder as TagCloudViewHolder).bind(item, uiState(item.stableId).tagCloudExpanded, DispatchLambda(this, item, 8))
            }
            is NavListCard -> (holder as NavRowViewHolder).bind(item)
            is NavEntryCard -> (holder as NavEntryViewHolder).bind(item)
            is RichListCardRow -> (holder as RichListCardViewHolder).bind(item)
            is FollowUpdatesBar -> (holder as FollowUpdatesViewHolder).bind(item)
            is SearchEntrance -> (holder as SearchEntranceHolder).bind(item)
            is VideoRankCard -> (holder as VideoRankViewHolder).updateItems(item)
            is NewFeedRow -> (holder as DiscoverFeedHolder).bind(item)
            is StackFlowCard -> (holder as DiscoverViewHolder).bind(item)
            is TopRankingCard -> bindTopRanking((holder as BindingHolder<*>).binding as ItemRecommendTopRankingBinding, item)
            is OpAdCard -> ((holder as BindingHolder<*>).binding as ItemHomeOpAdBinding).apply {
                // The click hands over the ad material itself, not the card.
                opAdImage.load(item.ad.imageUrl)
                root.setOnClickListener { onOpAdClick(item.ad) }
            }
            is BlurHeader -> (holder as BindingHolder<*>).binding.root.apply {
                // A see-through spacer over the page's blurred backdrop, heightDp tall.
                val height = (item.heightDp * resources.displayMetrics.density).toInt()
                // layoutParams is reassigned only when the height differs, because setting it
                // requests a new layout. For example, 40 dp at density 2.75 gives 110 px.
                if (layoutParams.height != height) {
                    layoutParams = layoutParams.apply { this.height = height }
                }
            }
            is LargeMovieLoadMore -> (holder as LoadMoreHolder).footer.showState(LoadingState)
            else -> Unit
        }
    }

    /** One row a video, rank first; the more row shows only when the section has a more target. */
    private fun bindTopRanking(binding: ItemRecommendTopRankingBinding, item: TopRankingCard) {
        // Rows are rebuilt on every bind. All old row views are removed, and one row per video is
        // inflated straight into the rows container.
        val inflater = LayoutInflater.from(binding.root.context)
        binding.rows.removeAllViews()
        item.items.forEachIndexed { index, video ->
            val row = ItemRecommendTopRankingRowBinding.inflate(inflater, binding.rows, true)
            // A video without its own rank is numbered by its position, so the third video shows
            // 3.
            row.rank.text = (video.rank ?: index + 1).toString()
            row.title.text = video.displayTitle
            row.subtitle.text = video.updateInfo
            row.heat.text = video.heatText
            // The heat group is hidden when the video has no heat text.
            row.heatGroup.visibility = if (video.heatText.isEmpty()) View.GONE else View.VISIBLE
            row.cover.load(video.cover)
            row.root.setOnClickListener { onVideoClick(video) }
        }
        val more = item.more
        binding.moreRow.visibility = if (more != null) View.VISIBLE else View.GONE
        binding.moreDivider.visibility = binding.moreRow.visibility
        // With no more target the listener is set to null, so a recycled row cannot open the
        // previous item's more target.
        binding.moreRow.setOnClickListener(if (more != null) View.OnClickListener { onSectionMore(more) } else null)
    }

    /** An ad row on screen: its slot learns that its host shows and which channel it is in, so it can load. */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Only ad rows react here. channelId is read from the presenter the ad binder carries, at
        // the moment the row appears.
        if (holder !is AdShellViewHolder) return
        val channelId = onBindAd.presenter.channelId
        // Both the banner slot and the feed slot are told, each only when present; a row without a
        // matching slot does nothing.
        adSlot(holder)?.run {
            banner?.onHostVisible(); banner?.onContentChanged(channelId)
            feed?.onHostVisible(); feed?.onContentChanged(channelId)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Like attach in reverse: the slot hears its host is hidden whenever the row leaves the
        // window, recycling included.
        if (holder is AdShellViewHolder) adSlot(holder)?.run { banner?.onHostHidden(); feed?.onHostHidden() }
    }

    /** The slot (cached by [AdViewBinder] in the page's FitState) whose container the row's shell holds. */
    private fun adSlot(holder: AdShellViewHolder): AdSlot? {
        // The shell's first child is the ad container the binder put there; an empty shell has no
        // slot.
        val container = holder.shell.getChildAt(0) ?: return null
        // requestSpec must be the page's ChannelAdTracker, or the cast throws. Its fitState stays
        // null until the first feed-ad bind, so rows seen before then find no slot. Slots are
        // matched by view identity, not by equality.
        val slots = ((onBindAd.presenter.requestSpec as ChannelAdTracker).fitState as FitState?)?.slots as Map<*, *>?
        return slots?.values?.firstOrNull { (it as AdSlot).view === container } as AdSlot?
    }

    // Holds the binding of a row that has no behaviour of its own; the bind casts binding to the
    // type it expects.
    private class BindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    private class LoadMoreHolder(val footer: LoadMoreFooterView) : RecyclerView.ViewHolder(footer)

    /** An empty shell the ad binder moves the section's ad view into. */
    private class AdShellViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        android.widget.FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        },
    ) {
        // The shell is the holder's root FrameLayout, full width and as tall as the ad put in it.
        val shell = itemView as android.widget.FrameLayout
    }
}
