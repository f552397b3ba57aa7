/*
 * Keeps the comment panel state for one video and turns it into rows for the view. Each load sets
 * `loading`, then launches a job object that gets this presenter and works on its internal fields.
 * Likes change the list at once and are settled when the server answers. Reply expansion is
 * tracked per comment in `repliesStates`, and `renderState` combines that map with `comments` to
 * build each row. `init` or `reset` must set `videoId` before any load, because every repository
 * call and title lookup reads it.
 */
package app.videodetail.comment

import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportReason
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentSort
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.comment.VideoCommentsContract
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.presenter.BasePresenter
import app.repository.CommentRepository
import app.rulemode.RuleModeGate
import app.common.state.HiddenState
import app.common.state.LoadingState
import app.util3.AppUtils.Companion.getErrorMessage

class VideoCommentsPresenter @Inject constructor(
    internal val repo: CommentRepository,
    internal val external: RuleModeGate
) : BasePresenter<VideoCommentsContract.View>(), VideoCommentsContract.Presenter {

    /**
     * Stays 0 until `init` or `reset` runs.
     */
    internal var videoId: Long = 0
    internal var comments: List<VideoCommentItem> = emptyList()
    internal var sort: VideoCommentSort = VideoCommentSort.HOT
    internal var page: Int = 0
    internal var hasMore: Boolean = false
    internal var commentCount: Int = 0
    /**
     * Guards both first-page fetches and `loadMore`, so only one page job runs at a time; in this
     * class only `applySort` and `reset` clear it.
     */
    internal var loading: Boolean = false
    internal var firstPageLoaded: Boolean = false
    /**
     * True when the running fetch started from `onDetailShown`; a manual fetch that arrives during
     * that load sets it back to false.
     */
    internal var refreshRequested: Boolean = false
    /**
     * Comment ids whose like request is still running; `toggleLike` ignores any id already in the
     * set.
     */
    private val likingIds: MutableSet<Int> = mutableSetOf()
    private var fetchJob: Job? = null
    /**
     * An entry exists only while a comment is expanded; without one, the row shows up to 3 inline
     * replies from the comment itself.
     */
    internal val repliesStates: MutableMap<Int, PlayerState<List<VideoCommentItem>>> = mutableMapOf()

    override fun onAttach() {
        scope.launch {
            LoadSelfAvatarJob(this@VideoCommentsPresenter).run()
        }
    }

    override fun init(videoId: Long) {
        this.videoId = videoId
    }

    override fun reset(videoId: Long) {
        this.videoId = videoId
        comments = emptyList()
        sort = VideoCommentSort.HOT
        page = 0
        hasMore = false
        commentCount = 0
        loading = false
        firstPageLoaded = false
        refreshRequested = false
        likingIds.clear()
        repliesStates.clear()
        view?.setRefreshing(false)
        view?.showSort(sort)
        view?.renderLoadMoreState(HiddenState)
        renderState()
    }

    /**
     * Acts only when the gate has a title for this video. Once the first page is loaded it only
     * shows the count again, and only when the count is positive.
     */
    override fun onDetailShown() {
        if (videoId.getVideoTitle() == null) return
        if (firstPageLoaded) {
            if (commentCount > 0) {
                view?.showCommentCount(commentCount)
            }
            return
        }
        if (loading) return
        fetchComments(fromRefresh = true)
    }

    override fun loadFirstPageIfNeeded() {
        if (firstPageLoaded) return
        fetchComments(fromRefresh = false)
    }

    /**
     * Sets `loading` before it launches the job, so a second call made at once returns early.
     */
    override fun loadMore() {
        if (!hasMore || loading) return
        loading = true
        view?.renderLoadMoreState(LoadingState)
        fetchJob = scope.launch {
            LoadMoreCommentsJob(this@VideoCommentsPresenter, videoId).run()
        }
    }

    override fun refresh() {
        fetchComments(fromRefresh = false)
    }

    /**
     * Resetting `page` and `firstPageLoaded` makes the next fetch start from the first page of the
     * new sort.
     */
    override fun applySort(newSort: VideoCommentSort) {
        if (newSort == sort) return
        sort = newSort
        view?.showSort(sort)
        page = 0
        hasMore = false
        firstPageLoaded = false
        // A load for the previous sort is dropped so its results are not shown.
        if (fetchJob?.isActive == true) {
            fetchJob?.cancel()
            // Without this, `fetchComments` would see `loading` still true and skip loading the
            // new sort.
            loading = false
        }
        fetchComments(fromRefresh = false)
    }

    /**
     * A null parent means a top-level comment; notice items cannot be replied to.
     */
    override fun requestCompose(parent: VideoCommentItem?) {
        if (parent?.isNotice == true) return
        if (external.isSuppressed(videoId)) {
            view?.showExternalUnsupported()
            return
        }
        scope.launch {
            ActivateReplyInputJob(this@VideoCommentsPresenter, parent).run()
        }
    }

    override fun postComment(content: String, parentId: Int?) {
        val message = content.trim()
        // Input that is only whitespace is dropped; otherwise the trimmed text is posted.
        if (message.isEmpty()) return
        scope.launch {
            PostCommentJob(this@VideoCommentsPresenter, message, parentId).run()
        }
    }

    override fun requestReport(item: VideoCommentItem) {
        if (item.isNotice) return
        scope.launch {
            ShowReportSheetJob(this@VideoCommentsPresenter, item).run()
        }
    }

    override fun submitReport(commentId: Int, reason: VideoCommentReportReason, desc: String?) {
        scope.launch {
            val isUgcIncentive = videoId.getVideoTitle() != null
            repo.reportComment(
                commentId = commentId,
                reason = reason,
                detail = desc,
                isExternalSource = isUgcIncentive
            ).onSuccess {
                view?.showReportSuccess()
            }.onFailure { error ->
                view?.showError(getErrorMessage(error))
            }
        }
    }

    /**
     * The like is shown at once. For example, an unliked item with 5 likes is shown liked with 6;
     * on success the server's values replace that, and on failure the original item comes back.
     * The `max(0, …)` keeps an unlike at 0 from going to -1.
     */
    override fun toggleLike(item: VideoCommentItem) {
        if (!item.isLikeEnabled) return
        val index = comments.indexOfFirst { it.id == item.id }
        if (index < 0) return
        if (!likingIds.add(item.id)) return

        val original = comments[index]
        val nextLiked = !original.isLiked
        val nextLikeCount = max(0, original.likeCount + if (nextLiked) 1 else -1)
        replaceComment(item.id, original.copy(isLiked = nextLiked, likeCount = nextLikeCount))
        renderState()
        scope.launch {
            val isUgcIncentive = videoId.getVideoTitle() != null
            repo.postCommentLike(
                commentId = item.id,
                isLike = nextLiked,
                videoId = videoId.toInt(),
                isExternalSource = isUgcIncentive
            ).onSuccess { result ->
                replaceComment(
                    item.id,
                    original.copy(isLiked = result.isLiked, likeCount = result.likeCount)
                )
                renderState()
            }.onFailure { error ->
                replaceComment(item.id, original)
                renderState()
                view?.showError(getErrorMessage(error))
            }
            likingIds.remove(item.id)
        }
    }

    /**
     * There are three cases: a page is loading, so the call is ignored; all replies are loaded, so
     * they collapse; otherwise the next reply page is loaded.
     */
    override fun toggleReplies(commentId: Int) {
        if (comments.none { it.id == commentId }) return
        val state = repliesStates[commentId]
        // muted: a reply page is being loaded
        if (state?.muted == true) return

        // paused == false: all replies are loaded, so the toggle collapses them
        if (state != null && !state.paused) {
            repliesStates.remove(commentId)
            renderState()
            return
        }

        val nextState = state ?: PlayerState<List<VideoCommentItem>>().also {
            it.value = emptyList()
            it.paused = true
            repliesStates[commentId] = it
        }
        nextState.muted = true

        scope.launch {
            // For example, after page 1 has loaded `position` is 1, so this call asks for page 2.
            val nextPage = nextState.position + 1
            val isUgcIncentive = videoId.getVideoTitle() != null
            repo.loadReplies(
                commentId = commentId,
                page = nextPage,
                pageSize = 20,
                refresh = isUgcIncentive
            ).onSuccess { result ->
                val merged = nextState.value + result.items
                // `distinctBy` keeps the first copy of each id, so overlapping pages add no
                // duplicate rows.
                nextState.value = merged.distinctBy { it.id }
                nextState.position = result.page
                // Once the server reports no more pages, the next toggle collapses the replies.
                nextState.paused = result.hasMore
                nextState.muted = false
                renderState()
            }.onFailure { error ->
                nextState.muted = false
                // If the first page fails, the entry is removed so the row goes back to its
                // collapsed preview; replies that already loaded are kept.
                if (nextState.value.isEmpty()) {
                    repliesStates.remove(commentId)
                }
                renderState()
                view?.showError(getErrorMessage(error))
            }
        }
    }

    /**
     * Rebuilds every row from `comments` and `repliesStates`. A comment with `replyCount` 5 shows
     * 3 inline replies and a toggle; with 3 replies it shows no toggle.
     */
    internal fun renderState() {
        view?.showComments(
            comments.map { comment ->
                val replies = if (comment.isNotice) {
                    emptyList()
                } else {
                    repliesStates[comment.id]?.value ?: comment.replies.take(3)
                }
                VideoCommentRow(
                    comment = comment,
                    replies = replies,
                    expanded = repliesStates[comment.id] != null,
                    showToggle = !comment.isNotice && comment.replyCount > 3,
                    collapsible = repliesStates[comment.id]?.paused == false,
                    loadingReplies = repliesStates[comment.id]?.muted == true
                )
            }
        )
        view?.showEmpty(comments.isEmpty())
    }

    /**
     * A call made during a load is not queued: it only stops the refresh indicator, and a manual
     * call also clears `refreshRequested`.
     */
    fun fetchComments(fromRefresh: Boolean) {
        if (loading) {
            if (!fromRefresh) {
                refreshRequested = false
            }
            view?.setRefreshing(false)
            return
        }
        loading = true
        refreshRequested = fromRefresh
        fetchJob = scope.launch {
            RefreshCommentsJob(this@VideoCommentsPresenter, videoId).run()
        }
    }

    /**
     * Replaces every item with a matching id; if the id is no longer in the list, for example
     * after a reset, nothing changes.
     */
    internal fun replaceComment(id: Int, replacement: VideoCommentItem) {
        comments = comments.map { item ->
            if (item.id == id) replacement else item
        }
    }

    /**
     * Gives the job classes access to the private title lookup.
     */
    internal fun findVideoTitle(id: Long): String? = id.getVideoTitle()

    private fun Long.getVideoTitle(): String? {
        // Returns null when the gate has no context for this id.
        return if (external.hasContext(this)) external.contexts.getById(this.toInt())?.title else null
    }
}
