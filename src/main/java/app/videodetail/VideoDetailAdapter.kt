/*
 * Builds the rows of a video detail page in a RecyclerView: configurable modules (title info,
 * action bar, episodes, ad slot, play sources), then an optional recommendation header,
 * recommendation cards and a load-more footer. setLayout splits a DetailLayout into ordinary
 * modules and at most one Recommend module. getItemViewType and onBindViewHolder both resolve a
 * position through the private getOrNull extension, so they agree on which module sits at each
 * row. Binding reads shared mutable fields such as pageData, themeConfig, actionState and the
 * selection indexes, which callers assign before asking for a rebind. Bound section views are kept
 * in fields for direct updates, and onViewRecycled clears them again.
 */
package app.videodetail

import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.paging.showsLoadFooter
import app.common.state.LoadMoreViewHolder
import app.common.state.LoadMoreViewHolderFactory
import app.common.state.LoadState
import app.common.state.HiddenState
import app.videodetail.action.ButtonStyle
import app.detail.binding.DetailActionBar
import app.detail.binding.EpisodeSectionView
import app.detail.binding.InfoSectionImageListener
import app.detail.binding.InfoSectionView
import app.detail.binding.SourcesSectionView
import app.detail.binding.FormatPatterns
import app.datastore.AppUtils
import ui.FontSpan
import ui.FontWeight
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.util.CoilUtils
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayout
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailModule
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.RecommendVideoItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoActionState
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailPageData
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailThemeConfig
import com.pelrarix.bwandroidvideo.databinding.ItemVideoDetailRecommendBinding
import com.pelrarix.bwandroidvideo.databinding.ViewVideoDetailRecommendHeaderBinding
import java.util.Locale
import kotlin.math.roundToInt

/**
 * spanCount is passed to LayoutUtils.setNegativeMargins for every full-width section view created
 * in onCreateViewHolder. The recommendation header and cards are inflated without it.
 */
class VideoDetailAdapter(
    val spanCount: Int,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Section click hooks read their callback from here when the click happens, so a callback set
     * after the holder was created still fires. An unset callback is skipped.
     */
    val clicks = DetailHolders()

    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder. TYPE_RECOMMEND has no
     * branch of its own there and is built by the else branch.
     */
    private val TYPE_INFO = 0
    private val TYPE_BUTTON = 1
    private val TYPE_TITLE = 2
    private val TYPE_AD = 3
    private val TYPE_HEADER = 4
    private val TYPE_RECOMMEND = 5
    private val TYPE_FOOTER_LOAD = 6
    private val TYPE_FOOTER_SOURCES = 7

    /**
     * Placed inside the ad row at bind time. It is first detached from any previous parent,
     * because a View can have only one parent. Null empties the row.
     */
    var adContainer: FrameLayout? = null

    /**
     * While null, getItemCount returns 0 and onBindViewHolder returns early, so the list stays
     * empty until page data is assigned.
     */
    var pageData: VideoDetailPageData? = null

    var selectedIndex = 0

    /**
     * Selected position in the play-sources chip list. A negative value scrolls that list to its
     * start.
     */
    var selectedEpisode = 0

    var themeConfig: VideoDetailThemeConfig? = null

    /**
     * When non-null, replaces page.actionState for the action bar, so recommend and follow flags
     * can change without replacing pageData.
     */
    var actionState: VideoActionState? = null

    /**
     * Like episodesView, infoView and sourcesView, this is set when its holder binds.
     * onViewRecycled clears it only if it still points at the recycled holder's view, so it holds
     * the most recently bound view or null.
     */
    var actionBarView: DetailActionBar? = null

    var episodesView:EpisodeSectionView?=null

    var infoView:InfoSectionView?=null

    var sourcesView: SourcesSectionView? = null

    /**
     * When non-null, applied to the info section on every bind. When null, the stars are not
     * touched.
     */
    var myRating:Int?=null


    /**
     * Holds the non-Recommend modules in layout order plus the single Recommend module; setLayout
     * rebuilds both.
     */
    val moduleLayout = DetailItems()

    var pinnedModules: List<EpisodeItem> = emptyList()

    /**
     * Cards shown after the modules. They are kept empty whenever the layout has no Recommend
     * module.
     */
    val recommendItems = mutableListOf<RecommendVideoItem>()

    /**
     * Reset to HiddenState by setRecommendItems. The footer row exists only while hasLoadMore is
     * true.
     */
    var loadState: LoadState = HiddenState
    /**
     * Applies the default layout so moduleLayout is filled before the first item count is taken.
     */
    init {
        setLayout(DetailLayout.DEFAULT)
    }

    /**
     * Only the first Recommend module is kept; further ones are dropped. Example: modules
     * [TitleInfo, Recommend, Episodes] give items [TitleInfo, Episodes] with recommend set, so the
     * header row comes right after Episodes wherever Recommend appeared in the layout.
     */
    fun setLayout(layout: DetailLayout) {
        moduleLayout.items = layout.modules.filter { it !is DetailModule.Recommend }
        moduleLayout.recommend = layout.modules.filterIsInstance<DetailModule.Recommend>().firstOrNull()
        // Without a Recommend module there is no header, so existing cards are dropped rather than
        // shown headerless.
        if (moduleLayout.recommend == null) {
            recommendItems.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * The footer needs at least one card and a load state accepted by showsLoadFooter. With no
     * cards it never appears, whatever loadState holds.
     */
    fun hasLoadMore(): Boolean = recommendItems.isNotEmpty() && showsLoadFooter(loadState)

    /**
     * Replaces the whole card list, and drops it if the current layout has no Recommend module.
     * loadState is reset to hidden, so a caller showing loading or error must assign loadState
     * after this call.
     */
    fun setRecommendItems(list: List<RecommendVideoItem>) {
        recommendItems.clear()
        if (moduleLayout.recommend != null) {
            recommendItems.addAll(list)
        }
        loadState = HiddenState
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The footer check comes first because the last position is also past the modules. There
        // getOrNull returns null, which would otherwise be reported as a card.
        if (hasLoadMore() && position == itemCount - 1) return TYPE_FOOTER_LOAD
        val module = moduleLayout.getOrNull(position)
        return when (module) {
            // Null means the position lies past the modules and the header, so the row is a
            // recommendation card.
            null -> TYPE_RECOMMEND
            is DetailModule.TitleInfo -> TYPE_INFO
            is DetailModule.ActionBar -> TYPE_BUTTON
            is DetailModule.Episodes -> TYPE_TITLE
            is DetailModule.AdSlot -> TYPE_AD
            is DetailModule.Recommend -> TYPE_HEADER
            is DetailModule.Sources -> TYPE_FOOTER_SOURCES
        }
    }
    override fun getItemCount() = when {
        pageData == null -> 0
        else -> moduleLayout.itemCount() + recommendItems.size + if (hasLoadMore()) 1 else 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val page = pageData ?: return
        // Null for card and footer rows. Each branch casts module to its own subtype and skips
        // module-specific setup when the cast fails.
        val module = moduleLayout.getOrNull(position)
        when (holder) {
            is InfoViewHolder -> {
                val view = holder.binding
                infoView=view
                (module as? DetailModule.TitleInfo)?.let { view.setDisplayOptions(it) }
                val info = page.info
                val theme = themeConfig
                val binding = view.binding
                binding.title.text = info.title
                view.tags = info.tags
                view.themeConfig = theme
                // Theme colors take priority, with color resources as fallback. The synopsis color
                // also tints the chevron so the two always match.
                binding.title.setTextColor(theme?.title ?: ContextCompat.getColor(view.context, 2131099903))
                val synopsisColor = theme?.synopsis ?: ContextCompat.getColor(view.context, 2131099899)
                binding.synopsisText.setTextColor(synopsisColor)
                binding.synopsisChevron.imageTintList = ColorStateList.valueOf(synopsisColor)
                view.refreshTags()
                val titleImageUrl = theme?.titleImageUrl ?: ""
                // Incrementing titleImageRequestId gives this bind a number different from earlier
                // binds. The same number and URL are stored on the view and handed to
                // InfoSectionImageListener together with the view.
                val requestId = view.titleImageRequestId + 1
                view.titleImageRequestId = requestId
                view.titleImageUrl = titleImageUrl
                // Any earlier request is disposed and the image is cleared and hidden with the
                // text title shown, so a reused view never keeps an old image. With no theme or an
                // empty URL, nothing is loaded and the text title stays.
                CoilUtils.dispose(binding.titleImage)
                binding.titleImage.setImageDrawable(null)
                binding.titleImage.visibility = View.GONE
                binding.title.visibility = View.VISIBLE
                if (titleImageUrl.isNotEmpty()) {
                    val titleImage = binding.titleImage
                    val loader = SingletonImageLoader.get(titleImage.context)
                    val builder = ImageRequest.Builder(titleImage.context)
                        .data(titleImageUrl)
                        .target(titleImage)
                    builder.listener(InfoSectionImageListener(requestId, view, titleImageUrl, requestId, titleImageUrl))
                    loader.enqueue(builder.build())
                }
                if (myRating != null) {
                    view.setRatingMyStars(myRating!!)
                }

            }
            is ButtonViewHolder -> {
                val view = holder.binding
                actionBarView = view
                (module as? DetailModule.ActionBar)?.let { view.bindButtons(it.buttons, it.showLabel, it.iconSizeDp) }
                // Flags are assigned before the loop below, so each updateButton call runs after
                // the new selection state and theme are in place.
                val state = actionState ?: page.actionState
                val theme = themeConfig
                view.labelSelected[ButtonStyle.RECOMMEND] = state.isRecommend
                view.labelSelected[ButtonStyle.FOLLOW] = state.isCollect
                view.theme = theme
                // Redraws every button currently held in buttonViews, not only the recommend and
                // follow ones.
                for (type in view.buttonViews.keys) {
                    view.updateButton(type)
                }

            }

            is TitleViewHolder -> {
                episodesView = holder.binding
                // Episodes come from pinnedModules, not from pageData; the selection is
                // selectedIndex and the remarks come from the page info.
                holder.binding.updateSection(
                    pinnedModules,
                    selectedIndex,
                    page.info.remarks,
                    themeConfig
                )
            }

            is FooterViewHolder -> {
                val view = holder.binding
                sourcesView = view
                (module as? DetailModule.Sources)?.let { s ->
                    val selected = selectedEpisode
                    val theme = themeConfig
                    // One chip per play source, holding its episode count. With no sources the row
                    // is collapsed to height 0 as well as GONE, so it leaves no gap in the grid.
                    val chips = page.playSources.map { SourceChip(it.name, it.episodes.size) }
                    val empty = chips.isEmpty()
                    view.visibility = if (!empty) View.VISIBLE else View.GONE
                    val layoutParams = view.layoutParams
                    layoutParams.height = if (empty) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
                    view.layoutParams = layoutParams
                    val title = s.title
                    val binding = view.binding
                    // A null title falls back to a string resource, an empty title hides the title
                    // view, and any other text is shown as given.
                    if (title == null) {
                        binding.sourcesTitle.setText(2131886513)
                    } else {
                        binding.sourcesTitle.text = title
                    }
                    binding.sourcesTitle.visibility =
                        if (title != null && title.isEmpty()) View.GONE else View.VISIBLE
                    val highlightColor = theme?.episodeSelectedText
                        ?: ContextCompat.getColor(view.context, 2131099890)
                    val context = view.context
                    val hint = s.hint
                    // A non-null hint is used when non-empty, while an empty hint yields null and
                    // hides the hint view. Only a null hint builds the default text with
                    // highlighted names.
                    val hintText: CharSequence? = if (hint != null) {
                        hint.takeIf { it.isNotEmpty() }
                    } else {
                        val names = listOf(context.getString(2131886512), context.getString(2131886511))
                        val template = context.getString(2131886510)
                        val builder = SpannableStringBuilder()
                        // Index in template up to which text has already been appended to builder.
                        var copied = 0
                        // Each match's first group is a 1-based index into names; the name is inserted highlighted.
                        for (match in FormatPatterns.PLACEHOLDER_PATTERN.findAll(template)) {
                            // Example: a match whose group is 2 inserts the second name. A group
                            // of 3 finds no name, so copied does not advance and the placeholder
                            // text is later copied verbatim with the following plain segment.
                            val name = names.getOrNull(match.groupValues[1].toInt() - 1)
                            if (name != null) {
                                builder.append(template, copied, match.range.first)
                                val start = builder.length
                                builder.append(name)
                                builder.setSpan(ForegroundColorSpan(highlightColor), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                builder.setSpan(FontSpan(FontWeight.SEMIBOLD), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                copied = match.range.last + 1
                            }
                        }
                        // Appends the text after the last replaced placeholder, or the whole
                        // template when nothing was replaced.
                        builder.append(template, copied, template.length)
                        builder
                    }
                    binding.sourcesHint.text = hintText
                    binding.sourcesHint.visibility = if (hintText != null) View.VISIBLE else View.GONE
                    // The header stays visible while either the title or the hint is showing.
                    binding.sourcesHeader.visibility =
                        if (binding.sourcesTitle.visibility == View.VISIBLE || hintText != null) View.VISIBLE else View.GONE
                    binding.sourcesTitle.setTextColor(
                        theme?.episodeHeader ?: ContextCompat.getColor(view.context, 2131099888)
                    )
                    binding.sourcesHint.setTextColor(
                        theme?.subtextFaint ?: ContextCompat.getColor(view.context, 2131099898)
                    )
                    // Called after both texts, visibilities and colors are set.
                    view.fitHintText()
                    val adapter = view.adapter
                    // When the chips and theme equal what the inner adapter holds, only the
                    // selection is updated, avoiding a full reload and scroll. Otherwise
                    // everything is replaced and the list scrolls to the selection.
                    if (chips == adapter.chips && theme == adapter.themeConfig) {
                        adapter.setSelectedIndex(selected)
                    } else {
                        adapter.chips = chips
                        adapter.selectedIndex = selected
                        adapter.themeConfig = theme
                        adapter.notifyDataSetChanged()
                        binding.sourcesList.scrollToPosition(if (selected < 0) 0 else selected)
                    }
                }
            }
            is FrameViewHolder -> {
                val container = adContainer
                val itemView = holder.itemView
                // The ad row applies marginTopDp as top padding rather than margin. Example: 12 dp
                // at density 2.0 gives 24 px; no module gives 0.
                val marginTopDp = module?.marginTopDp
                val paddingTop = if (marginTopDp == null) {
                    0
                } else {
                    (marginTopDp * itemView.resources.displayMetrics.density).roundToInt()
                }
                val group = holder.itemView as ViewGroup
                // Padding is reset only when it differs, which avoids an extra layout pass on
                // every rebind.
                if (group.paddingTop != paddingTop) {
                    group.setPadding(0, paddingTop, 0, 0)
                }
                if (container == null) {
                    group.removeAllViews()
                } else if (container.parent !== group) {
                    (container.parent as? ViewGroup)?.removeView(container)
                    group.removeAllViews()
                    group.addView(container)
                }
            }
            is RecommendHeaderViewHolder -> {
                // Same convention as the sources title: null uses the default resource, and empty
                // collapses the header to height 0 and GONE.
                val title =
                    (moduleLayout.recommend?.title)
                val theme = themeConfig
                val hidden = title != null && title.isEmpty()
                holder.itemView.visibility = if (!hidden) View.VISIBLE else View.GONE
                val height = if (hidden) 0 else holder.itemView.resources.getDimensionPixelSize(2131165798)
                val layoutParams = holder.itemView.layoutParams
                layoutParams.height = height
                holder.itemView.layoutParams = layoutParams
                if (!hidden) {
                    val binding = holder.binding
                    if (title != null) {
                        binding.recommendTitle.text = title
                    } else {
                        binding.recommendTitle.setText(2131886506)
                    }
                    binding.recommendTitle.setTextColor(
                        theme?.recommendTitle ?: ContextCompat.getColor(holder.itemView.context, 2131099896)
                    )
                }
            }

            is RecommendViewHolder -> {
                // Cards follow the module rows, so the card index is the position minus
                // moduleLayout.itemCount(). Only positions without a module reach this holder.
                val item = recommendItems[position - moduleLayout.itemCount()]
                val theme = themeConfig
                val onClick = clicks.recommend
                val binding = holder.binding
                val context = binding.root.context
                val cover = binding.cover
                val loader = SingletonImageLoader.get(cover.context)
                val builder = ImageRequest.Builder(cover.context)
                    .data(item.coverUrl)
                    .target(cover)
                // The same drawable serves as placeholder and as the error image.
                builder.placeholder(2131231052)
                builder.error(2131231052)
                loader.enqueue(builder.build())
                AppUtils.renderCardTags(item.cornerTags, binding.coverContainer)
                binding.title.text = item.title
                // At most two parts: the score to one decimal when positive, then the first
                // non-empty of play count (through a format resource), update info or duration.
                // Example: score 7.86, no play count or update info, duration 45:00 gives 7.9 ·
                // 45:00. Locale.US keeps the decimal point.
                val parts = buildList {
                    if (item.score > 0.0) {
                        add(String.format(Locale.US, "%.1f", item.score))
                    }
                    if (item.playCountText.isNotEmpty()) {
                        add(context.getString(2131886489, item.playCountText))
                    } else if (item.updateInfo.isNotEmpty()) {
                        add(item.updateInfo)
                    } else if (item.duration.isNotEmpty()) {
                        add(item.duration)
                    }
                }
                binding.subtitle.text = parts.joinToString(" \u00b7 ")
                binding.title.setTextColor(theme?.recommendCardTitle ?: ContextCompat.getColor(context, 2131099895))
                binding.subtitle.setTextColor(theme?.recommendCardSubtitle ?: ContextCompat.getColor(context, 2131099894))
                // clicks.recommend was read at bind time, so a callback assigned later reaches a
                // card only after it rebinds.
                binding.root.setOnClickListener { onClick?.invoke(item) }
            }
            is LoadMoreViewHolder -> holder.bind(loadState)
        }

        // The top margin comes from the module's marginTopDp. Cards and the footer have no module,
        // and a sources row with no chips is collapsed; all of these get 0, so they add no gap.
        val top = when {
            holder is FooterViewHolder && holder.binding.adapter.chips.isEmpty() -> null
            module == null -> null
            else -> module.marginTopDp
        }
        // The ad row is skipped because it already applied marginTopDp as padding. Layout params
        // are reassigned only when the margin changes.
        if (holder !is FrameViewHolder) {
            val itemView = holder.itemView
            val params = itemView.layoutParams as? RecyclerView.LayoutParams
            if (params != null) {
                val margin = if (top == null) {
                    0
                } else {
                    (top * itemView.resources.displayMetrics.density).roundToInt()
                }
                if (params.topMargin != margin) {
                    params.topMargin = margin
                    itemView.layoutParams = params
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_INFO -> {
                val ctx = parent.context
                val int: InfoSectionView =
                    InfoSectionView(ctx)
                // Each full-width section gets negative margins from spanCount. Its listeners
                // forward to the matching callbacks in clicks.
                LayoutUtils.setNegativeMargins(int, spanCount)
                int.onSynopsisClick = { clicks.header?.invoke() }
                int.onRatingPillClick = { clicks.tags?.invoke() }
                int.onHeatPillClick = { clicks.actions?.invoke() }
                InfoViewHolder(int)
            }

            TYPE_BUTTON -> {
                val ctx = parent.context
                val view =
                    DetailActionBar(ctx)
                LayoutUtils.setNegativeMargins(view, spanCount)
                view.onActionClick = { clicks.chips?.invoke(it) }
                ButtonViewHolder(view)
            }

            TYPE_TITLE -> {
                val ctx = parent.context
                val view =
                    EpisodeSectionView(ctx)
                LayoutUtils.setNegativeMargins(view, spanCount)
                view.onEpisodeClick = { clicks.episodes?.invoke(it) }
                view.onMoreClick = { clicks.title?.invoke() }
                TitleViewHolder(view)
            }

            TYPE_FOOTER_SOURCES -> {
                val ctx = parent.context
                val view = SourcesSectionView(ctx)
                LayoutUtils.setNegativeMargins(view, spanCount)
                view.onSourceClick = { clicks.recommendHeader?.invoke(it) }
                FooterViewHolder(view)
            }

            TYPE_HEADER -> {
                val view = ViewVideoDetailRecommendHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RecommendHeaderViewHolder(
                    view
                )
            }

            TYPE_AD -> {
                val ctx = parent.context
                val view = FadeOutLayout(ctx, FadeOutLayout.TYPE_DEFAULT, 0)
                // Layout params are set by hand because this view is built in code, not inflated
                // against the parent. It is full width and wraps its content's height.
                view.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                FrameViewHolder(view)
            }

            TYPE_FOOTER_LOAD -> LoadMoreViewHolderFactory.create(parent)

            else -> {
                // Any other type, including TYPE_RECOMMEND, inflates a recommendation card.
                val view = ItemVideoDetailRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RecommendViewHolder(
                    view
                )
            }
        }
    }

    /**
     * Indexes below items.size return that module. Index items.size returns the Recommend module,
     * which forms the header row, when one exists; anything else is null. Example: with three
     * modules and a Recommend module, 2 gives the third module, 3 gives Recommend and 4 gives
     * null.
     */
    private fun DetailItems.getOrNull(index: Int): DetailModule? = items.getOrNull(index) ?: if (recommend != null && index == items.size) recommend else null


    /**
     * A stored section view is cleared only if it belongs to the holder being recycled. A newer
     * holder of the same type may have bound since, and its reference is kept.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is InfoViewHolder -> {
                if (infoView === holder.binding) infoView = null
            }
            is ButtonViewHolder -> {
                if (actionBarView === holder.binding) actionBarView = null
            }
            is TitleViewHolder -> {
                if (episodesView === holder.binding) episodesView = null
            }
            is FooterViewHolder -> {
                if (sourcesView === holder.binding) sourcesView = null
            }

        }
        super.onViewRecycled(holder)
    }
}
