/*
 * Runs a paged message list for one category, holding either interaction or broadcast items
 * depending on the bound entry type. bind must run before start, or the defaults are used: the
 * comment-reply category with the interaction type. start refreshes from page 1, and the scroll
 * listener calls loadMore for the pages after it. loadMessages and loadMore share pagingState: its
 * loading flag blocks overlapping page requests, and hasMore stops them once the repository
 * reports the end. Fetched pages build up in in-memory lists, and each render gets a copy.
 */
package messageui

import app.common.state.HiddenState
import app.common.state.LoadingState
import app.repository.MessageRepository
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.core.model.message.BroadcastMessageItem
import com.pelrarix.bwandroidvideo.core.model.message.InteractionMessageItem
import com.pelrarix.bwandroidvideo.core.model.message.MessageCategoryKey
import com.pelrarix.bwandroidvideo.core.model.message.MessageEntryType
import com.pelrarix.bwandroidvideo.ui.feature.message.MessageListContract
import flow.continuation.LoginState
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.common.paging.loadMoreState
import paging.PagingState

class MessageListPresenter @Inject constructor(
    private val repo: MessageRepository,
    private val loginState: LoginState
) : BasePresenter<MessageListContract.View>(), MessageListContract.Presenter {

    private var categoryKey: String = MessageCategoryKey.COMMENT_REPLY.raw
    private var entryType: MessageEntryType = MessageEntryType.INTERACTION
    /**
     * hasMore starts true so loadMore is allowed before the first response arrives.
     */
    private val pagingState = PagingState().apply { hasMore = true }
    private val interactions = mutableListOf<InteractionMessageItem>()
    private val broadcasts = mutableListOf<BroadcastMessageItem>()
    /**
     * Limits the forced status fetch to the first start, while every start still refreshes the
     * list.
     */
    private var started = false

    override fun bind(categoryKey: String, entryType: MessageEntryType) {
        this.categoryKey = categoryKey
        this.entryType = entryType
    }

    override fun start() {
        if (!started) {
            started = true
            scope.launch {
                if (loginState.isLoggedIn()) {
                    // Signed-out users skip this status refresh, and its result is not used here.
                    repo.fetchStatus(categoryKey, force = true)
                }
            }
        }
        scope.launch { loadMessages(true) }
    }

    override fun loadMore() {
        // Stops a second page request while one is still loading, and any request after the last
        // page was reached.
        if (!pagingState.loading && pagingState.hasMore) {
            scope.launch { loadMessages(false) }
        }
    }

    override fun onInteractionClick(item: InteractionMessageItem) {
        attachedView?.routeInteraction(item)
    }

    override fun onBroadcastClick(item: BroadcastMessageItem) {
        attachedView?.openBroadcastDetail(item)
    }

    private suspend fun loadMessages(refresh: Boolean) {
        // A refresh resets paging first, so it can go ahead even if an earlier page load has not
        // finished.
        if (refresh) {
            pagingState.page = 0
            pagingState.hasMore = true
            pagingState.loading = false
            attachedView?.showLoading()
        } else {
            attachedView?.renderLoadMoreState(LoadingState)
        }

        pagingState.loading = true
        // A refresh always asks for page 1. Otherwise, once page 2 is stored, the next request is
        // for page 3.
        val nextPage = if (refresh) 1 else pagingState.page + 1

        // Any entry type other than INTERACTION loads broadcasts through fetchPage, while
        // interactions use fetchDetail. Both ask for 20 items per page.
        if (entryType != MessageEntryType.INTERACTION) {
            val result = repo.fetchPage(categoryKey, nextPage, 20)
            // The old items are cleared only after a successful refresh, so a failed refresh keeps
            // showing them.
            result.onSuccess { page ->
                if (refresh) broadcasts.clear()
                broadcasts.addAll(page.items)
                // The stored page number comes from the response rather than nextPage, so the next
                // request continues from the page the repository actually returned.
                pagingState.page = page.page
                pagingState.hasMore = page.hasMore
                pagingState.loading = false

                // A copy is passed so the view never holds the mutable list that later pages are
                // added to.
                attachedView?.renderBroadcasts(broadcasts.toList())
                attachedView?.showEmpty(broadcasts.isEmpty())
                attachedView?.renderLoadMoreState(loadMoreState(false, page.hasMore))
            }
            result.onFailure {
                handleLoadError(refresh)
            }
        } else {
            val result = repo.fetchDetail(categoryKey, nextPage, 20)
            result.onSuccess { page ->
                if (refresh) interactions.clear()
                interactions.addAll(page.items)
                pagingState.page = page.page
                pagingState.hasMore = page.hasMore
                pagingState.loading = false

                attachedView?.renderInteractions(interactions.toList())
                attachedView?.showEmpty(interactions.isEmpty())
                attachedView?.renderLoadMoreState(loadMoreState(false, page.hasMore))
            }
            result.onFailure {
                handleLoadError(refresh)
            }
        }

        // Only a refresh showed the full-screen loading indicator, so only a refresh hides it,
        // after either success or failure.
        if (refresh) {
            attachedView?.hideLoading()
        }
    }

    /**
     * Clears the loading flag so a later loadMore can retry, hides the footer and shows an error.
     * On a refresh, it shows the empty state only when both item lists are empty.
     */
    private fun handleLoadError(refresh: Boolean) {
        pagingState.loading = false
        attachedView?.renderLoadMoreState(HiddenState)
        attachedView?.showError("")
        if (refresh) {
            attachedView?.showEmpty(interactions.isEmpty() && broadcasts.isEmpty())
        }
    }
}
