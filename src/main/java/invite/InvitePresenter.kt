/*
 * Drives the invite page. It fetches the invite config and, for a logged-in user, that user's
 * invite status in parallel, then renders both with a progress fraction. It also pages through
 * invite records 20 at a time. The loadingPage and loadingRecords flags drop overlapping calls,
 * and refresh clears all cached state before loading again. Both load and loadRecords read
 * loggedIn, which onPageVisible sets from the current user id; onAttach watches for later changes
 * of that id.
 */
package invite

import app.datastore.UserPrefsStore
import app.download.select.SwitchingCollector
import app.repository.InviteRepo
import app.ui.presenter.BasePresenter
import app.datastore.getErrorMessage
import com.pelrarix.bwandroidvideo.core.model.invite.InviteBindSource
import com.pelrarix.bwandroidvideo.core.model.invite.InviteCodeFormat
import com.pelrarix.bwandroidvideo.core.model.invite.InviteConfig
import com.pelrarix.bwandroidvideo.core.model.invite.InviteMine
import com.pelrarix.bwandroidvideo.core.model.invite.InvitePageData
import com.pelrarix.bwandroidvideo.core.model.invite.InviteRecordItem
import com.pelrarix.bwandroidvideo.ui.feature.invite.InviteContract
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class InvitePresenter @Inject constructor(
    private val repo: InviteRepo,
    private val session: UserPrefsStore,
) : BasePresenter<InviteContract.View>(), InviteContract.Presenter {

    /**
     * Holds the last fetched config; it stays null until a fetch succeeds or after refresh, and
     * null makes onPageVisible load again.
     */
    internal var config: InviteConfig? = null

    internal var mine: InviteMine? = null

    /**
     * Holds the last record page loaded successfully; 0 means none, so the next non-reset load
     * asks for page 1.
     */
    internal var pageIndex = 0

    /**
     * Comes from the last page; once false, only a reset load fetches records.
     */
    internal var hasMore = true

    internal var loadingRecords = false

    internal var loadingPage = false

    /**
     * While false, the status fetch and all record loads are skipped.
     */
    internal var loggedIn = false

    internal var userId: Long? = null

    /** Set once the first user id has been seen, so later ones count as a switch. */
    internal var initialized = false

    private var pageVisible = false

    /**
     * Kept so refresh can cancel an in-flight record load.
     */
    internal var recordsJob: Job? = null

    /**
     * Pages accumulate here; the view gets a toList copy, so later appends do not alter what it
     * already holds.
     */
    internal val records = mutableListOf<InviteRecordItem>()

    override fun onAttach() {
        // The user-id flow's handler is SwitchingCollector mode 16: the first id is only recorded,
        // a later switch (to or from no user) clears the page and loads it again.
        scope.launch {
            (session.quaternaryUserFlow as Flow<Long?>).distinctUntilChanged().collect(SwitchingCollector(this@InvitePresenter, 16))
        }
    }

    override fun load() {
        // A call made while a page load is running is dropped, not queued.
        if (loadingPage) {
            return
        }
        loadingPage = true
        scope.launch {
            view?.showLoading()
            // The config and status requests run concurrently, and status is requested only when
            // logged in.
            val configResult = async {
                repo.fetchInvite()
            }
            val statusResult = if (loggedIn) {
                async {
                    repo.loadInviteStatus()
                }
            } else {
                null
            }
            val configValue = configResult.await()
            // A failed fetch keeps the previous value, so the page renders with older or null
            // data.
            configValue.onSuccess { con ->
                config = con
            }
            val statusValue = statusResult?.await()
            statusValue?.onSuccess { m ->
                mine = m
            }
            view?.hideLoading()
            renderPage()
            // Only one error is shown, and a config error takes precedence over a status error.
            val error = configValue.exceptionOrNull() ?: statusValue?.exceptionOrNull()
            if (error != null) {
                view?.showError(error.getErrorMessage())
            }
            loadingPage = false
        }
        // Records start loading right away, alongside the page coroutine rather than after it.
        if (loggedIn) {
            loadRecords(true)
        }
    }

    override fun refresh() {
        config = null
        mine = null
        records.clear()
        pageIndex = 0
        hasMore = true
        // Cancelling the job and clearing both flags lets the reset loads below start even if
        // older ones were still running.
        recordsJob?.cancel()
        loadingRecords = false
        loadingPage = false
        load()
    }

    fun loadRecords(reset: Boolean) {
        if (loadingRecords || !loggedIn) {
            return
        }
        if (!reset && !hasMore) {
            return
        }
        // A reset always asks for page 1; otherwise, for example, pageIndex 3 gives page 4.
        val nextPage = if (reset) 1 else pageIndex + 1
        loadingRecords = true
        recordsJob = scope.launch {
            val page = repo.fetchPage(nextPage, 20)
            // pageIndex advances only on success, so a failed page is retried with the same
            // number.
            page.onSuccess { pagePage ->
                pageIndex = nextPage
                hasMore = pagePage.hasMore
                if (reset) {
                    records.clear()
                }
                records += pagePage.list
                view?.showRecords(records.toList(), hasMore)
            }
            page.onFailure { err ->
                view?.showError(err.getErrorMessage())
            }
            loadingRecords = false
        }
    }

    override fun loadMoreRecords() {
        loadRecords(false)
    }

    override fun onPageVisible() {
        scope.launch {
            // Only the current user id is read, once; null counts as logged out.
            loggedIn = (session.quaternaryUserFlow as Flow<Long?>).first() != null
            if (!loggedIn) {
                view?.navigateToLogin()
            }
            // Loads when the config is missing, or when a logged-in user has no status yet.
            if (config == null || (loggedIn && mine == null)) {
                load()
            }
        }
    }

    override fun bindInviter(code: String, source: InviteBindSource) {
        val inviteCode = InviteCodeFormat.normalize(code)
        // The code is normalized first, and an empty result is reported without any request.
        if (inviteCode.isEmpty()) {
            view?.showBindEmptyError()
            return
        }
        scope.launch {
            repo.bindInvite(inviteCode, source).onSuccess { result ->
                view?.showBindSuccess(result.rewardLabel)
                // Reloading after a bind picks up the user's new status.
                load()
            }.onFailure { err ->
                view?.showError(err.getErrorMessage())
            }
        }
    }

    internal fun renderPage() {
        val minePage = mine
        val invitedCount = minePage?.invitedCount ?: 0
        // Progress is measured against the first tier listed only.
        val nextTier = config?.tiers.orEmpty().firstOrNull()
        // For example, 3 invited against a tier of 5 gives 0.6, and 7 against 5 is capped at 1. No
        // tier, or a tier count of 0, gives 0 and avoids dividing by zero.
        val pb = if (nextTier != null && nextTier.inviteeCount > 0)
            (invitedCount.toFloat() / nextTier.inviteeCount.toFloat()).coerceIn(0f, 1f)
        else
            0f
        view?.showPage(InvitePageData(config, mine), pb)
    }
}
