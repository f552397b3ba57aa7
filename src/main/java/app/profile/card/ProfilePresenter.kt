/*
 * Drives the profile screen. On attach it shows the layout, starts the session, history and
 * user-id collectors, refreshes user info, decor and badge, and starts history sync. The started
 * flag stops later attaches from launching the collectors again until onDetach resets it. userId
 * caches the latest id so that refresh can reload decor without reading the flow again.
 */
package app.profile.card

import app.datastore.UserPrefsStore
import app.history.sync.HistorySyncManager
import app.profile2.ProfileLayoutLoader
import app.repository.ApiProvider
import app.repository.AuthRepository
import app.repository.WatchHistoryRepository
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.core.model.ProfileCardDecor
import com.pelrarix.bwandroidvideo.core.model.UserProfile
import com.pelrarix.bwandroidvideo.core.model.HistoryVideoItem
import com.pelrarix.bwandroidvideo.ui.feature.profile.ProfileContract
import flow.continuation.LoginState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import summary.MessageSyncer
import kotlinx.coroutines.flow.firstOrNull

class ProfilePresenter @Inject constructor(
    private val repo: WatchHistoryRepository,
    private val decorRepo: ApiProvider,
    private val authRepo: AuthRepository,
    private val session: UserPrefsStore,
    private val historySyncer: HistorySyncManager,
    private val messageBadge: MessageSyncer,
    private val loginState: LoginState,
    private val layoutRepo: ProfileLayoutLoader,
) : BasePresenter<ProfileContract.View>(),
    ProfileContract.Presenter {

    /**
     * Null until the id flow emits a value, or while it reports no user; refresh then skips
     * reloading the decor.
     */
    private var userId: Long? = null
    private var started = false

    override fun onAttach() {
        // 先展示布局
        loadLayout()
        if (!started) {
            started = true
            // 仅在首次 attach 时开始收集以下数据流
            scope.launch {
                // collectLatest drops work for an older emission as soon as a newer one arrives.
                repo.sessionFlow.collectLatest { session ->
                    view?.showUser(session as UserProfile)
                }
            }
            scope.launch {
                repo.historyFlow.collectLatest { items ->
                    view?.showHistory(items as List<HistoryVideoItem>)
                }
            }
            // 当前用户 id 变化时更新并拉取装饰
            scope.launch {
                // Each new id updates the cache and reloads the decor, and collectLatest cancels
                // any decor fetch still running for the previous id.
                session.quaternaryUserFlow.collectLatest { id ->
                    userId = id as Long?
                    view?.showUserId(id)
                    loadCardDecor(id)
                }
            }
        }
        // Unlike the collectors, refresh and the sync calls run on every attach.
        refresh()
        // 历史记录同步
        historySyncer.scheduleSync {}
        historySyncer.flushPending()
    }

    override fun onDetach() {
        started = false
    }

    override fun refresh() {
        scope.launch {
            // User info is refreshed only when the first value is a non-empty string; a null
            // value, an empty string or an empty flow skips it.
            if (!(session.secondaryUserFlow.firstOrNull() as String?).isNullOrEmpty()) {
                authRepo.refreshUserInfo()
            }
            // 有用户 id 时一并刷新装饰
            userId?.let { loadCardDecor(it) }
            view?.finishRefresh()
        }
        // The badge sync runs in its own coroutine, so it does not wait for the user-info refresh.
        refreshMessageBadge()
    }

    override fun refreshMessageBadge() {
        scope.launch {
            // 按登录态同步红点，结果为 null 时不更新
            val unread = messageBadge.syncBadge(loginState.checkLogin())
            if (unread != null) view?.showMessageBadge(unread)
        }
    }

    override fun reloadLayout() {
        loadLayout()
    }

    /**
     * 先尝试同步取得布局状态并直接展示；取不到再异步加载后展示。
     */
    private fun loadLayout() {
        // buildLayoutState is tried only once the loader is loaded; a null result also falls back
        // to the async load.
        val state = if (layoutRepo.isLoaded) layoutRepo.buildLayoutState() else null
        if (state != null) view?.showLayout(state) else scope.launch {
            view?.showLayout(layoutRepo.getLayoutState())
        }
    }

    private suspend fun loadCardDecor(id: Long?) {
        // Returns without fetching anything when no view is attached.
        val view = this.view ?: return
        val decor = if (id == null) {
            // 无用户 id：直接空态，不发装饰请求
            ProfileCardDecor.EMPTY
        } else {
            // The fetch runs on IO, and the result is shown after the call returns to the caller's
            // context.
            withContext(Dispatchers.IO) { decorRepo.fetchDecor(id) }
        }
        view.showCardDecor(decor)
    }
}
