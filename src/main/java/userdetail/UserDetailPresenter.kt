/*
 * Backs the user detail screen: it loads a user's profile and tab statistics, then fills three
 * paged tabs, and applies follow, like and barrage-delete actions to local state before the server
 * answers. start or retryInitialLoad triggers loadProfileIfNeeded, which sets started only after
 * profile and stats both arrive; after that, loadMore pages each tab through loadTabPage. Each tab
 * keeps its items in tabItems and its paging cursor in tabPagingStates, and replaceTabItems resets
 * both together. Every mutation copies the list before handing it to the view, and on a failed
 * request restores the earlier snapshot.
 */
package userdetail

import app.common.paging.loadMoreState
import app.common.state.LoadingState
import app.common.state.TextResError
import app.mapper.UserDetailMapper
import app.repository.DeleteDanmakuCoroutine
import app.repository.LikeRatingCoroutine
import app.repository.CommentLikeAction
import app.repository.loadHome
import app.repository.loadMoreBarrages
import app.repository.UserCommentPageLoader
import app.repository.loadMoreRatings
import app.repository.UserDetailRepository
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserBarrageItem
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailPageData
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailProfile
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTabStats
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDynamicItem
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserGender
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserRatingItem
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.UserDetailContract
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * 个人中心 Presenter
 *
 * 负责首次 profile 加载、按 tab 分页、关注/点赞/屏蔽弹幕的乐观更新与错误回滚。
 */
class UserDetailPresenter @Inject constructor(
    internal val repository: UserDetailRepository,
) : BasePresenter<UserDetailContract.View>(), UserDetailContract.Presenter {

    companion object {
        /**
         * Used both as the home-request size and as the page size for every tab, so it also
         * decides when a first page counts as full in replaceTabItems.
         */
        private const val PAGE_SIZE = 10
    }

    /**
     * Stays 0 until start is called; every repository call reads it, so start must run before any
     * load.
     */
    internal var userId: Long = 0L
    /**
     * Becomes true only after profile and stats have both loaded, so it gates the early returns in
     * start and retryInitialLoad.
     */
    internal var started = false
    /**
     * Kept so that a second trigger while a load is still running is dropped instead of starting a
     * parallel load.
     */
    private var loadJob: Job? = null
    /**
     * Null until the first load succeeds; the follow and edit actions return early while it is
     * null.
     */
    internal var profile: UserDetailProfile? = null
    internal var stats: UserDetailTabStats? = null
    /**
     * Holds the mutable items for each tab. The view only ever receives toList copies, so later
     * edits here never change a list the view already holds.
     */
    internal val tabItems = UserDetailTab.entries.associateWith { mutableListOf<Any>() }
    /**
     * For each tab, tab holds the last loaded page number, starting at 1, together with the
     * loading and hasMore flags.
     */
    private val tabPagingStates = UserDetailTab.entries.associateWith { DetailPageState().apply { tab = 1 } }

    /**
     * userId is stored even when started is already true, so a later load or action uses the
     * newest id without reloading the profile.
     */
    override fun start(userId: Long) {
        this.userId = userId
        if (started) return
        if (profile == null) {
            attachedView?.showPlaceholderSkeleton()
        }
        loadProfileIfNeeded()
    }

    /**
     * Does nothing once started is true. After that, failures are shown per tab and retried
     * through loadMore.
     */
    override fun retryInitialLoad() {
        if (started) return
        attachedView?.showPlaceholderSkeleton()
        loadProfileIfNeeded()
    }

    /**
     * Drops the call while that tab is loading or has no further pages, so repeated scroll
     * triggers make at most one request at a time.
     */
    override fun loadMore(tab: UserDetailTab) {
        val st = tabPagingStates.getValue(tab)
        if (st.loading || !st.hasMore) return
        st.loading = true
        attachedView?.setLoadMore(tab, LoadingState)
        // The cursor moves only after a successful load. For example, with tab = 1 this requests
        // page 2; if that fails, tab stays 1 and the next call asks for page 2 again.
        val page = st.tab + 1

        scope.launch {
            runCatching {
                val tabPage = loadTabPage(tab, page).getOrThrow()
                val list = tabItems.getValue(tab)
                list.addAll(tabPage.items)
                st.tab = page
                st.hasMore = tabPage.hasMore
                attachedView?.setLoadMore(tab, loadMoreState(false, st.hasMore))
                attachedView?.updateTab(tab, list.toList())
            }.onFailure {
                attachedView?.setLoadMore(tab, TextResError())
            }.also {
                // Runs after both success and failure, so a failed page never leaves the tab stuck
                // in the loading state.
                st.loading = false
            }
        }
    }

    /**
     * Updates the profile before the request is sent. On failure, the snapshot taken before the
     * toggle is restored.
     */
    override fun toggleFollow() {
        val current = profile ?: return
        if (current.isSelf) return
        val nextFollowing = !current.isFollowing
        // Example: 5 followers while not following gives following = true and 6 followers. The
        // count is clamped so it never drops below 0.
        val nextFollowersCount = (current.followersCount + if (nextFollowing) 1 else -1).coerceAtLeast(0)
        val next = current.copy(isFollowing = nextFollowing, followersCount = nextFollowersCount)
        profile = next
        attachedView?.updateProfile(next)

        scope.launch {
            runCatching { repository.setFollowing(current.userId, nextFollowing).getOrThrow() }
                .onFailure {
                    profile = current
                    attachedView?.updateProfile(current)
                }
        }
    }

    /**
     * 将编辑后的资料应用到本地 profile 并刷新视图。
     *
     * @param avatarUrl 新头像地址；为 null 或空白时保留原头像
     */
    override fun applyProfileEdit(
        nickname: String,
        genderCode: Int,
        region: String,
        bio: String,
        avatarUrl: String?,
    ) {
        // Changes only the local profile and sends no request. It is ignored until a profile has
        // loaded.
        val current = profile ?: return
        val gender = UserGender.from(genderCode)
        val finalAvatar = if (avatarUrl != null && avatarUrl.isNotBlank()) avatarUrl else current.avatarUrl
        val next = current.copy(
            nickname = nickname,
            gender = gender,
            region = region,
            bio = bio,
            avatarUrl = finalAvatar,
        )
        profile = next
        attachedView?.updateProfile(next)
    }

    /**
     * Flips the item's current liked state and updates the list at once. On failure, the original
     * item is put back.
     */
    override fun likeDynamic(id: Long) {
        val target = tabItems.getValue(UserDetailTab.DYNAMICS)
            .firstOrNull { it is UserDynamicItem && it.id == id } as? UserDynamicItem ?: return
        val before = target
        val nextLiked = !target.isLiked
        val nextCount = (target.likeCount + if (nextLiked) 1 else -1).coerceAtLeast(0)
        val next = target.copy(isLiked = nextLiked, likeCount = nextCount)
        val list = tabItems.getValue(UserDetailTab.DYNAMICS)
        // The id is looked up again to find the slot that gets replaced.
        val index = list.indexOfFirst { it is UserDynamicItem && it.id == id }
        if (index >= 0) {
            list[index] = next
            attachedView?.updateTab(UserDetailTab.DYNAMICS, list.toList())
        }

        scope.launch {
            // The server flips the like; the request carries only the comment id.
            runCatching { CommentLikeAction(repository.api, repository.titleApi)(id, repository.isCurrentExternalUser(userId)).getOrThrow() }
                .onFailure {
                    // The index is found again at failure time because paging or a reload may have
                    // moved or removed the item while the request was running; if it is gone,
                    // nothing is restored.
                    val current = tabItems.getValue(UserDetailTab.DYNAMICS)
                    val currentIndex = current.indexOfFirst { it is UserDynamicItem && it.id == id }
                    if (currentIndex >= 0) {
                        current[currentIndex] = before
                        attachedView?.updateTab(UserDetailTab.DYNAMICS, current.toList())
                    }
                }
        }
    }

    /**
     * Unlike likeDynamic, this uses the liked value passed in by the caller instead of flipping
     * the stored state.
     */
    override fun likeRating(id: Long, liked: Boolean) {
        val target = tabItems.getValue(UserDetailTab.RATINGS)
            .firstOrNull { it is UserRatingItem && it.id == id } as? UserRatingItem ?: return
        val before = target
        // Example: likeCount 3 with liked = true gives 4; likeCount 0 with liked = false stays 0
        // because of the clamp.
        val nextCount = (target.likeCount + if (liked) 1 else -1).coerceAtLeast(0)
        val next = target.copy(isLiked = liked, likeCount = nextCount)
        val list = tabItems.getValue(UserDetailTab.RATINGS)
        val index = list.indexOfFirst { it is UserRatingItem && it.id == id }
        if (index >= 0) {
            list[index] = next
            attachedView?.updateTab(UserDetailTab.RATINGS, list.toList())
        }

        scope.launch {
            runCatching { LikeRatingCoroutine(repository, id, liked).like().getOrThrow() }
                .onFailure {
                    val current = tabItems.getValue(UserDetailTab.RATINGS)
                    val currentIndex = current.indexOfFirst { it is UserRatingItem && it.id == id }
                    if (currentIndex >= 0) {
                        current[currentIndex] = before
                        attachedView?.updateTab(UserDetailTab.RATINGS, current.toList())
                    }
                }
        }
    }

    /**
     * Removes the barrage from the list before the delete request is sent. An id that is not in
     * the list is ignored.
     */
    override fun deleteBarrage(id: Long) {
        val target = tabItems.getValue(UserDetailTab.BARRAGES).indexOfFirst {
            it is UserBarrageItem && it.id == id
        }
        if (target < 0) return
        val list = tabItems.getValue(UserDetailTab.BARRAGES)
        val removed = list.removeAt(target)
        attachedView?.updateTab(UserDetailTab.BARRAGES, list.toList())

        scope.launch {
            runCatching { DeleteDanmakuCoroutine(id, repository, repository.isCurrentExternalUser(userId))().getOrThrow() }
                .onFailure {
                    // The item is put back at its old position, or at the end if the list has since
                    // shrunk, so the visible order is restored.
                    list.add(target.coerceAtMost(list.size), removed)
                    attachedView?.updateTab(UserDetailTab.BARRAGES, list.toList())
                }
        }
    }

    override fun onVideoClick(videoId: Long, flag: Boolean?) {
        attachedView?.openVideoDetail(videoId, flag)
    }

    /**
     * Profile and statistics load in parallel, and the three tabs then load one after another. A
     * failed tab stops the tabs after it.
     */
    private fun loadProfileIfNeeded() {
        loadJob?.let {
            if (it.isActive) return
        }
        loadJob = scope.launch {
            attachedView?.showPlaceholderSkeleton()
            runCatching {
                // Inside coroutineScope, a failure in either async call cancels the other one and
                // reaches onFailure while started is still false.
                coroutineScope {
                    val profileDeferred = async { UserDetailMapper.toDetailProfile(repository.fetchProfile(userId).getOrThrow()) }
                    val statsDeferred = async { repository.loadHome(userId, PAGE_SIZE).getOrThrow().tabStats }
                    profile = profileDeferred.await()
                    stats = statsDeferred.await()
                }
                // Set before the tabs load, so a failure after this point is reported on the tabs
                // instead of the placeholder.
                started = true
                attachedView?.showPage(UserDetailPageData(profile!!, stats!!, emptyList(), emptyList(), emptyList()))
                attachedView?.hidePlaceholder()
                for (tab in listOf(UserDetailTab.DYNAMICS, UserDetailTab.RATINGS, UserDetailTab.BARRAGES)) {
                    val page = loadTabPage(tab, 1).getOrThrow()
                    replaceTabItems(tab, page.items, stats!!.countFor(tab))
                    attachedView?.updateTab(tab, tabItems.getValue(tab).toList())
                }
            }.onFailure {
                // Without a loaded profile there is nothing to show, so the placeholder reports the
                // error and offers its retry (retryInitialLoad), as loadPageData does; a failed tab
                // page marks the three tabs.
                if (!started) {
                    attachedView?.showPlaceholderError()
                } else {
                    attachedView?.setLoadMore(UserDetailTab.DYNAMICS, TextResError())
                    attachedView?.setLoadMore(UserDetailTab.RATINGS, TextResError())
                    attachedView?.setLoadMore(UserDetailTab.BARRAGES, TextResError())
                }
            }
        }
    }

    /**
     * Replaces a tab's items with its first page and resets its cursor and flags, so the next
     * loadMore requests page 2.
     */
    internal fun replaceTabItems(tab: UserDetailTab, items: List<Any>, total: Int) {
        val list = tabItems.getValue(tab)
        list.clear()
        list.addAll(items)
        val st = tabPagingStates.getValue(tab)
        st.tab = 1
        // Example: 10 items with a total of 25 means more pages remain; 10 of 10, or 7 of 7, means
        // there are none.
        st.hasMore = items.size >= PAGE_SIZE && items.size < total
        st.loading = false
    }

    /**
     * Page numbers start at 1. The caller unwraps each branch's Result with getOrThrow.
     */
    internal suspend fun loadTabPage(tab: UserDetailTab, page: Int) = when (tab) {
        UserDetailTab.DYNAMICS -> UserCommentPageLoader(repository, userId, page, PAGE_SIZE).loadMoreDynamics()
        UserDetailTab.RATINGS -> repository.loadMoreRatings(userId, page, PAGE_SIZE)
        UserDetailTab.BARRAGES -> repository.loadMoreBarrages(userId, page, PAGE_SIZE)
    }
}
