/*
 * Drives a review panel for one opened video. open resolves a review target, resets per-video
 * state, then starts a header request and the first page of the tier-filtered list. Every list
 * request carries the generation current when it was made, and loadPage drops any result whose
 * generation no longer matches, so only the latest tier selection or reset fills filterState;
 * header requests use requestCounter the same way. toggleRows rebuilds the whole row list from
 * filterState and expandedIds after each change, while editorBusy and pendingLikeIds block
 * repeated edits and likes while a call runs.
 */
package app.filter3

import app.common.state.HiddenState
import app.common.state.LoadingState
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.review.ReviewHead
import com.pelrarix.bwandroidvideo.core.model.review.ReviewItem
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTier
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoRatingState
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.review.ReviewPanelContract
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.common.paging.loadMoreState
import review.ReviewRepository
import review.ReviewSourceAdapter

/**
 * Presenter for the review panel. Holds:
 *   - the review target resolved from the opened video
 *   - the review header (own review and rating)
 *   - the tier filter and cursor pagination state, with a generation counter for stale-page drop
 *   - expanded rows and likes that are still in flight
 */
class ReviewPresenter @Inject constructor(
    internal val repo: ReviewRepository,
    private val targets: ReviewSourceAdapter,
) : BasePresenter<ReviewPanelContract.View>(), ReviewPanelContract.Presenter {
    private var target: ReviewTarget? = null
    internal var head: ReviewHead? = null
    /**
     * Bumped by each header request and by open when no target exists; a header response applies
     * only if the counter still equals the value taken at its start.
     */
    internal var requestCounter = 0
    /**
     * Set while a save or delete runs; save and deleteMyReview return early while it is true, and
     * endEditing clears it.
     */
    private var editorBusy = false
    internal var ratingState: VideoRatingState = VideoRatingState.EMPTY
    /**
     * Returns 0 until open stores the caller's function.
     */
    internal var watchedSeconds: () -> Long = { 0L }
    internal val filterState = ReviewListState().apply { tier = ReviewTier.ALL; items = emptyList() }
    /**
     * Ids of rows shown expanded; toggleExpand adds or removes them, and open clears the set.
     */
    private val expandedIds = LinkedHashSet<Long>()
    /**
     * Ids whose like call is still running; another toggleLike for the same id is ignored until
     * the first finishes.
     */
    private val pendingLikeIds = LinkedHashSet<Long>()

    override fun open(videoId: Long, seed: VideoRatingState?, watchedSeconds: () -> Long) {
        val source = targets.external
        val titleBased = source.hasContext(videoId)
        val external = source.isNegativeWithMode(videoId)
        val title = source.contexts.getById(videoId.toInt())?.title
        // Title-based sources are reviewed by their trimmed title, other non-external sources by video id.
        target = if (titleBased) {
            // A missing or all-whitespace title leaves target null.
            title?.trim()?.takeIf { it.isNotEmpty() }?.let { ReviewTarget.Title(it) }
        } else if (!external && videoId > 0L) {
            ReviewTarget.Vod(videoId)
        } else {
            null
        }
        ratingState = seed ?: VideoRatingState.EMPTY
        this.watchedSeconds = watchedSeconds
        head = null
        // Expanded rows, pending likes and the busy flag belong to the previous video and are
        // reset here.
        expandedIds.clear(); pendingLikeIds.clear(); editorBusy = false
        renderHeader()
        if (target == null) {
            // Bumping both counters makes any page or header request still running for the
            // previous video drop its result.
            ++filterState.generation; ++requestCounter
            view?.renderFilter(ReviewTier.ALL)
            view?.renderRows(listOf(ReviewRowItem.FilteredEmpty(false)))
            return
        }
        // Header and first page load concurrently; applyTier restarts the list at ALL.
        loadReviews(); applyTier(ReviewTier.ALL)
    }

    override fun currentTarget(): ReviewTarget? = target

    override fun onExternalRating(state: VideoRatingState) {
        ratingState = state
        renderHeader()
    }

    override fun applyItemUpdate(item: ReviewItem) {
        filterState.replaceItem(item)
        toggleRows()
    }

    override fun loadMore() {
        val cursor = filterState.nextCursor
        // Skipped while a page is loading, when no further page exists, or before a first page has
        // supplied a cursor.
        if (filterState.loading || !filterState.hasMore || cursor == null) return
        filterState.loading = true
        // The request keeps the current generation instead of bumping it, so a later tier change
        // discards this page.
        val request = Request(filterState.generation, filterState.tier, cursor)
        view?.renderLoadMore(LoadingState)
        val current = target ?: return
        scope.launch { loadPage(current, request) }
    }

    override fun retry() {
        if (target == null) return
        // The header is refetched only if it never loaded; the list always restarts for the
        // current tier.
        if (head == null) loadReviews()
        applyTier(filterState.tier)
    }

    override fun requestEditor() {
        if (target == null) {
            view?.showExternalUnsupported()
            return
        }
        scope.launch {
            OpenEditorAction(this@ReviewPresenter).run()
        }
    }

    override fun selectTier(tier: ReviewTier) {
        // Reselecting the current tier is ignored unless its first page failed, so the same tap
        // then acts as a retry.
        if (tier == filterState.tier && !filterState.initialFailed) return
        applyTier(tier)
    }

    internal fun applyTier(tier: ReviewTier) {
        filterState.tier = tier
        filterState.items = emptyList()
        filterState.nextCursor = null
        filterState.hasMore = false
        filterState.initialFailed = false
        filterState.loaded = false
        // Incrementing the generation invalidates every page request already in flight.
        val seq = ++filterState.generation
        filterState.loading = true
        val request = Request(seq, tier, null)
        view?.renderFilter(tier)
        // With items emptied and loading true, this renders the single Loading row and hides
        // load-more.
        toggleRows()
        val current = target ?: return
        scope.launch { loadPage(current, request) }
    }

    private suspend fun loadPage(current: ReviewTarget, request: Request) {
        val result = repo.listReviews(current, request.tier.value, request.cursor)
        // A newer tier selection or reset makes this page stale.
        if (request.generation != filterState.generation) return
        filterState.loading = false
        result
            .onSuccess { page ->
                filterState.items = if (request.cursor == null) page.items else filterState.items + page.items
                filterState.nextCursor = page.nextCursor
                filterState.hasMore = page.nextCursor != null
                filterState.loaded = true
            }
            .onFailure { error ->
                if (request.cursor == null) filterState.initialFailed = true
                else view?.showError(AppUtils.getErrorMessage(error))
            }
        toggleRows()
    }

    internal fun renderHeader() {
        // The own review stays null until a header has loaded.
        view?.renderHeader(ReviewHeaderUi(ratingState, head?.myReview))
    }

    internal fun loadReviews() {
        val current = target ?: return
        val requestSeqAtStart = ++requestCounter
        scope.launch {
            val response = repo.getReviewHead(current)
            // Only the latest header request may update the header.
            if (requestSeqAtStart != requestCounter) return@launch
            response.onSuccess {
                head = it
                renderHeader()
            }
        }
    }

    internal fun toggleRows() {
        val items = filterState.items
        val rows: List<ReviewRowItem> = when {
            // Priority: any items show as reviews; otherwise, once loading has ended after a load
            // or a first-page failure, a Failed or empty row; otherwise Loading. FilteredEmpty is
            // true only for a tier other than ALL.
            items.isNotEmpty() -> items.map { ReviewRowItem.Review(it, it.id in expandedIds) }
            !filterState.loading && (filterState.loaded || filterState.initialFailed) ->
                if (filterState.initialFailed) listOf(ReviewRowItem.Failed)
                else listOf(ReviewRowItem.FilteredEmpty(filterState.tier != ReviewTier.ALL))
            else -> listOf(ReviewRowItem.Loading)
        }
        view?.renderRows(rows)
        // Load-more is hidden while no items exist, otherwise it reflects loading and hasMore.
        view?.renderLoadMore(if (items.isEmpty()) HiddenState else loadMoreState(filterState.loading, filterState.hasMore))
    }

    internal fun endEditing() {
        editorBusy = false
        view?.setEditorBusy(false)
    }

    override fun toggleExpand(itemId: Long) {
        // add returns false when the id is already present, so each call flips the row's expanded
        // state.
        if (!expandedIds.add(itemId)) expandedIds.remove(itemId)
        toggleRows()
    }

    override fun save(stars: Int, content: String) {
        val current = target ?: return
        // Stars outside 1..5, or a save or delete already running, are ignored without feedback.
        if (stars !in 1..5 || editorBusy) return
        editorBusy = true
        view?.setEditorBusy(true)
        val text = content.trim()
        val existingId = head?.myReview?.id
        scope.launch {
            // An existing own review is saved under its id, so the list drops the old copy.
            PublishReviewAction(this@ReviewPresenter, current, stars, text, existingId).run()
        }
    }

    override fun deleteMyReview() {
        val current = target ?: return
        val myReview = head?.myReview ?: return
        if (editorBusy) return
        editorBusy = true
        view?.setEditorBusy(true)
        scope.launch {
            val result = repo.deleteReview(current, myReview.id)
            // The busy flag ends before the result is handled; on success both the header and the
            // current tier's list reload.
            endEditing()
            result
                .onSuccess { loadReviews(); applyTier(filterState.tier) }
                .onFailure { error -> view?.showError(AppUtils.getErrorMessage(error)) }
        }
    }

    override fun toggleLike(item: ReviewItem) {
        val current = target
        if (current == null) { view?.showExternalUnsupported(); return }
        scope.launch {
            // Login is checked before the id is marked pending.
            if (!repo.isLoggedIn()) { view?.showLoginRequired(); return@launch }
            val itemId = item.id
            if (!pendingLikeIds.add(itemId)) return@launch
            // The copy in the list is preferred so the toggle starts from the latest like state.
            val original = filterState.items.firstOrNull { it.id == item.id } ?: item
            // Shown right away, then corrected by the server result or rolled back on failure.
            val optimistic = original.toggledLike()
            applyItemUpdate(optimistic)
            repo.likeReview(current, original)
                .onSuccess { result -> filterState.replaceItem(optimistic.copy(likeCount = result.likeCount, isLiked = result.isLiked)) }
                .onFailure { error -> filterState.replaceItem(original); view?.showError(AppUtils.getErrorMessage(error)) }
            // The id is released after either outcome.
            pendingLikeIds.remove(item.id)
            toggleRows()
        }
    }

}
